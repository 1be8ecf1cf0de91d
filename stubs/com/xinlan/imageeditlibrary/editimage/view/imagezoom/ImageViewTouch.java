// Stand-in for the image-edit library's ImageViewTouch (com.xinlan.imageeditlibrary), which no
// registry here serves: the fitted image view that the layouts name (see ImageViewTouchBase).
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

public class ImageViewTouch extends ImageViewTouchBase {
    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
