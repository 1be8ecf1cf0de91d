/*
 * Builds a square collage from up to four bitmaps. QqMultiImgLayout supplies one cell Rect per
 * bitmap; each bitmap is center-cropped to its cell and drawn onto an ARGB_8888 canvas whose side
 * is the smaller of the requested width and height. A single bitmap is returned as is, and any
 * count the layout cannot match yields null.
 */
package com.pelrorio.kakaxicm.baselib.image.multiimg.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelrorio.kakaxicm.baselib.image.multiimg.MergeImageCallback;
import com.pelrorio.kakaxicm.baselib.image.multiimg.model.QqMultiImgLayout;
import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;

import java.util.List;

public class QqMergeImageCallback implements MergeImageCallback {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public Bitmap mergeBitmap(List<Bitmap> items, int itemWidth, int itemHeight) {
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }

        int count = items.size();
        // With one bitmap no canvas is made, so the result keeps the source size instead of
        // dstSize.
        if (count == 1) {
            return items.get(0);
        }

        // The output is square; e.g. a 120×100 request gives a 100×100 result.
        int dstSize = Math.min(itemWidth, itemHeight);
        QqMultiImgLayout qqMultiImgLayout = new QqMultiImgLayout(count, dstSize);
        List<Rect> rects = qqMultiImgLayout.getRects();
        if (CollectionUtils.isEmpty(rects)) {
            return null;
        }

        return doMergeBitmaps(items, rects, dstSize);
    }


    private Bitmap doMergeBitmaps(List<Bitmap> bitmaps, List<Rect> rects, int dstSize) {
        // The layout caps its count at four. Five or more bitmaps therefore get four rects, fail
        // this check and return null, which the loader reports as a merge failure.
        if (bitmaps.size() != rects.size()) {
            return null;
        }

        final int count = bitmaps.size();
        Bitmap processedBitmap = Bitmap.createBitmap(dstSize, dstSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(processedBitmap);
        for (int i = 0; i < count && i < 4; i++) {
            Bitmap bitmap = bitmaps.get(i);
            Rect cell = rects.get(i);
            int dstWidth = cell.width();
            int dstHeight = cell.height();
            Bitmap clippedBitmap = clipBitmap(bitmap, dstWidth, dstHeight);
            canvas.drawBitmap(clippedBitmap, cell.left, cell.top, paint);  //画到合成图片上
        }

        return processedBitmap;
    }


    /**
     * Center-crops the bitmap: it is scaled, keeping its aspect ratio, until it covers the whole
     * cell, then the middle dstWidth × dstHeight is cut out. The first branch fits the cell's
     * longer side, and the two checks after it grow the other side when that fit leaves a gap.
     * E.g. a 100×200 bitmap (ratio 0.5) into a 49×49 cell: the else branch gives 24×49, the width
     * is short, so it becomes 49×98; then y = (98−49)/2 = 24 and rows 24 to 72 are kept.
     */
    private Bitmap clipBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        float bitmapRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        int scaledWidth;
        int scaledHeight;
        if (dstWidth > dstHeight) {
            scaledWidth = dstWidth;
            scaledHeight = (int) (dstWidth / bitmapRatio);
        } else {
            scaledWidth = (int) (dstHeight * bitmapRatio);
            scaledHeight = dstHeight;
        }

        if (scaledWidth < dstWidth) {
            scaledWidth = dstWidth;
            scaledHeight = (int) (dstWidth / bitmapRatio);
        }

        if (scaledHeight < dstHeight) {
            scaledHeight = dstHeight;
            scaledWidth = (int) (dstHeight * bitmapRatio);
        }

        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dst = new Rect(0, 0, scaledWidth, scaledHeight);
        Bitmap scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(bitmap, src, dst, paint);  //缩放得到的新图片

        //根据缩放后的图片截取dstWidth和dstHeight的bitmap
        int x = 0;
        int y = 0;
        if (dstWidth < scaledWidth) {
            // Half the excess is cut from each side; an odd excess such as 5 gives x = 2, cutting
            // 2 pixels on the left and 3 on the right.
            x = (scaledWidth - dstWidth) / 2;  //需要裁剪x
        }
        if (dstHeight < scaledHeight) {
            y = (scaledHeight - dstHeight) / 2;
        }
        return Bitmap.createBitmap(scaledBitmap, x, y, dstWidth, dstHeight);
    }


    @Override
    public String getKeyMark() {
        return ":";
    }

}
