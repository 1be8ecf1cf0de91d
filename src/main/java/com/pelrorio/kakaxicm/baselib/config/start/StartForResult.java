/*
 * Starts an activity and sends its result to a callback, so the calling activity does not override
 * onActivityResult itself. from() finds a headless StartForResultFragment on the activity's
 * support fragment manager under a fixed tag, or adds one. startForResult then takes the next code
 * from RequestCode and registers the listener with the fragment under that code. It starts the
 * intent from the fragment, whose onActivityResult hands the result back to that listener.
 */
package com.pelrorio.kakaxicm.baselib.config.start;

import android.content.Intent;

import com.pelrorio.kakaxicm.baselib.ui.activity.ZActivity;
import com.pelrorio.kakaxicm.baselib.uitils.ActivityUtils;
import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;

public class StartForResult
{

    private static final String TAG = "StartForResult";
    /**
     * A fixed tag, so repeated from() calls on one activity reuse the same fragment instead of
     * stacking new ones.
     */
    private static final String FRAG_TAG = "__start_for_result";

    private StartForResultFragment fragment;

    public static StartForResult from(ZActivity activity)
    {
        return new StartForResult(activity);
    }

    private StartForResult(ZActivity activity)
    {
        if (ActivityUtils.isActivityFinished(activity))
        {
            LogUtils.e(TAG, "Activity is null or has finished");
            // The fragment stays null here, so a later startForResult logs a warning and starts
            // nothing.
            return;
        }
        fragment = (StartForResultFragment) activity.getSupportFragmentManager().findFragmentByTag(FRAG_TAG);

        if (fragment == null)
        {
            fragment = new StartForResultFragment();
            // commitNow attaches the fragment at once, so startActivityForResult can be called on
            // it right after construction.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAG_TAG).commitNowAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    public void startForResult(Intent intent, StartForResultListener listener)
    {
        if (listener == null)
        {
            // A null listener is only logged; the intent still starts, and the result is dropped
            // because the fragment finds no listener for its code.
            LogUtils.w(TAG, "RequestCode should in >0 and listener should not be null");
        }
        if (fragment == null)
        {
            LogUtils.w(TAG, "Please check you activity state");
            return;
        }
        // The code is registered before the activity starts, so the result can never arrive before
        // its listener is in place.
        int requestcode = RequestCode.get();
        fragment.setListener(listener, requestcode);
        fragment.startActivityForResult(intent, requestcode);
    }


}
