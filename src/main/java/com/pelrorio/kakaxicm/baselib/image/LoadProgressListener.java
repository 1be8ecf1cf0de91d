/*
 * Callback for a load's progress, given the view and the URL.
 */
package com.pelrorio.kakaxicm.baselib.image;

import android.view.View;

public interface LoadProgressListener
{

    void onProgress(View imageView, String url, int progress);

}
