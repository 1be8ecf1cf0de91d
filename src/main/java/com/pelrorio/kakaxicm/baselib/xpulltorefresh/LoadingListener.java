package com.pelrorio.kakaxicm.baselib.xpulltorefresh;

/** XRecyclerView's requests: the user pulled to refresh, or scrolled near the end. */
public interface LoadingListener {
    void onRefresh();

    void onLoadMore();
}
