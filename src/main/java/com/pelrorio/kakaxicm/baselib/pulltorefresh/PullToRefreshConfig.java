package com.pelrorio.kakaxicm.baselib.pulltorefresh;

/**
 * The presenter reads this at init and after every load. A page shorter than
 * pageNumberMeansLoadFinished means no more data: with 10, a page of 7 stops paging.
 */
public class PullToRefreshConfig {
    // 是否支持加载更多
    public boolean canLoadMore = true;
    // 是否支持下拉刷新
    public boolean canPullToRefresh = true;
    // 还有几个就要划到底部的时候进行加载
    public int preLoadCount = 2;
    // 下拉刷新时是否要清空之前的数据
    public boolean needToClearDataWhenRefresh = true;
    // 加载到的数据少于多少条时就表示没有更多数据, 0 表示, 不关心加载到的数据条数
    public int pageNumberMeansLoadFinished = 1;
    // 是否在没有更多数据时隐藏掉脚部
    public boolean hideFooterWhenNoMoreData = true;
    // 页面的背景色
    public int pageBgColor =  0xfff5f5f5;
    // recyclerView 的背景色
    public int recyclerViewBgColor = 0xffffffff;
    // 加载时, 背景色, 以及最初加载失败的时候的背景色
    public int loadAndErrorBgColor = 0xfff5f5f5;
    // 标题 和 脚部的背景色
    public int headerAndFooterBgColor = 0xfff5f5f5;
    // 是否拦截根部 view 的点击
    public boolean interceptRootClick = true;
    // recyclerView 的顶部 margin
    public int recyclerMarginTop = 1;
}
