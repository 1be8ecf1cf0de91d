/*
 * Paints one rectangle across the top edge of its bounds, as tall as the height SystemUtils
 * reports, and leaves the rest of its bounds unpainted.
 */
package com.pelrorio.kakaxicm.baselib.config;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.pelrorio.kakaxicm.baselib.uitils.SystemUtils;

/**
 * A background that paints the status bar's strip at the top of its bounds in one colour.
 */
public class StatusBarDrawable extends Drawable {
    private final Paint paint = new Paint();

    public StatusBarDrawable(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        // The height is read on every draw rather than once, at construction.
        canvas.drawRect(getBounds().left, getBounds().top, getBounds().right,
                getBounds().top + SystemUtils.getStateBarHeight(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT, because most of the bounds stay unpainted and let what lies behind show
        // through.
        return PixelFormat.TRANSLUCENT;
    }
}
