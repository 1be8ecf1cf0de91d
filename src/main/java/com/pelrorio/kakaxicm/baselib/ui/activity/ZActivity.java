/*
 * Base activity that tracks its own lifecycle flags, registers itself with ZConfig as the current
 * activity on create and resume, and from KitKat on wraps every content view in a vertical
 * LinearLayout whose background is a StatusBarDrawable in the status bar color. setContentView
 * builds a StatusBarConfig from overridable hooks (color, mark mode, fits-system-windows) before
 * wrapping. That config keeps the root, so setStatusBarColor and setFitsSystemWindow can change it
 * later; both do nothing until setContentView has run on KitKat or newer.
 */
package com.pelrorio.kakaxicm.baselib.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.config.ContextLifecycle;
import com.pelrorio.kakaxicm.baselib.config.StatusBarConfig;
import com.pelrorio.kakaxicm.baselib.config.StatusBarDrawable;
import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.uitils.LogUtils;
import com.pelrorio.kakaxicm.baselib.uitils.StartAppUtils;
import com.pelrorio.kakaxicm.baselib.uitils.SystemUtils;

public abstract class ZActivity extends AppCompatActivity implements ContextLifecycle {
    /**
     * Set in onDestroy and cleared again in onCreate and onResume; read by isContextDestroyed.
     */
    protected boolean isDestroyed;
    private StatusBarConfig statusBarConfig;
    private boolean isPause;

    /**
     * Compared with getStatusBarMarkModel: any value other than -1 is applied, and only
     * STATUS_BAR_DARK turns dark mode on, so 0 gives light.
     */
    public static final int STATUS_BAR_LIGHT = 0;
    public static final int STATUS_BAR_DARK = 1;
    /**
     * Static and shared by all subclasses: it goes up in onResume and down in onPause, so it
     * counts resumed instances; going from A to B gives A resumed 1, A paused 0, B resumed 1.
     */
    public static int activityCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroyed = false;
        isPause = false;
        ZConfig.setCurrentActivity(this);
    }

    @Override
    public <T extends View> T findViewById(int resId) {
        return super.findViewById(resId);
    }

    public <V extends View> V f(int resId) {
        return findViewById(resId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isDestroyed = false;
        isPause = false;
        activityCount++;
        ZConfig.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        activityCount--;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When the hook returns true, as it does by default, the bundle filled by super is emptied
        // entirely, so the fragment key and every other saved key are dropped.
        if (outState != null && needRemoveFragmentState()) {
            outState.remove("android:support:fragments");
            outState.clear();
        }
    }

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentViewReal(layoutResID, null);
    }

    @Override
    public void setContentView(View view) {
        setContentViewReal(-1, view);
    }

    /**
     * A non-null view wins; otherwise layoutResID is inflated into the wrapper root.
     */
    private void setContentViewReal(int layoutResID, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Building the config also adds window flags and sets the status bar mode as a side
            // effect.
            statusBarConfig = getStatusBarThemeConfig();
            final LinearLayout root = getKitkatContentView(statusBarConfig.getStatusBarColor());
            statusBarConfig.setRootView(root);
            root.setFitsSystemWindows(statusBarConfig.isFitsSystemWindows());

            if (view != null) {
                root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                getLayoutInflater().inflate(layoutResID, root, true);
            }
            super.setContentView(root);

            // In full-screen windows the StatusBarDrawable background is dropped, in line with
            // setStatusBarColor ignoring full-screen windows.
            if (isWindowFullScreen()) {
                root.setBackgroundDrawable(null);
            }
        } else {
            if (view != null) {
                super.setContentView(view);
            } else {
                super.setContentView(layoutResID);
            }
        }
    }


    private LinearLayout getKitkatContentView(int statusBarColor) {
        LinearLayout root = new LinearLayout(getApplicationContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            root.setBackground(new StatusBarDrawable(statusBarColor));
        } else {
            root.setBackgroundDrawable(new StatusBarDrawable(statusBarColor));
        }
        return root;
    }

    /**
     * Any exception is logged and the partly filled config is returned, so a failing hook or
     * window call leaves the values set before it.
     */
    private StatusBarConfig getStatusBarThemeConfig() {
        StatusBarConfig config = new StatusBarConfig();
        try {
            config.setStatusBarColor(getStatusBarColor());
            config.setFitsSystemWindows(isFitsSystemWindow());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int markModel = getStatusBarMarkModel();
            if (!isWindowFullScreen()) {
                SystemUtils.removeStatusBarTrans(getWindow());
            }
            if (markModel != -1) {
                SystemUtils.setStatusBarDarkMode(markModel == STATUS_BAR_DARK, this);
            }
        } catch (Exception e) {
            LogUtils.d("默认替换", e);
        }
        return config;
    }

    private boolean isWindowFullScreen() {
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }


    protected int getStatusBarMarkModel() {
        return getResources().getInteger(R.integer.core__status_bar_mode);
    }

    /**
     * 默认色要对应{@link #getStatusBarMarkModel()}
     */
    @ColorInt
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.core__status_bar_color);
    }

    protected boolean isFitsSystemWindow() {
        return getResources().getBoolean(R.bool.core__fits_system_windows);
    }

    public void setStatusBarColor(@ColorInt int color) {
        // Replaces the wrapper's background with a new drawable; does nothing in full-screen
        // windows or before the wrapper exists.
        if (isWindowFullScreen()) return;
        if (statusBarConfig == null || statusBarConfig.getRootView() == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            statusBarConfig.getRootView().setBackground(new StatusBarDrawable(color));
        } else {
            statusBarConfig.getRootView().setBackgroundDrawable(new StatusBarDrawable(color));
        }
    }

    /**
     * Only pads the wrapper's top by the status bar height, or resets it to zero; the
     * fitsSystemWindows flag set at content time is left as is.
     */
    protected void setFitsSystemWindow(boolean fitsSystemWindow) {
        if (statusBarConfig == null || statusBarConfig.getRootView() == null) return;
        if (fitsSystemWindow) {
            statusBarConfig.getRootView().setPadding(0, SystemUtils.getStateBarHeight(), 0, 0);
        } else {
            statusBarConfig.getRootView().setPadding(0, 0, 0, 0);
        }
    }

    public void fitsSystemWindow(boolean fitsSystemWindow) {
        setFitsSystemWindow(fitsSystemWindow);
    }

    @Override
    public boolean isContextDestroyed() {
        // True when onDestroy has run, when the platform reports destruction (checked on API 17
        // and newer only), or while finishing.
        return isDestroyed || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && super.isDestroyed()) || isFinishing();
    }

    public boolean isPause() {
        return isPause;
    }

    @Override
    public void finish() {
        // The hook is false by default, so the launch call runs only when a subclass overrides it,
        // and always before super.finish.
        if (needToLaunchAppWhenFinish()) {
            StartAppUtils.launchAppWhenIsTop(this);
        }
        super.finish();
    }

    protected boolean needToLaunchAppWhenFinish() {
        return false;
    }

    protected void checkVersionOrientation() {
        // Returns on API 26 without locking; every other version is forced to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    protected boolean needRemoveFragmentState() {
        return true;
    }

}
