/*
 * Converts between dp, sp and pixels using the display metrics of ZConfig's context, and reports
 * the screen size from a given context.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;

public class UnitUtils {

    /**
     * 根据手机的分辨率从 dp（虚拟像素） 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue) {

        final float scale = ZConfig.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives
        // 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp（虚拟像素）
     */
    public static int px2dip(float pxValue) {

        final float scale = ZConfig.getContext().getResources().getDisplayMetrics().density;
        // Uses the same rounding in the other direction, e.g. 100 px at density 3 gives 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static float dp2px(float dp) {
        DisplayMetrics dm = ZConfig.getContext().getResources().getDisplayMetrics();
        return dp * dm.density;
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    public static float sp2px(float spValue) {
        // scaledDensity includes the user's font size setting, so text sized this way follows it;
        // the result is left unrounded.
        final float fontScale = ZConfig.getContext().getResources().getDisplayMetrics().scaledDensity;
        return spValue * fontScale;
    }

    public static int[] getScreenWidthAndHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
