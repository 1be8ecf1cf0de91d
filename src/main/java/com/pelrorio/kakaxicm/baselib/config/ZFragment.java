package com.pelrorio.kakaxicm.baselib.config;

import androidx.fragment.app.Fragment;

/**
 * The baselib's fragment: CommonActivity hosts one, and its lists and start-for-result helper are
 * built on it. It knows whether its screen is gone, so late results can be dropped.
 */
public class ZFragment extends Fragment implements ContextLifecycle {
    @Override
    public boolean isContextDestroyed() {
        return getActivity() == null || getActivity().isFinishing() || isDetached() || isRemoving();
    }
}
