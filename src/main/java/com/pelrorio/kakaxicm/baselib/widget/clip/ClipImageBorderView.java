/*
 * Draws the crop overlay: four translucent black bands around a centred square, and a white
 * outline on the square. The square's side is the view width minus both horizontal paddings, and
 * it is centred vertically. ClipZoomImageView computes the same square in frame(), so both views
 * must get the same padding to line up.
 */
package com.pelrorio.kakaxicm.baselib.widget.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * ClipImageLayout's frame over the image: a square between the horizontal paddings, in the middle,
 * with a white border; outside it the image is dimmed.
 */
public class ClipImageBorderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int horizontalPadding;

    public ClipImageBorderView(Context context) {
        super(context);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a width of 1080 and a padding of 40 give a size of 1000; on a height of 1600,
        // top is 300 and bottom is 1300.
        float size = getWidth() - 2 * horizontalPadding;
        float top = (getHeight() - size) / 2;
        float right = horizontalPadding + size;
        float bottom = top + size;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        // The four rects cover above, below, left and right of the square without overlapping, so
        // the dimming is even.
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, horizontalPadding, bottom, paint);
        canvas.drawRect(right, top, getWidth(), bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The outline is 2 dp wide, converted to pixels by the screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(horizontalPadding, top, right, bottom, paint);
    }
}
