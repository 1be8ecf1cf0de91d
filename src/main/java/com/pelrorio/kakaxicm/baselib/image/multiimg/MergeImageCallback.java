package com.pelrorio.kakaxicm.baselib.image.multiimg;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Merges the loaded item bitmaps into one image; a null result makes the load fail.
 */
public interface MergeImageCallback {

    /**
     * key标记
     */
    String getKeyMark();

    /**
     * 合成一张图
     * @param items
     * @param dstWidth
     * @param dstHeight
     * @return
     */
    Bitmap mergeBitmap(List<Bitmap> items, int dstWidth, int dstHeight);

}
