/*
 * fetch and close synchronize on the fetcher and guard two shared sets: ids of requests in flight
 * and their runnables. A request whose id is already in flight is dropped silently. Each task
 * removes its own entries when it ends, so the same page can be requested again afterwards.
 */
package com.pelrorio.kakaxicm.baselib.net.fetch;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 数据获取器，通用流程为执行网络数据获取逻辑fetchHttpData拿到数据并回调回调函数
 * 使用异步线程进行数据获取，并可以再获取完成并且需要更新UI组件时回调到主线程
 */
public abstract class BaseFetcher<T> {

    /**
     * Ids from genRequestId for tasks submitted and not yet finished or cancelled.
     */
    protected final Set<String> runningSet = new HashSet<String>();
    protected final Set<Runnable> runnables = new HashSet<Runnable>();

    protected BaseFetcher() {
    }

    /**
     * 执行数据获取逻辑，在fetchHttpData方法中实现获取逻辑(http)
     *
     * @param pageModel fetch条件，数据为分页还是游标模式，以及分页大小和当前页码
     * @param callback  fetch成功以及失败的回调函数
     */
    public synchronized void fetch(final PageModel pageModel, final Callback<T> callback) {
        final String requestId = genRequestId(pageModel, callback);

        // A duplicate gets no onStart or any other callback; only the first caller hears back.
        if (runningSet.contains(requestId)) {
            return;
        }

        final Runnable requestRunnable = new Runnable() {
            @Override
            public void run() {
                // Any Throwable, Errors included, becomes onFailed; both outcomes are posted so
                // they run on the main thread.
                try {
                    final List<T> httpResult = fetchHttpData(pageModel);
                    if (callback != null) {
                        MainThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetched(pageModel, httpResult);
                            }
                        });
                    }
                } catch (final Throwable throwable) {
                    if (callback != null) {
                        MainThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(pageModel, throwable);
                            }
                        });
                    }
                } finally {
                    // Locks the same monitor as fetch and close so removal cannot interleave with
                    // an insert or a clear; this is the request runnable, not the fetcher.
                    synchronized (BaseFetcher.this) {
                        runningSet.remove(requestId);
                        runnables.remove(this);
                    }
                }
            }
        };

        // onStart is delivered before the task is handed to ZConfig, directly on the main thread
        // or posted otherwise.
        if (callback != null) {
            if (MainThreadUtils.isMainThread()) {
                callback.onStart();
            } else {
                MainThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
            }
        }
        runningSet.add(requestId);
        runnables.add(requestRunnable);
        ZConfig.execute(requestRunnable);
    }

    /**
     * 抽象方法，由实现类根据模式具体实现http请求的细节
     *
     * @param page 分页信息，指明了数据获取的方式分页或者游标，以及获取多少条数据
     * @return 获取到的List数据
     */
    protected abstract List<T> fetchHttpData(final PageModel page) throws Throwable;

    /**
     * 获取数据的回调，fetch成功会回调onFetched，失败会回调onFailed
     */
    public interface Callback<T> {
        void onStart();

        void onFetched(PageModel pageModel, List<T> fetchedData);

        void onFailed(PageModel pageModel, Throwable throwable);
    }

    /**
     * 取消所有已提交的fetch任务
     */
    public synchronized void close() {
        for (final Runnable runnable : runnables) {
            ZConfig.cancel(runnable);
        }
        // A cancelled task never reaches its finally, so its id is released here.
        runningSet.clear();
        runnables.clear();
    }

    /**
     * Example: PAGE mode, page 2, size 20 gives PAGE.2.20. followed by the callback's string form;
     * in CURSOR mode the cursor replaces the page, and a null cursor appears as null.
     */
    private static String genRequestId(PageModel pageModel, Object callback) {
        return new StringBuilder()
                .append(pageModel.getPageMode()).append(".")
                .append(pageModel.getPageMode() == PageModel.PageMode.CURSOR ?
                        pageModel.getCursor() :
                        pageModel.getPage()).append(".")
                .append(pageModel.getPageSize()).append(".")
                .append(String.valueOf(callback))
                .toString();
    }
}
