/*
 * Stacks a zoomable image view under a crop-border overlay, both filling the layout, and passes
 * crop calls to the image view. The side padding is given in dp, converted to pixels once, and
 * handed to both children so they agree on the crop box. Loading a file shows a waiting dialog,
 * when a current activity exists, until the image loader reports completion or failure.
 */
package com.pelrorio.kakaxicm.baselib.widget.clip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.image.ImageLoadListener;
import com.pelrorio.kakaxicm.baselib.image.ZImage;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;
import com.pelrorio.kakaxicm.baselib.uitils.UIUtils;

import java.io.File;

public class ClipImageLayout extends FrameLayout {
    private ClipImageBorderView clipImageBorderView;
    private ClipZoomImageView clipZoomImageView;
    private ProgressDialog progressDialog;
    /**
     * 默认20dp，横向剪裁距离
     */
    private int mHorizontalPadding = 20;

    public ClipImageLayout(@NonNull Context context) {
        this(context, null);
    }

    public ClipImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        doInit(context);
    }

    private void doInit(Context context) {
        // The image view is added before the border, so the border overlay is drawn on top and the
        // image sits beneath it.
        clipImageBorderView = new ClipImageBorderView(context);
        clipZoomImageView = new ClipZoomImageView(context);
        // 设置白色背景
        clipZoomImageView.setBackgroundColor(Color.WHITE);

        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        this.addView(clipZoomImageView, lp);
        this.addView(clipImageBorderView, lp);

        // The 20 stored in the field is treated as dp here and replaced by its pixel value. On a
        // density-2 screen it becomes 40.
        setHorizontalPadding(mHorizontalPadding);
    }

    /**
     * 对外公布设置边距的方法
     *
     * @param mHorizontalPadding in dp, as the 20dp default
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        // The dp value is converted with the current display density and stored in pixels, so both
        // children receive the same crop width.
        this.mHorizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, mHorizontalPadding, getResources()
                        .getDisplayMetrics());
        clipZoomImageView.setHorizontalPadding(this.mHorizontalPadding);
        clipImageBorderView.setHorizontalPadding(this.mHorizontalPadding);
    }


    public void setImageResource(File resId) {
        if (resId == null) {
            // A null file clears the image instead of loading one.
            clipZoomImageView.setImageBitmap(null);
        } else {
            Activity currentActivity = ZConfig.getCurrentActivity();
            // The waiting dialog appears only when a current activity exists; dismissDialog copes
            // with it being absent.
            // A load still running is replaced by this one, so its dialog goes first.
            dismissDialog();
            if (currentActivity != null) {
                progressDialog = UIUtils.showWaiting(currentActivity, "载入中...");
            }
            ZImage.show(resId.getAbsoluteFile())
                    .disallowHardwareConfig(true)
                    .loadListener(new ImageLoadListener<Bitmap>() {
                        @Override
                        public boolean onLoadingFailed(String path, View view, Throwable throwable) {
                            MainThreadUtils.toast("载入失败");
                            dismissDialog();
                            return false;
                        }

                        @Override
                        public void onLoadingStarted(String path, View view) {
                        }

                        @Override
                        public boolean onLoadingComplete(String path, View view, Bitmap bitmap) {
                            dismissDialog();
                            return false;
                        }
                    })
                    .into(clipZoomImageView);

            // The file path is passed to the image view right after the load is queued, without
            // waiting for the loader's callback.
            clipZoomImageView.setFilePath(resId.getAbsoluteFile().getAbsolutePath());
        }
    }

    public void setImageRes(int imageRes) {
        this.clipZoomImageView.setImageResource(imageRes);
    }

    /**
     * The dialog reference is cleared after dismissal, so repeated calls from the two loader
     * callbacks and from a new load are harmless.
     */
    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 裁切图片
     *
     * @return
     */
    public Bitmap clip() {
        // The crop itself is done by the zoom view, which knows the image's current scale and
        // position.
        return clipZoomImageView.clip();
    }

    public void setClipRawBp(boolean clipRaw) {
        clipZoomImageView.setClipRaw(clipRaw);
    }

}
