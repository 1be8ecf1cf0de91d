/*
 * Generic host activity that shows one ZFragment named by class in the launching Intent. It builds
 * the fragment, applies the fragment's soft-input mode, lays out a title bar and container, and
 * commits the fragment into the container. Title bar setup, back handling, finishing, status bar
 * values, fit-system-window and relaunch-on-finish are each delegated to the fragment when it
 * implements the matching handler interface, and otherwise fall back to ZActivity.
 */
package com.pelrorio.kakaxicm.baselib.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.config.ZFragment;
import com.pelrorio.kakaxicm.baselib.ui.activity.ZActivity;
import com.pelrorio.kakaxicm.baselib.ui.base.ActivityFinishHandler;
import com.pelrorio.kakaxicm.baselib.ui.base.BackPressedHandler;
import com.pelrorio.kakaxicm.baselib.ui.base.FitSystemHandler;
import com.pelrorio.kakaxicm.baselib.ui.base.LaunchAppHandler;
import com.pelrorio.kakaxicm.baselib.ui.base.SoftInputModeHandler;
import com.pelrorio.kakaxicm.baselib.ui.base.StatusBarModelHandler;
import com.pelrorio.kakaxicm.baselib.ui.base.TitleBarHandler;
import com.pelrorio.kakaxicm.baselib.ui.widgets.SimpleTitleBar;
import com.pelrorio.kakaxicm.baselib.uitils.ActivityUtils;

public class CommonActivity extends ZActivity {

    /**
     * Intent extra keys read back in onCreate.
     */
    private static final String EXTRA_BUNDLE = "__bundle";
    private static final String EXTRA_CLASS_NAME = "__class_name";
    private SimpleTitleBar titleBar;
    private ZFragment baseFragment;
    /**
     * Makes the title-bar setup in onPostResume run only on the first resume.
     */
    private volatile boolean resumed;

    /**
     * Builds the launch Intent without starting it, leaving that to the caller.
     */
    public static Intent startIntent(Activity activity,
                                     Class<? extends ZFragment> clazz,
                                     Bundle bundle) {
        Intent intent = new Intent(activity, CommonActivity.class);
        intent.putExtra(EXTRA_CLASS_NAME, clazz.getName());
        if (bundle != null) {
            intent.putExtra(EXTRA_BUNDLE, bundle);
        }
        return intent;
    }

    public static void start(Context context,
                             Class<? extends ZFragment> clazz) {
        start(context, clazz, null);
    }

    public static void start(Context context,
                             Class<? extends ZFragment> clazz,
                             Bundle bundle) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(EXTRA_CLASS_NAME, clazz.getName());
        if (bundle != null) {
            intent.putExtra(EXTRA_BUNDLE, bundle);
        }
        // When given the application context and the top activity is still alive, the launch goes
        // through that activity instead.
        Activity topActivity = ZConfig.getCurrentActivity();
        if (context == ZConfig.getContext() && !ActivityUtils.isActivityFinished(topActivity)) {
            context = topActivity;
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (resumed) return;
        resumed = true;
        // The fragment configures the title bar only if it implements TitleBarHandler; otherwise
        // the bar is hidden.
        if (baseFragment instanceof TitleBarHandler) {
            ((TitleBarHandler) baseFragment).handleTitleBar(titleBar);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Fragment.instantiate creates the fragment from the class name; the cast requires that
        // class to extend ZFragment.
        baseFragment = (ZFragment) Fragment.instantiate(this, intent.getStringExtra(EXTRA_CLASS_NAME));
        // Applied to the window before the content view is set.
        if (baseFragment instanceof SoftInputModeHandler) {
            getWindow().setSoftInputMode(((SoftInputModeHandler) baseFragment).softInputMode());
        }
        setContentView(R.layout.activity_common);
        titleBar = findViewById(R.id.title_bar);
        // A boolean resource picks a bold or normal title typeface.
        boolean isTitleBolder = getResources().getBoolean(R.bool.core__title_bolder);
        titleBar.title.setTypeface(Typeface.defaultFromStyle(
                isTitleBolder ? Typeface.BOLD : Typeface.NORMAL));

        // The back button calls finish directly, so ActivityFinishHandler runs but
        // BackPressedHandler is not consulted.
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The bundle is null when none was passed, and the fragment then gets null arguments.
        Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
        baseFragment.setArguments(bundle);
        // commitNowAllowingStateLoss adds the fragment synchronously, so it is attached before
        // onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, baseFragment)
                .commitNowAllowingStateLoss();
    }


    @Override
    public void finish() {
        // Gives the fragment a hook before the activity finishes.
        if (baseFragment instanceof ActivityFinishHandler) {
            ((ActivityFinishHandler) baseFragment).onActivityFinish(this);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        //首先检查 Fragment 是否设置拦截事件
        if (baseFragment instanceof BackPressedHandler) {
            if (((BackPressedHandler) baseFragment).onActivityBackPressed()) {
                return; //如果被 fragment拦截，Activity不处理，否则 Activity默认处理
            }
        }
        super.onBackPressed();
    }

    /**
     * Like the overrides after it, uses the fragment's value when it implements the handler
     * interface, otherwise ZActivity's default.
     */
    @Override
    protected int getStatusBarMarkModel() {
        if (baseFragment instanceof StatusBarModelHandler) {
            return ((StatusBarModelHandler) baseFragment).statusBarMarkModel();
        }
        return super.getStatusBarMarkModel();
    }

    @Override
    protected int getStatusBarColor() {
        if (baseFragment instanceof StatusBarModelHandler) {
            return ((StatusBarModelHandler) baseFragment).getStatusBarColor();
        }
        return super.getStatusBarColor();
    }

    @Override
    protected boolean needToLaunchAppWhenFinish() {
        if (baseFragment instanceof LaunchAppHandler) {
            return ((LaunchAppHandler) baseFragment).launchAppWhenFinish();
        }
        return super.needToLaunchAppWhenFinish();
    }

    @Override
    protected boolean isFitsSystemWindow() {
        if (baseFragment instanceof FitSystemHandler) {
            return ((FitSystemHandler) baseFragment).isFitSystemWindow();
        }
        return super.isFitsSystemWindow();
    }
}
