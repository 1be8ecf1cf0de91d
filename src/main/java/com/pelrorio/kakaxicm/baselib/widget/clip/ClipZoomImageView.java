/*
 * All image placement goes through one Matrix that is applied as the image matrix. fit() rebuilds
 * it whenever a drawable is set or layout runs. Pinch scaling and one-finger drags add to it, and
 * after each of them keepCovered() enlarges and shifts it until the image fills the frame again.
 * clip() either renders the view and crops the frame, or, with clipRaw and a file path, maps the
 * frame through the inverted matrix into the decoded file's own pixels.
 */
package com.pelrorio.kakaxicm.baselib.widget.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image under ClipImageLayout's frame (a square between the horizontal paddings, in the
 * middle): pinched to zoom and dragged to move, always covering the frame; clip() cuts out the
 * frame, from the screen or, for a raw clip, from the image file at its own resolution.
 */
public class ClipZoomImageView extends AppCompatImageView {
    /**
     * The only transform state. Gestures post onto it, so their changes add up instead of being
     * recomputed.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private int horizontalPadding;
    private String filePath;
    /**
     * filePath and clipRaw are read only by clip(), and both must be set for the raw path.
     */
    private boolean clipRaw;
    /**
     * Previous single-finger position, used to turn each move event into a delta.
     */
    private float lastX;
    private float lastY;

    public ClipZoomImageView(Context context) {
        super(context);
        // With MATRIX scale type, the ImageView draws through setImageMatrix and applies no
        // fitting of its own.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the pinch focus, so the point under the fingers stays put;
                // keepCovered then undoes any zoom-out that would shrink the image below the
                // frame.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepCovered();
                return true;
            }
        });
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setClipRaw(boolean clipRaw) {
        this.clipRaw = clipRaw;
    }

    /**
     * Recomputed from the live width and height on each call, so it follows size changes.
     */
    private RectF frame() {
        float size = getWidth() - 2 * horizontalPadding;
        float top = (getHeight() - size) / 2;
        return new RectF(horizontalPadding, top, horizontalPadding + size, top + size);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // fit() runs both here and on layout because either can come first; it returns early until
        // both a drawable and a width exist.
        fit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout pass calls fit(), which rebuilds the matrix from scratch, so any zoom or
        // drag made earlier is replaced by the fitted position.
        fit();
    }

    /** The image, centred, just covering the frame. */
    private void fit() {
        Drawable drawable = getDrawable();
        // A zero width means the view is not laid out yet. A non-positive intrinsic width gives no
        // size to scale from.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        RectF frame = frame();
        // The larger ratio makes both sides reach the frame. Example: a 2000×1000 image on a 1000
        // frame gives ratios 0.5 and 1.0; a scale of 1.0 yields 2000×1000, covering the frame with
        // spare width.
        float scale = Math.max(frame.width() / drawable.getIntrinsicWidth(), frame.height() / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled image in the view. The frame is centred too, so the image covers it
        // on both axes.
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2, (getHeight() - drawable.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    /**
     * The drawable's bounds mapped through the current matrix, which is where the image sits on
     * screen now.
     */
    private RectF imageRect() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /** Scales up and moves the image back so that it covers the frame. */
    private void keepCovered() {
        if (getDrawable() == null) {
            return;
        }
        RectF frame = frame();
        RectF image = imageRect();
        // A value above 1 means the image is narrower or shorter than the frame. Example: an image
        // 800 wide on a 1000 frame gives 1.25, applied about the frame's centre.
        float grow = Math.max(frame.width() / image.width(), frame.height() / image.height());
        if (grow > 1) {
            matrix.postScale(grow, grow, frame.centerX(), frame.centerY());
            // Measured again, because the scale moved the edges.
            image = imageRect();
        }
        // An edge that slipped inside the frame is pulled back to the frame's edge. Example: image
        // left at 60 with frame left at 40 gives dx = -20.
        float dx = image.left > frame.left ? frame.left - image.left : image.right < frame.right ? frame.right - image.right : 0;
        float dy = image.top > frame.top ? frame.top - image.top : image.bottom < frame.bottom ? frame.bottom - image.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Pans only with one pointer and no pinch running, so a pinch does not also drag the
        // image.
        if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                keepCovered();
            }
            // Updated on every single-pointer event, including down, so the first move's delta
            // starts at the touch point and not where the last gesture ended.
            lastX = event.getX();
            lastY = event.getY();
        }
        // Always consumes the event, so this view keeps receiving the rest of each gesture.
        return true;
    }

    /** The part of the image inside the frame. */
    public Bitmap clip() {
        RectF frame = frame();
        if (clipRaw && filePath != null && getDrawable() != null) {
            Bitmap raw = BitmapFactory.decodeFile(filePath);
            Matrix toImage = new Matrix();
            // The inverse turns screen coordinates into drawable coordinates. The post-scale then
            // turns drawable pixels into file pixels, since the shown drawable may be smaller than
            // the file. Example: a 4000-pixel-wide file shown as a 1000-wide drawable gives a
            // factor of 4.
            matrix.invert(toImage);
            toImage.postScale(raw.getWidth() / (float) getDrawable().getIntrinsicWidth(), raw.getHeight() / (float) getDrawable().getIntrinsicHeight());
            RectF part = new RectF(frame);
            toImage.mapRect(part);
            // The mapped rect is clamped at 0 and cut to the bitmap's width and height, since
            // float rounding can push it slightly past the image edges.
            int left = Math.max(0, (int) part.left);
            int top = Math.max(0, (int) part.top);
            return Bitmap.createBitmap(raw, left, top, Math.min(raw.getWidth() - left, (int) part.width()), Math.min(raw.getHeight() - top, (int) part.height()));
        }
        // Renders the whole view, with the image as currently transformed, into an offscreen
        // bitmap, then cuts out the frame at screen resolution.
        Bitmap shown = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(shown));
        return Bitmap.createBitmap(shown, (int) frame.left, (int) frame.top, (int) frame.width(), (int) frame.height());
    }
}
