/*
 * Keeps one current PageModel and requests it, or the page after it, through a BaseFetcher with a
 * wrapping callback. The current model changes only when the wrapper sees a success and adopts the
 * fetched model, so after a failed fetchMore the next fetchMore asks for the same page again.
 */
package com.pelrorio.kakaxicm.baselib.net.fetch;

import java.util.List;

/**
 * 分页数据帮助类，配合BaseFetcher进行，传入一个BaseFetcher进行构建实例
 * 通过fetch调用fetcher的fetch数据方法获取数据，通过fetchMore获取下一页
 * 该类提供获取PageModel的静态方法
 */
public class FetchHelper<T> {

    private static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * Cursor mode starts from a null cursor, page mode from page 1, both with 20 rows.
     */
    public static PageModel getPageModel(PageModel.PageMode pageMode) {
        if (pageMode == PageModel.PageMode.CURSOR) {
            return new PageModel(null, DEFAULT_PAGE_SIZE, PageModel.PageMode.CURSOR);
        } else {
            return new PageModel(1, DEFAULT_PAGE_SIZE, PageModel.PageMode.PAGE);
        }
    }

    public static PageModel getPageModel(PageModel.PageMode pageMode, int pageSize) {
        if (pageMode == PageModel.PageMode.CURSOR) {
            return new PageModel(null, pageSize, PageModel.PageMode.CURSOR);
        } else {
            return new PageModel(1, pageSize, PageModel.PageMode.PAGE);
        }
    }

    private PageModel currentPageModel;
    private BaseFetcher<T> fetcher;
    private BaseFetcher.Callback<T> callback;
    private BaseFetcher.Callback<T> callbackProxy;

    private boolean hasMore;

    public FetchHelper(PageModel pageModel, BaseFetcher<T> fetcher, BaseFetcher.Callback<T> callback) {
        this.fetcher = fetcher;
        this.callback = callback;

        this.currentPageModel = pageModel;
        this.callbackProxy = new WrapCallback();
        this.hasMore = true;
    }

    public void fetch() {
        fetcher.fetch(currentPageModel, callbackProxy);
    }

    /**
     * Requests an advanced copy, e.g. current page 3 asks for page 4 while currentPageModel stays
     * at 3 until onFetched.
     */
    public void fetchMore() {
        fetcher.fetch(moveToNextPage(currentPageModel), callbackProxy);
    }

    private PageModel moveToNextPage(PageModel pageModel) {
        PageModel newModel = pageModel.copy();
        if (newModel.getPageMode() == PageModel.PageMode.CURSOR) {
            // The cursor comes from the model adopted after the last success, the same object
            // fetchHttpData received, so the fetcher must record nextPageCursor there.
            newModel.setCursor(newModel.getNextPageCursor());
        } else {
            newModel.setPage(newModel.getPage() + 1);
        }
        return newModel;
    }

    /**
     * 移动到一个指定的分页
     */
    public void moveToPosition(int page) {
        // Ignored outside PAGE mode; takes effect on the next fetch or fetchMore.
        if (currentPageModel.getPageMode() == PageModel.PageMode.PAGE) {
            currentPageModel.setPage(page);
        }
    }

    /**
     * 移动到指定的数据位置
     */
    public void moveToPosition(String cursor) {
        if (currentPageModel.getPageMode() == PageModel.PageMode.CURSOR) {
            // Clearing it keeps fetchMore from following a cursor from the old position.
            currentPageModel.setCursor(cursor);
            currentPageModel.setNextPageCursor(null);
        }
    }

    private class WrapCallback implements BaseFetcher.Callback<T> {

        @Override
        public void onStart() {
            // callback must be non-null: BaseFetcher only checks the wrapper, which forwards
            // without checking.
            callback.onStart();
        }

        @Override
        public void onFetched(PageModel pageModel, List<T> fetchedData) {
            // Only an empty list marks the end; null still counts as possibly more.
            hasMore = (fetchedData == null || !fetchedData.isEmpty());
            currentPageModel = pageModel;
            callback.onFetched(pageModel, fetchedData);
        }

        @Override
        public void onFailed(PageModel pageModel, Throwable throwable) {
            callback.onFailed(pageModel, throwable);
        }
    }
}
