/*
 * Abstract list fragment that inflates a fixed layout holding an XRecyclerView, a title bar
 * container, a top view container and a loading/error overlay, then hands the list to a
 * PullToRefreshPresenter built from newConfig and newCallback. As the callback, it maps load
 * events onto the overlay: the first load shows it in loading state, success hides it, an error
 * with no data shows a network or load message, and empty data shows an empty message. Subclasses
 * supply requestData, the adapter and the layout manager, and may override texts, config and the
 * hooks.
 */
package com.pelrorio.kakaxicm.baselib.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.adapter.BaseRecycleAdapter;
import com.pelrorio.kakaxicm.baselib.config.ZFragment;
import com.pelrorio.kakaxicm.baselib.mvp.impl.BaseViewModel;
import com.pelrorio.kakaxicm.baselib.net.fetch.PageModel;
import com.pelrorio.kakaxicm.baselib.pulltorefresh.PullToRefreshCallback;
import com.pelrorio.kakaxicm.baselib.pulltorefresh.PullToRefreshConfig;
import com.pelrorio.kakaxicm.baselib.pulltorefresh.PullToRefreshPresenter;
import com.pelrorio.kakaxicm.baselib.uitils.ExceptionUtils;
import com.pelrorio.kakaxicm.baselib.uitils.NetworkUtils;
import com.pelrorio.kakaxicm.baselib.xpulltorefresh.XRecyclerView;

import java.util.List;

public abstract class PullToRefreshListFragment<M extends BaseViewModel> extends ZFragment implements PullToRefreshCallback {
    protected XRecyclerView recyclerView;
    protected PullToRefreshPresenter<M> pullToRefreshPresenter;
    protected LoadingAndErrorPresenter loadingAndErrorPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are parsed before the view exists, so fields a subclass sets from them are
        // ready for newConfig and the hooks in onViewCreated.
        parseArguments(getArguments());
        return inflater.inflate(R.layout.core__base_ui_fragment, container, false);
    }

    @CallSuper
    @Override
    public void onViewCreated(View fragmentRoot, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(fragmentRoot, savedInstanceState);
        recyclerView = (XRecyclerView) fragmentRoot.findViewById(R.id.recycler_view);
        PullToRefreshConfig config = newConfig();

        //配置页面背景,以及拦截根view的点击事件
        fragmentRoot.setBackgroundColor(config.pageBgColor);
        recyclerView.setBackgroundColor(config.recyclerViewBgColor);

        // The overlay presenter must exist before any load callback runs, since those methods use
        // it without a null check.
        loadingAndErrorPresenter = new LoadingAndErrorPresenter(fragmentRoot);
        loadingAndErrorPresenter.setBackgroundColor(config.loadAndErrorBgColor);

        initTitleBar((ViewGroup) fragmentRoot.findViewById(R.id.title_bar_content));
        addExtraView((FrameLayout) fragmentRoot.findViewById(R.id.ptr_top_view_container));

        pullToRefreshPresenter = new PullToRefreshPresenter<>(recyclerView, newCallback(), config);

        // No empty listener is set here, so a tap on the error pane in any state, empty data
        // included, calls pullToRefresh.
        loadingAndErrorPresenter.setReLoadingListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullToRefreshPresenter.pullToRefresh();
            }
        });

        // A clickable root with an empty listener consumes taps, so they do not reach views behind
        // the fragment.
        if (config.interceptRootClick) {
            fragmentRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public int initPage() {
        return 1;
    }

    @Override
    public PageModel.PageMode getPageMode() {
        return PageModel.PageMode.CURSOR;
    }

    protected void initTitleBar(ViewGroup titleBarContainer) {

    }

    /**
     * 添加顶部显示布局到FrameLayout中
     */
    protected void addExtraView(FrameLayout base) {

    }

    @Override
    public void onStartLoad(PullToRefreshPresenter.LoadingState loadingState) {
        // Only the first load shows the overlay; later loads leave it as it is, but every start
        // clears the stored throwable.
        if (loadingState == PullToRefreshPresenter.LoadingState.LOADING_FIRST) {
            loadingAndErrorPresenter.setLoading(loadingTxt());
        }
        loadingAndErrorPresenter.setThrowable(null);
    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onLoadSuccess() {
        loadingAndErrorPresenter.setThrowable(null);
        loadingAndErrorPresenter.setVisible(false);
    }

    @Override
    public void onLoadErrorWhenNoData(Throwable throwable) {
        // When connected, a load message from ExceptionUtils with a fallback is shown and no
        // throwable is kept; when offline, the network message and icon are shown and the
        // throwable is stored.
        if (NetworkUtils.isNetworkConnected()) {
            loadingAndErrorPresenter.setThrowable(null);
            loadingAndErrorPresenter.setError(errorLoadTxt(throwable), R.drawable.core__load_error_icon);
        } else {
            loadingAndErrorPresenter.setThrowable(throwable);
            loadingAndErrorPresenter.setError(errorNetTxt(), R.drawable.core__network_error_icon);
        }
    }

    @Override
    public void onDataEmpty() {
        loadingAndErrorPresenter.setError(emptyLoadTxt(), R.drawable.core__empty_content_icon);
    }

    protected PullToRefreshConfig newConfig() {
        return new PullToRefreshConfig();
    }

    protected String loadingTxt() {
        return "加载中...";
    }

    protected String errorNetTxt() {
        // The <br/> is rendered as a line break by Html.fromHtml in setError.
        return "网络好像出了点问题<br/>点击重试";
    }

    protected String emptyLoadTxt() {
        return "暂无数据~";
    }

    protected String errorLoadTxt(Throwable throwable) {
        return ExceptionUtils.get(throwable, "内容加载失败<br/>点击重试");
    }

    protected void parseArguments(Bundle bundle) {
    }

    @Override
    public abstract List<M> requestData(PageModel pageModel) throws Exception;

    @Override
    public abstract BaseRecycleAdapter<M> newAdapter();

    @NonNull
    @Override
    public abstract RecyclerView.LayoutManager newLayoutManager();

    /**
     * Returns this fragment; override to drive the presenter from another callback.
     */
    protected PullToRefreshCallback<M> newCallback() {
        return this;
    }

}
