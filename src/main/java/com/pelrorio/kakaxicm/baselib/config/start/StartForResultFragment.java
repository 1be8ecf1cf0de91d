/*
 * Keeps the pending listeners keyed by request code and hands each activity result to the listener
 * registered for its code.
 */
package com.pelrorio.kakaxicm.baselib.config.start;

import android.content.Intent;
import android.util.SparseArray;

import com.pelrorio.kakaxicm.baselib.config.ZFragment;

public class StartForResultFragment extends ZFragment
{

    private final SparseArray<StartForResultListener> listeners = new SparseArray<>();

    public void setListener(StartForResultListener listener, int requestCode)
    {
        listeners.put(requestCode, listener);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        StartForResultListener listener = listeners.get(requestCode);
        if (listener != null)
        {
            listener.onActivityResult(resultCode, data);
            // Removed after delivery, so each code fires at most once; results for codes with no
            // listener are ignored.
            listeners.remove(requestCode);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pending listeners are dropped with the fragment, so results arriving after destruction
        // reach no one.
        listeners.clear();
    }
}
