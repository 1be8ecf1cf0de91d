/*
 * Shows a bitmap drawn into bpRectF, which starts as the view's measured area sized to the
 * bitmap's aspect ratio, and shades everything outside a crop window that carries a dashed
 * outline, a dashed oval, thick corner bars and optional size labels; getClipBitmap cuts the
 * window's area out of the bitmap. setBitmap requests layout, onMeasure sizes the view and
 * initParams sets BOUND_RECT, bpRectF and the window. windowRect is the shared state: whenever it
 * changes, transRect, the corner rects and faceOvalRect are rebuilt from it before redrawing. One
 * finger drags the window or resizes it from a corner keeping its aspect ratio; two fingers zoom
 * the image.
 */
package com.ui.processor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;

/**
 * 裁剪图片view
 */

public class ClipImageView extends View {
    private static final String TAG = "ClipImageView";
    /**
     * Fill for the four shade rects drawn around the crop window in onDraw; its colour is set in
     * the constructor.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The view's measured area (0, 0, width, height), set in initParams; the window is kept inside
     * it and the zoomed image is kept covering it.
     */
    private final RectF BOUND_RECT = new RectF();
    /**
     * 窗口初始宽度系数 宽 / 父view宽
     */
    private final float CLIP_INIT_WIDTH_RATIO = 0.85f;
    /**
     * 裁剪窗口宽 / 高 默认宽 / 高
     */
    private final float DEFAULT_WINDOW_SIZE_RATIO = 0.75f;
    /**
     * 缩放最小系数
     */
    private static final float MIN_SIZE_RATIO = 0.5f;
    /**
     * Width divided by height of the crop window; replaced by SizeModel.ratio in setSizeModel and
     * used by updateWindow.
     */
    private float windowSizeRatio = DEFAULT_WINDOW_SIZE_RATIO;

    /**
     * Pointer position from the previous event; ACTION_MOVE takes its deltas from these, so drags
     * are incremental.
     */
    private float lastX;
    private float lastY;

    /**
     * 裁剪框
     */
    private RectF windowRect = new RectF();

    /**
     * 裁剪框驱动矩阵
     */
    private Matrix matrix = new Matrix();

    /**
     * 裁剪框触摸平移区域
     */
    private Rect transRect = new Rect();
    /**
     * The middle 80% of the window's width and height is the drag area (transRect); the other 20%
     * sizes the corner hit boxes. Example: a 400x300 window gives a 320x240 transRect inset 40 and
     * 30, and 80x60 corner boxes centred on each corner.
     */
    private final float TOUCH_TRANS_RANGE_RATIO = 0.8f;
    private final float TOUCH_SCALE_RANGE_RATIO = 1 - TOUCH_TRANS_RANGE_RATIO;

    /**
     * 当前图片
     */
    private Bitmap bitmap;
    /**
     * Source rect covering the whole bitmap, so drawBitmap always draws all of it into bpRectF.
     */
    private Rect BP_RECT;
    /**
     * Accumulates every pinch scale and edge offset; its X scale is held between MIN_BP_SCALE and
     * MAX_BP_SCALE.
     */
    private Matrix bpMatrix = new Matrix();
    private float bpScale = 1.0f;
    private static final float MIN_BP_SCALE = 1.0f;
    private static final float MAX_BP_SCALE = 1.8f;
    /**
     * Where the bitmap is drawn: BOUND_RECT mapped through bpMatrix; getClipBitmap converts the
     * window to bitmap pixels through it.
     */
    private final RectF bpRectF = new RectF();

    /**
     * Finger spacing at the previous pinch step; each step scales by the new spacing divided by
     * this.
     */
    private float lastTwoPointsDistance;

    /**
     * Touch hit boxes centred on the window's corners, reaching outside the window; rebuilt in
     * updateCorners.
     */
    private final RectF leftTopCorner = new RectF();
    private final RectF leftBottomCorner = new RectF();
    private final RectF rightTopCorner = new RectF();
    private final RectF rightBottomCorner = new RectF();

    /**
     * Label box of 160x44 at the origin; the draw methods move the canvas so the box lands at the
     * window edge.
     */
    private final RectF textRect = new RectF(0, 0, 160, 44);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Gesture picked on touch down (or when a pinch ends) that decides what ACTION_MOVE does.
     */
    private enum STATE {
        TRANSLATE,
        TOUCH_LEFT_TOP_CORNER, TOUCH_LEFT_BOTTOM_CORNER, TOUCH_RIGHT_TOP_CORNER, TOUCH_RIGHT_BOTTOM_CORNER,
        TOUCH_SCALE_BITMAP,
        NONE
    }

    private STATE state;

    /**
     * The oval is 60% of the window's width and height, centred across, with its top 10% of the
     * window height below the window top.
     */
    private final float RATIO_WIDTH = 0.6f;
    private final float RATIO_HEIGHT = 0.6f;
    private final float RATIO_MARGIN_TOP = 0.1f;


    private final RectF faceOvalRect = new RectF();
    private final DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5, 5}, 0);
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each corner marker is two bars 80 long and 10 thick: an H bar along the horizontal edge and
     * a V bar along the vertical edge.
     */
    private final int CORNER_LINE_W = 80;
    private final int CORNER_LINE_H = 10;
    private final Paint frameLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF leftTopCornerH = new RectF();
    private final RectF leftBottomCornerH = new RectF();
    private final RectF rightTopCornerH = new RectF();
    private final RectF rightBottomCornerH = new RectF();

    private final RectF leftTopCornerV = new RectF();
    private final RectF leftBottomCornerV = new RectF();
    private final RectF rightTopCornerV = new RectF();
    private final RectF rightBottomCornerV = new RectF();

    /**
     * Cached metrics of textPaint used to centre label text vertically in textRect.
     */
    private Paint.FontMetrics fontMetrics;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dashPaint.setPathEffect(dashPathEffect);
        dashPaint.setColor(Color.WHITE);
        dashPaint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#ab000000"));
        textPaint.setTextSize(30);
        textPaint.setColor(Color.parseColor("#696969"));
        // Read after setTextSize, since the metrics depend on the text size.
        fontMetrics = textPaint.getFontMetrics();
        textRectPaint.setColor(Color.WHITE);
        frameLinePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 按图片宽高比计算高度
        int width = getMeasuredWidth();
        if (bitmap == null) {
            return;
        }
        // Height follows the bitmap's shape: width 1080 with a 4000x3000 bitmap gives 1080 / 1.333
        // = 810.
        int height = (int) (width / (bitmap.getWidth() * 1f / bitmap.getHeight()));
        // A photo taller than the space given is fitted to that height, so the whole view shows.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > MeasureSpec.getSize(heightMeasureSpec)) {
            // Example: a 600 height limit with that bitmap gives height 600 and width 600 * 1.333
            // = 800.
            height = MeasureSpec.getSize(heightMeasureSpec);
            width = (int) (height * (bitmap.getWidth() * 1f / bitmap.getHeight()));
        }
        setMeasuredDimension(width, height);
        // Runs on every measure with a bitmap, so the window is placed again for the new size.
        initParams(width, height);
    }

    /**
     * bpRectF goes back to the full view area; updateWindow runs first because the three calls
     * after it all derive from windowRect.
     */
    private void initParams(int width, int height) {
        BOUND_RECT.set(0, 0, width, height);
        bpRectF.set(BOUND_RECT);
        updateWindow();
        updateTouchTransWindow();
        updateCorners();
        updateFaceOval();
    }

    private void updateCorners() {
        // The H bars run along the top and bottom edges from each corner, the V bars along the
        // left and right edges.
        leftTopCornerH.set(windowRect.left, windowRect.top, windowRect.left + CORNER_LINE_W, windowRect.top + CORNER_LINE_H);
        leftBottomCornerH.set(windowRect.left, windowRect.bottom - CORNER_LINE_H, windowRect.left + CORNER_LINE_W, windowRect.bottom);

        rightTopCornerH.set(windowRect.right - CORNER_LINE_W, windowRect.top, windowRect.right, windowRect.top + CORNER_LINE_H);
        rightBottomCornerH.set(windowRect.right - CORNER_LINE_W, windowRect.bottom - CORNER_LINE_H, windowRect.right, windowRect.bottom);

        leftTopCornerV.set(windowRect.left, windowRect.top, windowRect.left + CORNER_LINE_H, windowRect.top + CORNER_LINE_W);
        leftBottomCornerV.set(windowRect.left, windowRect.bottom - CORNER_LINE_W, windowRect.left + CORNER_LINE_H, windowRect.bottom);

        rightTopCornerV.set(windowRect.right - CORNER_LINE_H, windowRect.top, windowRect.right, windowRect.top + CORNER_LINE_W);
        rightBottomCornerV.set(windowRect.right - CORNER_LINE_H, windowRect.bottom - CORNER_LINE_W, windowRect.right, windowRect.bottom);

        // Hit boxes are 20% of the window's size, half inside and half outside each corner, so
        // their inner corners meet transRect's corners; touches along the middle of an edge hit
        // neither.
        int width = (int) (windowRect.width() * TOUCH_SCALE_RANGE_RATIO);
        int height = (int) (windowRect.height() * TOUCH_SCALE_RANGE_RATIO);

        leftTopCorner.set(windowRect.left - width / 2, windowRect.top - height / 2, windowRect.left + width / 2, windowRect.top + height / 2);
        rightTopCorner.set(windowRect.right - width / 2, windowRect.top - height / 2, windowRect.right + width / 2, windowRect.top + height / 2);

        leftBottomCorner.set(windowRect.left - width / 2, windowRect.bottom - height / 2, windowRect.left + width / 2, windowRect.bottom + height / 2);
        rightBottomCorner.set(windowRect.right - width / 2, windowRect.bottom - height / 2, windowRect.right + width / 2, windowRect.bottom + height / 2);
    }


    private void updateWindow() {
        // Window is 85% of the view width with height width / windowSizeRatio; when that height is
        // too tall both shrink by the same factor. Example: view 1080x810, ratio 0.75: 918x1224,
        // rat 1224 / 810 = 1.511, giving 607x810.
        float windowWidthTemp = (int) (BOUND_RECT.width() * CLIP_INIT_WIDTH_RATIO);
        float windowHeightTemp = (int) (windowWidthTemp / windowSizeRatio);
        float rat = 1.0f;
        if (windowHeightTemp > BOUND_RECT.height()) {
            rat = windowHeightTemp * 1.0f / BOUND_RECT.height();
        }
        int windowWidth = (int) (windowWidthTemp / rat);
        int windowHeight = (int) (windowHeightTemp / rat);

        int left = (int) ((BOUND_RECT.width() - windowWidth) / 2.0f);
        // Once the window has a size it is re-centred on its current centre with the new size
        // instead of on the view's centre.
        if (windowRect.width() > 0) {
            left = (int) ((windowRect.left + windowRect.right) / 2 - windowWidth / 2);
        }
        // A window past the right or bottom edge moves back inside, keeping its size.
        left = (int) Math.min(left, BOUND_RECT.right - windowWidth);
        // Clamped to the left edge after the right-edge clamp, so a window wider than the view
        // starts at 0 and is trimmed by the right clamp below.
        if (left <= BOUND_RECT.left) {
            left = (int) BOUND_RECT.left;
        }
        int top = (int) ((BOUND_RECT.height() - windowHeight) / 2.0f);
        if (windowRect.width() > 0) {
            top = (int) ((windowRect.top + windowRect.bottom) / 2 - windowHeight / 2);
        }
        top = (int) Math.min(top, BOUND_RECT.bottom - windowHeight);
        if (top <= BOUND_RECT.top) {
            top = (int) (BOUND_RECT.top);
        }
        int right = windowWidth + left;
        if (right >= BOUND_RECT.right) {
            right = (int) BOUND_RECT.right;
        }
        int bottom = windowHeight + top;
        if (bottom >= BOUND_RECT.bottom) {
            bottom = (int) BOUND_RECT.bottom;
        }
        windowRect.set(left, top, right, bottom);
        // Final clamp; its result is not used here.
        boundWindow();
    }

    private void updateFaceOval() {
        // Example: a 400x300 window gives a 240x180 oval, starting 80 from the window's left and
        // 30 below its top.
        final float w = windowRect.width() * RATIO_WIDTH;
        final float h = windowRect.height() * RATIO_HEIGHT;
        final float left = windowRect.left + (windowRect.width() - w) / 2;
        final float top = windowRect.top + windowRect.height() * RATIO_MARGIN_TOP;
        final float right = left + w;
        final float bottom = top + h;
        faceOvalRect.set(left, top, right, bottom);
    }

    /**
     * Pulls the first edge found outside BOUND_RECT back onto the boundary and returns true; it
     * checks left, top, right, bottom in that order and stops after the first fix.
     */
    private boolean boundWindow() {
        if (windowRect.left <= BOUND_RECT.left) {
            windowRect.left = BOUND_RECT.left;
            return true;
        }
        if (windowRect.top <= BOUND_RECT.top) {
            windowRect.top = BOUND_RECT.top;
            return true;
        }
        if (windowRect.right >= BOUND_RECT.right) {
            windowRect.right = BOUND_RECT.right;
            return true;
        }
        if (windowRect.bottom >= BOUND_RECT.bottom) {
            windowRect.bottom = BOUND_RECT.bottom;
            return true;
        }
        return false;

    }

    private void updateTouchTransWindow() {
        // Insets the drag area by 10% of the window's size on each side.
        int left = (int) (windowRect.left + windowRect.width() * TOUCH_SCALE_RANGE_RATIO / 2);
        int top = (int) (windowRect.top + windowRect.height() * TOUCH_SCALE_RANGE_RATIO / 2);
        int right = (int) (left + windowRect.width() * TOUCH_TRANS_RANGE_RATIO);
        int bottom = (int) (top + windowRect.height() * TOUCH_TRANS_RANGE_RATIO);
        transRect.set(left, top, right, bottom);
    }

    public void setImagePath(String path) {
        // A file that cannot be read leaves the view as it was.
        Bitmap decoded = BitmapFactory.decodeFile(path);
        if (decoded != null) {
            setBitmap(decoded);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // requestLayout makes onMeasure run again, which sizes the view to this bitmap and
        // re-places the window through initParams.
        BP_RECT = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        invalidate();
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing to draw until a bitmap is set, as in onMeasure.
        if (bitmap == null) {
            return;
        }
        // The whole bitmap is stretched into bpRectF, so a pinch zoom shows here only as a larger
        // or shifted bpRectF.
        canvas.drawBitmap(bitmap, BP_RECT, bpRectF, null);
        // Full-width bands above and below the window, then left and right pieces only between its
        // top and bottom, so the four shades tile the outside without overlapping.
        canvas.drawRect(0, 0, BOUND_RECT.right, windowRect.top, paint);
        canvas.drawRect(0, windowRect.bottom, BOUND_RECT.right, BOUND_RECT.bottom, paint);
        canvas.drawRect(0, windowRect.top, windowRect.left, windowRect.bottom, paint);
        canvas.drawRect(windowRect.right, windowRect.top, BOUND_RECT.right, windowRect.bottom, paint);
        canvas.drawRect(windowRect, dashPaint);
        canvas.drawOval(faceOvalRect, dashPaint);
        // 绘制四角
        canvas.drawRect(leftTopCornerH, frameLinePaint);
        canvas.drawRect(leftBottomCornerH, frameLinePaint);
        canvas.drawRect(rightTopCornerH, frameLinePaint);
        canvas.drawRect(rightBottomCornerH, frameLinePaint);
        canvas.drawRect(leftTopCornerV, frameLinePaint);
        canvas.drawRect(leftBottomCornerV, frameLinePaint);
        canvas.drawRect(rightTopCornerV, frameLinePaint);
        canvas.drawRect(rightBottomCornerV, frameLinePaint);

        // pixelW goes inside the window's top edge, realW inside its bottom edge, realH rotated
        // along the left edge and pixelH along the right edge.
        if (sizeModel != null) {
            drawPixelText(canvas, sizeModel.pixelW, true);
            drawPixelText(canvas, sizeModel.realW, false);
            drawVerticalText(canvas, sizeModel.realH, true);
            drawVerticalText(canvas, sizeModel.pixelH, false);
        }
    }

    /**
     * Draws text in a white box centred across the window, against the top edge when up is true,
     * else against the bottom; returns without drawing when StringUtils.isEmpty reports the text
     * empty.
     */
    private void drawPixelText(Canvas canvas, String pixel, boolean up) {
        if (StringUtils.isEmpty(pixel)) {
            return;
        }
        canvas.save();
        float top;
        if (up) {
            top = windowRect.top;
        } else {
            top = windowRect.bottom - textRect.height();
        }
        float left = windowRect.left + (windowRect.width() - textRect.width()) / 2.0f;
        LogUtils.i("debugTrans", "left = " + windowRect.left + "top=" + top);
        canvas.translate(left, top);
        float textWidth = textPaint.measureText(pixel);
        float paddingLeft = (textRect.width() - textWidth) / 2.0f;
        // Baseline so the text's centre sits at the box's centre: half the box height minus the
        // midpoint of the font's top and bottom metrics, where top is negative.
        float paddingTop = textRect.height() / 2.0f - (fontMetrics.bottom + fontMetrics.top) / 2;
        canvas.drawRect(textRect, textRectPaint);
        canvas.drawText(pixel, paddingLeft, paddingTop, textPaint);
        canvas.restore();
    }

    /**
     * Draws text in a box turned 90 degrees clockwise so it reads top to bottom, centred down the
     * window's left or right edge.
     */
    private void drawVerticalText(Canvas canvas, String s, boolean left) {
        if (StringUtils.isEmpty(s)) {
            return;
        }
        canvas.save();
        float tx = left ? windowRect.left : windowRect.right;
        // After rotation the 160 long side of textRect runs downward, so the box is centred using
        // its width against the window height.
        float ty = windowRect.top + (windowRect.height() - textRect.width()) / 2.0f;
        canvas.translate(tx, ty);
        // Clockwise turn: local x now points down and local y points left, so on the right edge
        // the box already lies inside the window.
        canvas.rotate(90);
        if (left) {
            // On the left edge the box would lie outside the window; moving 44 along local y
            // shifts it right by the box height so it lies inside.
            canvas.translate(0, -textRect.height());
        }
        float textWidth = textPaint.measureText(s);
        float paddingLeft = (textRect.width() - textWidth) / 2.0f;
        float paddingTop = textRect.height() / 2.0f - (fontMetrics.bottom + fontMetrics.top) / 2;
        canvas.drawRect(textRect, textRectPaint);
        canvas.drawText(s, paddingLeft, paddingTop, textPaint);
        canvas.restore();
    }

    /**
     * Only uniform scales and translations are posted to bpMatrix, so the X scale is its overall
     * zoom.
     */
    private float getScale(Matrix matrix) {
        float[] floats = new float[9];
        matrix.getValues(floats);
        return floats[Matrix.MSCALE_X];
    }

    /**
     * Both helpers use the first two pointers only.
     */
    private float getDistance(MotionEvent event) {
        return (float) Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2) + Math.pow(event.getY(0) - event.getY(1), 2));
    }

    private PointF getMid(MotionEvent event) {
        return new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                state = getState(lastX, lastY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger leaves the state as it is.
                if (event.getPointerCount() == 2) {
                    state = STATE.TOUCH_SCALE_BITMAP;
                    lastTwoPointsDistance = getDistance(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE.TOUCH_SCALE_BITMAP && event.getPointerCount() == 2) {
                    handleTwoPoints(event);
                } else if (state == STATE.TOUCH_SCALE_BITMAP) {
                    // A pinch that drops to one finger picks a new gesture from the last
                    // one-finger position.
                    state = getState(lastX, lastY);
                    // The drag goes on from where the remaining finger is now.
                    lastX = event.getX();
                    lastY = event.getY();
                } else {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    if (state == STATE.TRANSLATE) {
                        onTranslateAction(dx, dy);
                    } else {
                        // Corner drag: ratio is the size factor; w and h are half the size change,
                        // negative when growing. Example: a 400x300 window at (100, 100) and ratio
                        // 1.1 gives 440x330, w -20, h -15, so the window becomes (80, 85, 520,
                        // 415) with its centre (300, 250) unchanged.
                        matrix.reset();
                        if (state != STATE.NONE) {
                            float ratio = getMoveScale(state, dx, dy);
                            float w = windowRect.width() * (1 - ratio) / 2;
                            float h = windowRect.height() * (1 - ratio) / 2;
                            if (windowRect.left + w < BOUND_RECT.left) {
                                w += BOUND_RECT.left - windowRect.left - w;
                            }
                            if (windowRect.left + windowRect.width() * ratio + w > BOUND_RECT.right) {
                                w -= windowRect.left + windowRect.width() * ratio + w - BOUND_RECT.right;
                            }
                            if (windowRect.top + h < BOUND_RECT.top) {
                                h += BOUND_RECT.top - windowRect.top - h;
                            }
                            if (windowRect.top + windowRect.height() * ratio + h > BOUND_RECT.bottom) {
                                h -= windowRect.top + windowRect.height() * ratio + h - BOUND_RECT.bottom;
                            }
                            // Scales the window about its top-left corner, then shifts it by half
                            // the size change, so it keeps its centre; w and h are first cut so
                            // the scaled window's edges stay inside BOUND_RECT.
                            matrix.postScale(ratio, ratio, windowRect.left, windowRect.top);
                            matrix.postTranslate(w, h);
                            matrix.mapRect(windowRect);
                            LogUtils.i(TAG, windowRect.toShortString());
                            updateTouchTransWindow();
                            updateCorners();
                            updateFaceOval();
                            invalidate();
                        }
                    }
                    // Stored after every drag step so the next delta starts from here.
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            // Lifting the last finger ends every gesture; later moves do nothing until the next
            // touch down.
            case MotionEvent.ACTION_UP:
                lastX = 0;
                lastY = 0;
                state = STATE.NONE;
                lastTwoPointsDistance = 0;
                break;
            default:
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    private void handleTwoPoints(MotionEvent event) {
        float newLen = getDistance(event);
        // Incremental factor: fingers going from 200 to 220 apart scales by 1.1 on top of the zoom
        // bpMatrix already holds.
        float scale = newLen / lastTwoPointsDistance;
        PointF mid = getMid(event);
        // Reset so mapRect below maps from the full view area through the whole accumulated
        // matrix, not from the previous result.
        bpRectF.set(BOUND_RECT);
        bpMatrix.postScale(scale, scale, mid.x, mid.y);
        float scaleValue = getScale(bpMatrix);
        // Extra scales about the same midpoint pull the zoom back into the 1.0 to 1.8 range.
        while (scaleValue < MIN_BP_SCALE) {
            float s = MIN_BP_SCALE / scaleValue;
            bpMatrix.postScale(s, s, mid.x, mid.y);
            scaleValue = getScale(bpMatrix);
        }
        while (scaleValue > MAX_BP_SCALE) {
            float s = MAX_BP_SCALE / scaleValue;
            bpMatrix.postScale(s, s, mid.x, mid.y);
            scaleValue = getScale(bpMatrix);
        }
        // bpRectF is mapped before the offset below, which is added to both bpMatrix and bpRectF.
        bpMatrix.mapRect(bpRectF);
        // Keeps the image covering the view: a bpRectF left at 30 gives offsetLeft -30, moving the
        // image back to x 0; the same holds for the other edges.
        float offsetLeft = 0;
        if (bpRectF.left > 0) {
            offsetLeft = -bpRectF.left;
        }
        if (bpRectF.right < BOUND_RECT.right) {
            offsetLeft = BOUND_RECT.right - bpRectF.right;
        }
        float offsetTop = 0;
        if (bpRectF.top > BOUND_RECT.top) {
            offsetTop = BOUND_RECT.top - bpRectF.top;
        }
        if (bpRectF.bottom < BOUND_RECT.bottom) {
            offsetTop = BOUND_RECT.bottom - bpRectF.bottom;
        }
        bpMatrix.postTranslate(offsetLeft, offsetTop);
        bpRectF.offset(offsetLeft, offsetTop);
        LogUtils.i(TAG, "双指缩放:" + bpRectF);
        // Next step's factor is measured from this spacing.
        lastTwoPointsDistance = newLen;
        invalidate();
    }

    /**
     * Size factor for a corner drag as the ratio of diagonals, so the aspect ratio is kept. Moving
     * a left corner left, or a top corner up, grows the window. Example: 400x300 (diagonal 500)
     * dragged at the bottom-right by (40, 30) gives 440x330, diagonal 550, scale 1.1.
     */
    private float getMoveScale(STATE state, float dx, float dy) {
        final float w = windowRect.width();
        final float h = windowRect.height();
        float width = w;
        float height = h;
        if (state == STATE.TOUCH_LEFT_TOP_CORNER || state == STATE.TOUCH_LEFT_BOTTOM_CORNER) {
            width = w - dx;
        } else {
            width += dx;
        }
        if (state == STATE.TOUCH_RIGHT_TOP_CORNER || state == STATE.TOUCH_LEFT_TOP_CORNER) {
            height = h - dy;
        } else {
            height += dy;
        }
        float scale = (float) Math.sqrt(width * width + height * height) / (float) Math.sqrt(w * w + h * h);
        // boundCheck
        if (windowRect.width() * scale >= BOUND_RECT.width()) {
            scale /= windowRect.width() * scale / BOUND_RECT.width();
        }
        if (windowRect.height() * scale >= BOUND_RECT.height()) {
            scale /= windowRect.height() * scale / BOUND_RECT.height();
        }
        // 边界缩放系数
        if (windowRect.width() * scale <= BOUND_RECT.width() * MIN_SIZE_RATIO) {
            scale /= windowRect.width() * scale / (BOUND_RECT.width() * MIN_SIZE_RATIO);
        }
        if (windowRect.height() * scale <= BOUND_RECT.height() * MIN_SIZE_RATIO) {
            scale /= windowRect.height() * scale / (BOUND_RECT.height() * MIN_SIZE_RATIO);
        }
        return scale;
    }

    /**
     * Moves the window without resizing it; each delta is cut so no edge passes the view's bounds.
     * Example: left 10 and dx -30 becomes dx -10, leaving left at 0.
     */
    private void onTranslateAction(float dx, float dy) {
        if (windowRect.left + dx < BOUND_RECT.left) {
            dx += BOUND_RECT.left - windowRect.left - dx;
        }
        if (windowRect.right + dx > BOUND_RECT.right) {
            dx -= windowRect.right + dx - BOUND_RECT.right;
        }
        if (windowRect.top + dy < BOUND_RECT.top) {
            dy += BOUND_RECT.top - windowRect.top - dy;
        }
        if (windowRect.bottom + dy > BOUND_RECT.bottom) {
            dy -= windowRect.bottom + dy - BOUND_RECT.bottom;
        }
        matrix.reset();
        matrix.postTranslate(dx, dy);
        matrix.mapRect(windowRect);
        updateTouchTransWindow();
        updateCorners();
        updateFaceOval();
        LogUtils.i(TAG, windowRect.toShortString());
        invalidate();
    }

    private SizeModel sizeModel;

    public void setSizeModel(SizeModel sizeModel) {
        // A null model clears the labels but keeps the previous window ratio.
        this.sizeModel = sizeModel;
        if (sizeModel != null) {
            windowSizeRatio = sizeModel.ratio;
        }
        // Rebuilds the window around its current centre with the new ratio; no layout is
        // requested, only a redraw.
        updateWindow();
        updateTouchTransWindow();
        updateCorners();
        updateFaceOval();
        invalidate();
    }

    public Bitmap getClipBitmap() {
        if (bitmap == null) {
            return null;
        }
        // Maps the crop window from view pixels into bitmap pixels through bpRectF, where the
        // image is drawn. Example: bitmap 4000 wide, bpRectF 0..1080, window left 108 gives 108 *
        // 4000 / 1080 = 400. windowWidth and windowHeight are the crop's size in bitmap pixels.
        int relativeLeft = (int) ((windowRect.left - bpRectF.left) * bitmap.getWidth() / bpRectF.width());
        int relativeTop = (int) ((windowRect.top - bpRectF.top) * bitmap.getHeight() / bpRectF.height());
        int windowWidth = (int) (windowRect.width() * bitmap.getWidth() / bpRectF.width());
        int windowHeight = (int) (windowRect.height() * bitmap.getHeight() / bpRectF.height());
        // Bitmap.createBitmap throws IllegalArgumentException when the region reaches outside the
        // source bitmap or has zero width or height.
        return Bitmap.createBitmap(bitmap, relativeLeft, relativeTop, windowWidth, windowHeight);
    }


    /**
     * Label text for the four window edges and the window's width / height ratio, passed to
     * setSizeModel.
     */
    public static class SizeModel {
        public String pixelW;
        public String pixelH;
        public String realW;
        public String realH;
        public float ratio;
    }

    private STATE getState(float x, float y) {
        // Drag area is tested first; a point in no region gives NONE, which makes moves do
        // nothing.
        if (transRect.contains((int) x, (int) y)) {
            return STATE.TRANSLATE;
        }
        if (leftTopCorner.contains(x, y)) {
            return STATE.TOUCH_LEFT_TOP_CORNER;
        }
        if (leftBottomCorner.contains(x, y)) {
            return STATE.TOUCH_LEFT_BOTTOM_CORNER;
        }
        if (rightTopCorner.contains(x, y)) {
            return STATE.TOUCH_RIGHT_TOP_CORNER;
        }
        if (rightBottomCorner.contains(x, y)) {
            return STATE.TOUCH_RIGHT_BOTTOM_CORNER;
        }
        return STATE.NONE;
    }
}
