/*
 * Wraps the caller's adapter in WrapAdapter, which puts the header at position 0 and the footer
 * last and shifts every item notification by one. While the list sits at its top, touch moves
 * resize the header, and when the finger lifts, releaseAction decides whether onRefresh is called.
 * onScrolled asks for the next page when the last visible position nears the end. The loadingMore
 * flag blocks repeat requests until loadMoreComplete, setLoadMoreError or setNoMore clears it, and
 * the caller closes a refresh with refreshComplete.
 */
package com.pelrorio.kakaxicm.baselib.xpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with a pull-to-refresh header above its items and a load-more footer below them:
 * pulling down past the header's height and letting go asks the listener to refresh; scrolling to
 * within preLoadCount items of the end asks it for more.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * getItemViewType passes the caller's view types through unchanged, so the caller's adapter
     * must not use these two values.
     */
    private static final int TYPE_HEADER = -101;
    private static final int TYPE_FOOTER = -102;
    /**
     * The header grows by half the distance dragged.
     */
    private static final float DRAG_RATE = 2f;

    private final PullRefreshHeader header;
    private final LoadMoreFooter footer;
    private LoadingListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    private boolean noMore;
    /**
     * How many items before the footer loading starts. With 1, it starts when the last real item
     * is visible.
     */
    private int preLoadCount = 1;
    /**
     * -1 means no position is recorded yet, so onTouchEvent takes the current y as the start.
     */
    private float lastY = -1;

    public XRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created once and shared with every WrapAdapter, so refresh and load state survive a new
        // adapter.
        header = new PullRefreshHeader(context);
        footer = new LoadMoreFooter(context);
    }

    public PullRefreshHeader getRefreshHeader() {
        return header;
    }

    public LoadMoreFooter getFootView() {
        return footer;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setPreLoadCount(int count) {
        preLoadCount = count;
    }

    public void setNoMore(boolean noMore) {
        // Also ends any load in progress. While noMore is true, onScrolled stops asking for pages.
        this.noMore = noMore;
        loadingMore = false;
        footer.setState(noMore ? LoadMoreFooter.STATE_NOMORE : LoadMoreFooter.STATE_COMPLETE);
    }

    /** Shows the header refreshing, without asking the listener (a load that the caller started). */
    public void toAnimate() {
        // Only the header changes; the listener is not called.
        header.startRefreshing();
    }

    /** Refreshes as a pull would: the header opens and the listener is asked. */
    public void startRefreshing() {
        // Does nothing when pull refresh is off or no listener is set.
        if (!pullRefreshEnabled || listener == null) {
            return;
        }
        header.startRefreshing();
        listener.onRefresh();
    }

    public void refreshComplete() {
        header.refreshComplete();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footer.setState(noMore ? LoadMoreFooter.STATE_NOMORE : LoadMoreFooter.STATE_COMPLETE);
    }

    public void setLoadMoreError() {
        loadingMore = false;
        footer.setState(LoadMoreFooter.STATE_ERROR);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Every adapter is wrapped, so getAdapter() returns the wrapper, whose count includes the
        // header and footer; onScrolled relies on that count.
        super.setAdapter(new WrapAdapter(adapter));
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Reacts only to downward scrolls while nothing is loading or refreshing. A
        // LinearLayoutManager is needed to find the last visible position.
        if (dy <= 0 || listener == null || !loadingMoreEnabled || loadingMore || noMore
                || header.getState() == PullRefreshHeader.STATE_REFRESHING || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        int count = getAdapter().getItemCount();
        // scrolled down to within preLoadCount items of the footer
        if (count > 2 && last >= count - 1 - preLoadCount) {
            // Set before calling the listener, so later scroll events do not send a second request
            // for the same page. Example: 10 real items give a count of 12; with preLoadCount 1,
            // loading starts once position 10, the last real item, is visible.
            loadingMore = true;
            footer.setState(LoadMoreFooter.STATE_LOADING);
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        // True when the header is attached and its top is not above the list, which means the list
        // is scrolled to its start.
        boolean onTop = header.getParent() != null && header.getTop() >= 0;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && onTop && header.getState() != PullRefreshHeader.STATE_REFRESHING) {
                    // Example: a 120 px drag down grows the header by 60 px.
                    header.onMove(delta / DRAG_RATE);
                    if (header.getVisibleHeight() > 0) {
                        // While the header is open, the move is not passed to the RecyclerView, so
                        // the list does not scroll with the same finger movement.
                        return false;
                    }
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the drag. releaseAction either
                // closes the header or holds it at refresh height, and onRefresh is called only
                // when that call reports a new refresh.
                lastY = -1;
                if (pullRefreshEnabled && onTop && header.getState() != PullRefreshHeader.STATE_REFRESHING
                        && header.releaseAction() && listener != null) {
                    listener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /** The caller's adapter between the header and the footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Forwards item changes with positions shifted by one past the header; moves are
            // reported as a full data change.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty adapter still yields 2 rows, the header and the footer.
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            // Positions between the two extra rows map back to the caller's adapter by subtracting
            // one.
            return position == getItemCount() - 1 ? TYPE_FOOTER : adapter.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                // ViewHolder is abstract, so the shared header or footer view is wrapped in an
                // empty anonymous subclass.
                return new ViewHolder(viewType == TYPE_HEADER ? header : footer) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                // The header and footer are not bound; their content is set through their own
                // setState.
                adapter.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
