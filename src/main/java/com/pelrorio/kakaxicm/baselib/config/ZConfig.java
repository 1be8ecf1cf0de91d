package com.pelrorio.kakaxicm.baselib.config;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Process-wide state of the baselib: the application context and the activity in front.
 */
public class ZConfig {
    private static Context context;
    private static WeakReference<Activity> currentActivity;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }
}
