/*
 * Drives an XRecyclerView through a first load, pull-to-refresh and load-more, all sent through
 * one lazily built FetchHelper whose fetcher calls callback.requestData. loadingState gates every
 * entry point: each one returns unless the state is NONE, records its own state, turns off the
 * competing gesture and starts a fetch. onComplete or onLoadFail then restores both gestures from
 * config and sets the state back to NONE. isLoading is true only between the fetch's onStart and
 * its result, and it also blocks the listener-triggered loads. The first load is posted to the
 * main thread after construction, and each result either replaces, prepends or appends adapter
 * data and shows or hides the footer and list.
 */
package com.pelrorio.kakaxicm.baselib.pulltorefresh;

import android.view.View;
import android.view.ViewGroup;

import com.pelrorio.kakaxicm.baselib.adapter.BaseRecycleAdapter;
import com.pelrorio.kakaxicm.baselib.mvp.impl.BaseViewModel;
import com.pelrorio.kakaxicm.baselib.net.fetch.BaseFetcher;
import com.pelrorio.kakaxicm.baselib.net.fetch.FetchHelper;
import com.pelrorio.kakaxicm.baselib.net.fetch.PageModel;
import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils;
import com.pelrorio.kakaxicm.baselib.uitils.UnitUtils;
import com.pelrorio.kakaxicm.baselib.xpulltorefresh.LoadMoreFooter;
import com.pelrorio.kakaxicm.baselib.xpulltorefresh.LoadingListener;
import com.pelrorio.kakaxicm.baselib.xpulltorefresh.PullRefreshHeader;
import com.pelrorio.kakaxicm.baselib.xpulltorefresh.XRecyclerView;

import java.util.List;

// 下拉刷新的 util 类
public class PullToRefreshPresenter<M extends BaseViewModel> {
    /**
     * init() runs inside the constructor, so newLayoutManager() and newAdapter() are called here;
     * fetchCallback is already set, because field initializers run before the constructor body.
     */
    public PullToRefreshPresenter(XRecyclerView recyclerView, PullToRefreshCallback<M> callback, PullToRefreshConfig config) {
        this.xRecyclerView = recyclerView;
        this.callback = callback;
        this.config = config;
        this.isLoading = false;
        this.loadingState = LoadingState.NONE;
        this.init();
    }

    // 初始化
    private void init() {
        xRecyclerView.setLayoutManager(callback.newLayoutManager()); // 1. 设置 LayoutManager
        xRecyclerView.setPullRefreshEnabled(config.canPullToRefresh); // 2. 是否支持刷新
        xRecyclerView.setLoadingMoreEnabled(config.canLoadMore); // 3. 是否支持加载更多
        xRecyclerView.setPreLoadCount(config.preLoadCount); // 4. 预加载数量
        this.adapter = callback.newAdapter();
        xRecyclerView.setAdapter(adapter); // 5. 设置 Adapter
        xRecyclerView.setLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // A second check alongside the loadingState gate in refresh()/loadMore(): a
                // gesture is ignored while a fetch is between onStart and its result.
                if (isLoading) return;
                refresh();
            }

            @Override
            public void onLoadMore() {
                if (isLoading) return;
                loadMore();
            }
        });

        // 首次加载放到主线程消息队列中延后执行
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                onLoadFirst();
            }
        });

        PullRefreshHeader header = xRecyclerView.getRefreshHeader();
        if (header != null) {
            header.setBackgroundColor(config.headerAndFooterBgColor);
        }
        LoadMoreFooter footer = xRecyclerView.getFootView();
        if (footer != null) {
            footer.setBackgroundColor(config.headerAndFooterBgColor);
        }

        int marginTop = config.recyclerMarginTop;
        // The cast throws ClassCastException unless the view's layout params are
        // MarginLayoutParams; recyclerMarginTop is applied as raw pixels.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) xRecyclerView.getLayoutParams();
        lp.topMargin = marginTop;
    }

    // 主动触发下拉刷新, 列表不可见时重新进行首次加载
    public void pullToRefresh() {
        if (callback.isContextDestroyed()) return;
        if (loadingState != LoadingState.NONE) return;
        if (xRecyclerView == null) return;
        if (xRecyclerView.getVisibility() == View.VISIBLE) {
            // Refresh is switched on only for the startRefreshing call, then set back to
            // config.canPullToRefresh, so the configured gesture setting is unchanged afterwards.
            xRecyclerView.setPullRefreshEnabled(true);
            xRecyclerView.startRefreshing();
            xRecyclerView.setPullRefreshEnabled(config.canPullToRefresh);
        } else {
            // The list is hidden after an empty result, so this runs the full first-load path with
            // its loading animation instead.
            onLoadFirst();
        }
    }

    public BaseRecycleAdapter<M> getAdapter() {
        return adapter;
    }

    public LoadingState getLoadingState() {
        return loadingState;
    }

    public PullToRefreshConfig getConfig() {
        return config;
    }

    public PullToRefreshCallback getCallback() {
        return callback;
    }

    // 下拉刷新: 设置加载状态, 重置页码, 重新请求数据
    protected void refresh() {
        if (loadingState != LoadingState.NONE) return;
        setLoadingState(LoadingState.REFRESH);
        // Load-more stays off until onComplete or onLoadFail turns it back on, so a scroll to the
        // bottom cannot start a second fetch during the refresh.
        xRecyclerView.setLoadingMoreEnabled(false);
        // Resets the helper's position before fetching, so a refresh starts from the initial page
        // and not from wherever load-more left off.
        initPageModel();
        FetchHelper<M> fetchHelper = getFetchHelper();
        fetchHelper.fetch();
    }

    private void initPageModel() {
        // PAGE mode moves to callback.initPage(); every other mode passes null to moveToPosition.
        if(callback.getPageMode() == PageModel.PageMode.PAGE) {
            getFetchHelper().moveToPosition(callback.initPage());
        } else {
            getFetchHelper().moveToPosition(null);
        }
    }

    // 加载更多
    protected void loadMore() {
        if (loadingState != LoadingState.NONE) return;
        setLoadingState(LoadingState.LOADING_MORE);
        xRecyclerView.setPullRefreshEnabled(false);
        // The page position is not reset here; fetchMore continues from the helper's current
        // position.
        getFetchHelper().fetchMore();
    }

    // 第一次加载数据
    private void onLoadFirst() {
        if (loadingState != LoadingState.NONE) return;
        setLoadingState(LoadingState.LOADING_FIRST);
        xRecyclerView.setLoadingMoreEnabled(false);
        // Both gestures are off during the first load and are turned back on only when the result
        // is handled.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.toAnimate();
        initPageModel();
        getFetchHelper().fetch();
    }

    protected void setLoadingState(LoadingState loadingState) {
        this.loadingState = loadingState;
    }

    /**
     * Built on first use by whichever load path runs first; createModel() seeds the page model it
     * is given.
     */
    protected FetchHelper getFetchHelper() {
        if (fetchHelper == null) {
            fetchHelper = new FetchHelper<>(createModel(), new BaseFetcher<M>() {
                @Override
                protected List<M> fetchHttpData(PageModel pageModel) throws Throwable {
                    return PullToRefreshPresenter.this.callback.requestData(pageModel);
                }
            }, fetchCallback);
        }
        return fetchHelper;
    }

    private final BaseFetcher.Callback<M> fetchCallback = new BaseFetcher.Callback<M>() {
        @Override
        public void onStart() {
            isLoading = true;
            callback.onStartLoad(getLoadingState());
        }

        @Override
        public void onFetched(PageModel model, List<M> modelList) {
            isLoading = false;
            // isLoading is cleared before this check, but when the context is destroyed onComplete
            // is skipped, so loadingState keeps its non-NONE value.
            if (callback.isContextDestroyed()) return;
            onComplete(modelList);
        }

        @Override
        public void onFailed(PageModel pageModel, Throwable e) {
            isLoading = false;
            if (callback.isContextDestroyed()) return;
            onLoadFail(e);
        }
    };

    protected void onComplete(List<M> newList) {
        // Fired for every state, including an empty result, before onDataEmpty.
        callback.onLoadSuccess();
        if (loadingState == LoadingState.LOADING_FIRST) {
            xRecyclerView.refreshComplete();
            if (CollectionUtils.isEmpty(newList)) { // 如果没有数据, 则直接将其进行隐藏 回调页面为空
                xRecyclerView.setVisibility(View.INVISIBLE);
                callback.onDataEmpty();
            } else {
                adapter.clearAndAppendDataList(newList);
                // With the default pageNumberMeansLoadFinished of 1 a non-empty list never counts
                // as the last page; with 10, a page of 7 items calls onNoMoreData; 0 never does.
                if (newList.size() < config.pageNumberMeansLoadFinished) {
                    onNoMoreData();
                } else {
                    resetFooterView();
                }
                xRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (loadingState == LoadingState.REFRESH) {
            xRecyclerView.refreshComplete();
            if (CollectionUtils.isEmpty(newList)) {
                // If clearing is off, an empty refresh keeps the old items visible; if it is on,
                // they are cleared and the page reports empty.
                if (config.needToClearDataWhenRefresh) {
                    adapter.clear();
                    xRecyclerView.setVisibility(View.INVISIBLE);
                    callback.onDataEmpty();
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (config.needToClearDataWhenRefresh) {
                    adapter.clearAndAppendDataList(newList);
                } else {
                    // New items are placed above the ones already loaded.
                    adapter.insertHeadDataList(newList);
                }
                if (newList.size() < config.pageNumberMeansLoadFinished) {
                    onNoMoreData();
                } else {
                    resetFooterView();
                }
                xRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (loadingState == LoadingState.LOADING_MORE) {
            xRecyclerView.loadMoreComplete();
            // For load-more only an empty page ends the list; the page-size threshold is not
            // applied and the footer is not reset here.
            if (CollectionUtils.isEmpty(newList)) {
                onNoMoreData();
            } else {
                adapter.appendDataList(newList);
                xRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached only when the state is NONE; both spinners are stopped.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
        // Undoes the gesture disabling done by refresh(), loadMore() or onLoadFirst().
        xRecyclerView.setPullRefreshEnabled(config.canPullToRefresh);
        xRecyclerView.setLoadingMoreEnabled(config.canLoadMore);
        // An empty page means no more data; otherwise the footer shown above stays.
        if (CollectionUtils.isEmpty(newList)) {
            hideFootView();
        }
        callback.onLoadFinish();
        // Reset last, after onLoadFinish, so a pullToRefresh() called from within that hook is
        // ignored by the state gate.
        setLoadingState(LoadingState.NONE);
    }

    // 没有更多数据的时候
    protected void onNoMoreData() {
        xRecyclerView.setNoMore(true);
        hideFootView();
    }

    // 重置 footView 的状态并显示
    protected void resetFooterView() {
        xRecyclerView.setNoMore(false);
        showFooterView();
    }

    // 隐藏脚布
    protected void hideFootView() {
        // When hideFooterWhenNoMoreData is false the footer stays visible, in the no-more state
        // set by onNoMoreData.
        if (xRecyclerView != null && config.hideFooterWhenNoMoreData) {
            LoadMoreFooter footView = xRecyclerView.getFootView();

            footView.setVisibility(View.GONE);
            // A height of 0 collapses the footer's space as well as hiding it; showFooterView
            // restores the height.
            footView.getLayoutParams().height = 0;
        }
    }

    // 显示脚布
    private void showFooterView() {
        if (xRecyclerView != null) {
            LoadMoreFooter footerView = xRecyclerView.getFootView();
            footerView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = footerView.getLayoutParams();
            // Restores a 60dp height, converted to pixels, after hideFootView set it to 0.
            lp.height = UnitUtils.dip2px(60);
            footerView.setLayoutParams(lp);
        }
    }

    // 加载出错的时候
    private void onLoadFail(Throwable t) {
        // Checked before any reset: with items already shown, a failed refresh only stops the
        // spinner, and a failed load-more shows its error in the footer.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            callback.onLoadErrorWhenNoData(t);
        }

        // Saved because setLoadingState(NONE) below overwrites the state that decides whether the
        // footer error is shown.
        LoadingState previousState = loadingState;
        xRecyclerView.refreshComplete();
        xRecyclerView.setPullRefreshEnabled(config.canPullToRefresh);
        xRecyclerView.setLoadingMoreEnabled(config.canLoadMore);
        setLoadingState(LoadingState.NONE);

        if (previousState == LoadingState.LOADING_MORE) {
            onLoadMoreFail();
        }
    }

    // 加载失败 在 footView 中显示加载更多失败
    private void onLoadMoreFail() {
        xRecyclerView.setLoadMoreError();
    }

    // 显示页面的数据
    public void showContent() {
        // No-op when the list is already visible; otherwise it reveals a list hidden after an
        // empty result and stops any refresh spinner.
        if (xRecyclerView.getVisibility() == View.VISIBLE) return;
        xRecyclerView.refreshComplete();
        xRecyclerView.setVisibility(View.VISIBLE);
        callback.onLoadSuccess();
    }

    private PageModel createModel() {
        PageModel model = FetchHelper.getPageModel(callback.getPageMode());
        // Only PAGE mode is seeded with callback.initPage(); other modes use the model exactly as
        // returned.
        if (model.getPageMode() == PageModel.PageMode.PAGE) {
            model.setPage(callback.initPage());
        }
        return model;
    }

    protected final XRecyclerView xRecyclerView;
    protected final PullToRefreshCallback callback;
    protected BaseRecycleAdapter<M> adapter;
    /**
     * NONE means idle; every load entry point requires it, and only onComplete and onLoadFail set
     * it back.
     */
    protected LoadingState loadingState;
    protected boolean isLoading;
    protected final PullToRefreshConfig config;
    protected FetchHelper<M> fetchHelper;

    /**
     * One value per load path, so onComplete can tell whether to replace, prepend or append the
     * result.
     */
    public enum LoadingState {
        NONE,
        LOADING_FIRST,
        LOADING_MORE,
        REFRESH
    }
}
