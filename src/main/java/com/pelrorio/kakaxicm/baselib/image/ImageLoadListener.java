package com.pelrorio.kakaxicm.baselib.image;

import android.view.View;

/**
 * T is the result type. GlideDisplay delivers a Bitmap, or the File for downloadFile. Returning
 * true from the failure or completion callback tells Glide the listener handled it, so the view
 * is not updated.
 */
public interface ImageLoadListener<T>
{

    /**
     * Is called when image loading task was started
     *
     * @param imageUri Image URI
     * @param view     the ImageView
     */
    void onLoadingStarted(String imageUri, View view);

    /**
     * Is called when an error occurs during image loading
     *
     * @param imageUri  image ImageUri
     * @param view      image ImageView
     * @param throwable the throwable
     */
    boolean onLoadingFailed(String imageUri, View view, Throwable throwable);

    /**
     * Is called when image is loaded successfully (and displayed in
     * View if one was specified).
     *
     * @param imageUri Image ImageUri
     * @param view     image ImageView
     * @param model    the loaded result
     */
    boolean onLoadingComplete(String imageUri, View view, T model);

}
