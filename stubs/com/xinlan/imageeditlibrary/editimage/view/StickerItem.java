// Stand-in for the image-edit library's StickerItem (com.xinlan.imageeditlibrary), which no
// registry here serves: a sticker's bitmap and the matrix that places it on the StickerView.
package com.xinlan.imageeditlibrary.editimage.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class StickerItem {
    public final Bitmap bitmap;
    public final Matrix matrix = new Matrix();

    StickerItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
