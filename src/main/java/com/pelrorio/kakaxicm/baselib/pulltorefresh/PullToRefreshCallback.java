/*
 * Defines what a list screen supplies to PullToRefreshPresenter: the per-page data source, the
 * adapter and layout manager, the starting page and paging mode, and hooks for each stage of a
 * load.
 */
package com.pelrorio.kakaxicm.baselib.pulltorefresh;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrorio.kakaxicm.baselib.adapter.BaseRecycleAdapter;
import com.pelrorio.kakaxicm.baselib.config.ContextLifecycle;
import com.pelrorio.kakaxicm.baselib.mvp.impl.BaseViewModel;
import com.pelrorio.kakaxicm.baselib.net.fetch.PageModel;

import java.util.List;

public interface PullToRefreshCallback<M extends BaseViewModel> extends ContextLifecycle {
    void onStartLoad(PullToRefreshPresenter.LoadingState loadingState); // 开始加载
    void onLoadFinish(); // 加载完成
    void onDataEmpty(); // 数据为空
    void onLoadErrorWhenNoData(Throwable t); // 加载失败
    void onLoadSuccess(); // 数据加载成功

    /**
     * Called from the presenter's fetcher with the FetchHelper's current page model; a thrown
     * exception propagates out of fetchHttpData.
     */
    List<M> requestData(PageModel pageModel) throws Exception; // 请求数据

    BaseRecycleAdapter<M> newAdapter(); // 创建 Adapter
    RecyclerView.LayoutManager newLayoutManager(); // 设置 LayoutManager

    int initPage(); // 初始化页面信息, 或者最开始要读取的页面
    PageModel.PageMode getPageMode(); // 分页类型
}
