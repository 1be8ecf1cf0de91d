/*
 * Queues work and toasts onto the main looper through one shared Handler, so code on any thread
 * can reach the UI.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;

/**
 * Runs work and shows toasts on the main thread, from whatever thread calls.
 */
public class MainThreadUtils {
    /**
     * Bound to the main looper when the class loads, so every post runs on the UI thread no matter
     * which thread calls.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void toast(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                // Made inside the posted runnable, so the toast is created and shown on the main
                // thread even when toast() is called from a worker.
                Toast.makeText(ZConfig.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
