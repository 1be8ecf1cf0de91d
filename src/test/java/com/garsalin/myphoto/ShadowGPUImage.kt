package com.garsalin.myphoto

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.GPUImage
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

/**
 * A plain stand-in for GPUImage's renderer, which needs OpenGL and cannot run under Robolectric:
 * the photo comes back as it was set, without the beauty filters.
 */
@Implements(GPUImage::class)
class ShadowGPUImage {
    @RealObject
    private lateinit var real: GPUImage

    @Implementation
    fun getBitmapWithFilterApplied(): Bitmap =
        ReflectionHelpers.getField<Bitmap>(real, "currentBitmap").copy(Bitmap.Config.ARGB_8888, false)
}
