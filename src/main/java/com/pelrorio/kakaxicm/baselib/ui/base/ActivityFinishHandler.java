/*
 * Declares one callback taking an Activity and returning nothing, for finish handling.
 */
package com.pelrorio.kakaxicm.baselib.ui.base;

import android.app.Activity;

public interface ActivityFinishHandler {
    void onActivityFinish(Activity activity);
}
