/*
 * Callback that receives one started activity's result code and data.
 */
package com.pelrorio.kakaxicm.baselib.config.start;

import android.content.Intent;

public interface StartForResultListener
{
    void onActivityResult(int resultCode, Intent data);
}
