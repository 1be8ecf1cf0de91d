/*
 * Runs work off Android's main thread on one shared pool of ten threads, and reports whether the
 * caller is on the main thread by comparing its Looper with the main Looper.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public class ThreadUtils {
    /**
     * At most ten tasks run at once; the rest wait in the pool's queue, which cancel can remove
     * them from.
     */
    private static final ExecutorService es = Executors.newFixedThreadPool(10);

    public static boolean isMainThread() {
        return (Looper.getMainLooper() == Looper.myLooper());
    }

    public static void execute(final Runnable runnable) {
        if (es != null) {
            es.execute(runnable);
        }
    }

    /** Removes runnable from the queue if it has not started; a running one goes on. */
    public static void cancel(Runnable runnable) {
        ((ThreadPoolExecutor) es).remove(runnable);
    }

    /**
     * Only main-thread callers hand the task to the pool; any other thread runs it inline,
     * synchronously.
     */
    public static void runOnThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            es.execute(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * The returned Future yields the callable's result or exception.
     */
    public static <T> Future<T> submit(Callable<T> callable) {
        if (es != null)
            return es.submit(callable);
        else
            return null;
    }

}
