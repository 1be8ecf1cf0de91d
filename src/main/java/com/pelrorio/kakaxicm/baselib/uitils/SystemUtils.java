package com.pelrorio.kakaxicm.baselib.uitils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;

public class SystemUtils {
    /**
     * Makes the status bar fully transparent (no grey scrim) with the content drawn under it.
     */
    public static void removeStatusBarTrans(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark mode draws the status bar's icons and text dark, for a light status bar colour.
     */
    public static void setStatusBarDarkMode(boolean dark, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * The application's meta-data from the manifest (empty when it has none).
     */
    public static Bundle getMetaBundle() {
        try {
            Bundle meta = ZConfig.getContext().getPackageManager().getApplicationInfo(
                    ZConfig.getContext().getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? new Bundle() : meta;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static int getStateBarHeight() {
        int id = ZConfig.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? ZConfig.getContext().getResources().getDimensionPixelSize(id) : 0;
    }

    /** A Xiaomi phone, whose system has its own permission editor. */
    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** A Meizu phone's Flyme system, which has its own permission page. */
    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.contains("Flyme");
    }
}
