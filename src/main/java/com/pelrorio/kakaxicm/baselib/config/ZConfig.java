package com.pelrorio.kakaxicm.baselib.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.pelrorio.kakaxicm.baselib.uitils.ThreadUtils;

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

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /** Runs runnable on the baselib's worker threads (ThreadUtils). */
    public static void execute(Runnable runnable) {
        ThreadUtils.execute(runnable);
    }

    /** Drops runnable if it has not started yet. */
    public static void cancel(Runnable runnable) {
        ThreadUtils.cancel(runnable);
    }

    public static boolean isDebug() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The setting myphoto.backend (a system property, e.g. http://127.0.0.1:8080) points every
     * host the code names at one backend; unset, the url stays as it is.
     */
    public static String host(String url) {
        String backend = System.getProperty("myphoto.backend");
        return backend == null ? url : url.replaceFirst("^https?://[^/]+", backend);
    }
}
