/*
 * Draws one bitmap through a Matrix and lets the user drag it with one finger and pinch-zoom it
 * with two, keeping its on-screen bounds within limits tied to the view size. setBitmap or a
 * changed layout calls calculateParams, which fits the bitmap to the view width and anchors it to
 * the bottom edge. Every later change to the matrix is followed by mapMatrix2RectF, so rectF holds
 * the current drawn bounds for hit tests, limits and getDstRect. onTouchEvent first records
 * whether a gesture began on the image, then routes moves to movingAction or zoomAction, and
 * onDraw paints with the same matrix.
 */
package com.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ZoomMoveImageView extends View {
    private static final String TAG = "ZoomMoveImageView";

    /**
     * 图片的最大缩放倍数
     */
    private float MAX_SCALE;
    /**
     * 图片最小缩放倍数
     */
    private float MIN_SCALE;
    /**
     * Limits are multiples of the fit-to-width scale: a 540 px wide bitmap in a 1080 px view gives
     * initScale 2, so zoom stays between 1.6 and 3.2.
     */
    private static final float MAX_SCALE_MULTI = 1.6F;
    private static final float MIN_SCALE_MULTI = 0.8F;

    /**
     * Set to 1 when one of two fingers lifts and back to 0 on the final up; while it is 1
     * single-finger moves are ignored, so the finger left after a pinch does not drag the image.
     */
    private int mLocker;
    private int oriW;
    private int oriH;

    /**
     * 图片矩阵，用于缩放平移
     */
    private final Matrix matrix = new Matrix();
    /**
     * Total scale currently in the matrix, kept between MIN_SCALE and MAX_SCALE by zoomAction.
     */
    private float scale;
    /**
     * 双指间距
     */
    private float fingerDistance;
    private float centPointX, centPointY;

    /**
     * 位图
     */
    private Bitmap bitmap;
    /**
     * 位图显示区域
     */
    private final RectF rectF = new RectF();
    private float initScale;
    private float mFirstX = 0, mFirstY = 0;
    /**
     * -1 means no previous move point in this gesture yet.
     */
    private float lastMoveX = -1, lastMoveY = -1;
    private Paint paint;
    /**
     * 模板是否加载完毕
     */
    private boolean isLoaded;

    public ZoomMoveImageView(Context context) {
        this(context, null);
    }

    public ZoomMoveImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setBitmapRes(int res){
        setBitmap(BitmapFactory.decodeResource(getResources(), res));
    }
    /**
     * The bitmap must be non-null. If the view has not been laid out yet, getWidth() is 0, so
     * initScale is 0 until a changed layout runs calculateParams again with the real size.
     */
    public void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
        this.oriW = bitmap.getWidth();
        this.oriH = bitmap.getHeight();
        calculateParams();
        this.isLoaded = true;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputing also throws away any zoom or pan the user made, so it runs only when the
        // layout actually changed.
        if (changed) {
            calculateParams();
            Log.e(TAG, "测试绘制范围:" + rectF+",缩放:"+scale);
        }
    }

    private void calculateParams() {
        //初始化matrix
        matrix.reset();
        // Fits the bitmap to the view width. Example: view 1080x1920, bitmap 540x800 gives
        // initScale 2, drawn height 1600, vertical gap 320, so the image covers y 320 to 1920,
        // flush with the bottom.
        this.initScale = getWidth() * 1.0f / oriW;
        this.MAX_SCALE = MAX_SCALE_MULTI * initScale;
        this.MIN_SCALE = MIN_SCALE_MULTI * initScale;
        this.scale = initScale;
        float h = (oriH * initScale);
        float h_gap = getHeight() - h;
        // Scale comes before translate so the translation is in view pixels, not bitmap pixels.
        matrix.postScale(scale,scale);
        matrix.postTranslate(0,h_gap);
        mapMatrix2RectF();
    }

    /**
     * Maps the bitmap's full rectangle through the matrix into the shared rectF, which is reused
     * rather than reallocated.
     */
    private RectF mapMatrix2RectF() {
        rectF.set(0, 0, oriW, oriH);
        matrix.mapRect(rectF);
        return rectF;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isLoaded) {
            return;
        }
        // After clear() the bitmap is null while isLoaded stays true, so the view draws nothing
        // visible.
        if (this.bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
    }

    /**
     * isLoaded is not reset, so touches still arrive, but with rectF empty only a touch at exactly
     * (0,0) counts as on the image.
     */
    public void clear() {
        rectF.setEmpty();
        matrix.reset();
        bitmap = null;
        invalidate();
    }

    public boolean isClear() {
        return bitmap == null;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isLoaded) {
            // Returning false declines the gesture, so the view gets no further events for it.
            return false;
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mFirstX = event.getX();
                mFirstY = event.getY();
                isClickInImage();
                break;
            case MotionEvent.ACTION_UP:
                lastMoveX = -1;
                lastMoveY = -1;
                // Clears the move baseline and the lock so the next gesture starts fresh.
                mLocker = 0;
                Log.e(TAG, rectF.toString());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mLocker = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                int fingerNum = event.getPointerCount();
                Log.e(TAG, "fingerNum=" + fingerNum);
                // Both gestures need the gesture to have started on the image; more than two
                // fingers do nothing.
                if (fingerNum == 1 && mLocker == 0 && isClickInImage) {
                    //移动
                    movingAction(event);
                } else if (fingerNum == 2 && isClickInImage) {
                    //缩放
                    zoomAction(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Stores the starting spread that zoomAction divides by; only pointers 0 and 1 are
                // used, and zoom is enabled if either is on the image.
                fingerDistance = getFingerDistance(event);
                isClickInImage(event);
                break;
        }
        // Every event is consumed while a bitmap is loaded.
        return true;
    }

    private boolean checkBorder() {
        float left_bd=-(rectF.width()/2);
        float right_bd=getWidth() + rectF.width()/2;
        boolean bl=true;
        if (rectF.left < left_bd || rectF.right > right_bd || rectF.top<0) {
            bl=false;
        }
        return bl;
    }

    //缩放动作
    private void zoomAction(MotionEvent event) {
        midPoint(event);
        float moveDistance = getFingerDistance(event);
        // Spread changes of 2 px or less are ignored; because fingerDistance is updated only when
        // a step is applied, small changes add up until they pass the threshold.
        if (Math.abs(moveDistance - fingerDistance) > 2) {
            // Example: scale 2, MAX_SCALE 3.2, spread 100 to 200 gives ratio 2 and wanted scale 4,
            // clamped to 3.2, so the step actually applied is 1.6.
            float scale = moveDistance / this.fingerDistance;
            float lastScale = this.scale;
            this.scale *= scale;
            this.scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, this.scale));
            //计算实际缩放率，以当前缩放率为基础，不能超过最大最小比
            scale = this.scale / lastScale;
            // Scaled about the image's top-left corner, so the half-size gaps below keep its centre.
            matrix.postScale(scale, scale, rectF.left, rectF.top);
            //水平方向和垂直方向位移
            float h_gap = (1 - scale) * rectF.width() / 2;
            // rectF still holds the bounds from before this scale step, since mapMatrix2RectF has
            // not run yet: a 400 px wide image scaled by 1.5 grows to 600, and h_gap -100
            // recentres it.
            float v_gap = (1 - scale) * rectF.height() / 2;
            //左右最大位移，不能超过控件宽度，上下位移也是同理
            float left_bd=-(rectF.width()/2);
            float right_bd=getWidth() + rectF.width()/2;
            float bottom_bd=getHeight() + rectF.height()/2;

            // The limits let the image leave the view by at most half its width sideways and half
            // its height below, and never above the top; the checks use the bounds from before
            // this step.
            if( rectF.left + h_gap <=left_bd ){
                h_gap=h_gap+(left_bd-(rectF.left+h_gap));
            }else if(  rectF.right>=right_bd ){
                h_gap=h_gap-(rectF.right-rectF.width()/2-(float ) getWidth());
            }
            //判断竖直方向
            if( rectF.top + v_gap<=0){
                v_gap=v_gap-(rectF.top + v_gap);
            }else if( rectF.bottom + v_gap>=bottom_bd ){
                v_gap=v_gap-((rectF.bottom + v_gap)-bottom_bd);
            }
            matrix.postTranslate(h_gap, v_gap);
            mapMatrix2RectF();
            // The new spread becomes the baseline so the next step scales relative to this one.
            this.fingerDistance = moveDistance;
            invalidate();
        }
    }

    //求两个点的中点
    private void midPoint(MotionEvent event) {
        float x = (event.getX(1) + event.getX(0)) / 2;
        float y = (event.getY(1) + event.getY(0)) / 2;
        centPointX = x;
        centPointY = y;
    }

    //移动事件
    private void movingAction(MotionEvent event) {
        float moveX = event.getX();
        float moveY = event.getY();
        // The first move after a down only sets the baseline, giving a zero shift.
        if (lastMoveX == -1 || lastMoveY == -1) {
            lastMoveX = moveX;
            lastMoveY = moveY;
        }
        float moveGapX = moveX - lastMoveX;
        float moveGapY = moveY - lastMoveY;

        //左右最大位移，不能超过控件宽度，上下位移也是同理
        float left_bd=-(rectF.width()/2);
        float right_bd=getWidth() + rectF.width()/2;
        float bottom_bd=getHeight() + rectF.height()/2;

        //判断向左移动，向右移动
        if( rectF.left + moveGapX<=left_bd ){
            moveGapX=moveGapX-((rectF.left+moveGapX)-left_bd);
        }else if(  rectF.right>=right_bd ){
            moveGapX=moveGapX-(rectF.right-rectF.width()/2-(float ) getWidth());
        }
        //判断竖直方向
        if( rectF.top + moveGapY<=0 ){
            moveGapY=moveGapY-(rectF.top + moveGapY);
        }else if( rectF.bottom + moveGapY>=bottom_bd ){
            moveGapY=moveGapY-(rectF.bottom + moveGapY-bottom_bd);
        }

        matrix.postTranslate(moveGapX, moveGapY);
        mapMatrix2RectF();
        lastMoveX = moveX;
        lastMoveY = moveY;
        invalidate();
    }

    /**
     * Set on the first down and on each extra finger down; it gates both drag and zoom for the
     * rest of the gesture.
     */
    private boolean isClickInImage;

    //点是否在图片范围内
    private void isClickInImage() {
        isClickInImage = isHit(mFirstX, mFirstY);
    }

    //   判断点是否在图片范围内
    private boolean isHit(float x, float y) {
        // Edges count as inside.
        if (x < rectF.left || x > rectF.right || y < rectF.top || y > rectF.bottom) {
            return false;
        } else {
            return true;
        }
    }

    private void isClickInImage(MotionEvent event) {
        float x1 = event.getX(0);
        float y1 = event.getY(0);

        float x2 = event.getX(1);
        float y2 = event.getY(1);

        boolean isClickFirst = isHit(x1, y1);
        boolean isClickSecond = isHit(x2, y2);

        isClickInImage = isClickFirst || isClickSecond;
    }

    /**
     * Euclidean distance between pointers 0 and 1; the caller must make sure at least two pointers
     * are down.
     */
    private float getFingerDistance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    public Rect getDstRect() {
        // Casting to int truncates each coordinate toward zero.
        return new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
    }
}
