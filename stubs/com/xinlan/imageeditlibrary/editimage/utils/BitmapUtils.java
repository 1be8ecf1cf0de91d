// Stand-in for the image-edit library's BitmapUtils (com.xinlan.imageeditlibrary), which no registry
// here serves: the one member this app calls, on Android's own Matrix.
package com.xinlan.imageeditlibrary.editimage.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {
    /** bitmap turned clockwise by degrees (a new bitmap; bitmap itself at 0). */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
