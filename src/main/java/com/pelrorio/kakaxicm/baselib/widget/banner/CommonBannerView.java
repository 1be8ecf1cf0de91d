/*
 * Shows a list of items as an endless, self-advancing pager with one indicator dot per item.
 * render stores the data and binder, installs an adapter with four pages per item, and opens on
 * the page two data lengths in so the user can swipe either way. When scrolling settles at either
 * end, the pager jumps silently by two data lengths to a page showing the same item. A posted task
 * moves one page forward every three seconds while looping is allowed and there are at least two
 * items. A horizontal drag cancels the task and lifting the finger reposts it.
 */
package com.pelrorio.kakaxicm.baselib.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 banner的自定义View
 * 自动播放
 * 小圆点提示
 */
@SuppressWarnings(value = {"unused", "unchecked"})
public class CommonBannerView<T> extends FrameLayout {
    // 缩放比例
    private static final float MINSCALE = 0.8f;

    // Alpha given to every dot except the selected one, which gets full alpha.
    private static final float MINALPHA = 0.6f;
    // 默认自动播放间隔
    private static final long DEFAULT_ANIMATION_TIME = 3000;
    // 伪循环的起始倍数
    private static final int DEFAULT_COUNT_BASE = 2;
    // 总数为数据源的x倍
    private static final int DEFAULT_COUNT = 4;
    /** 自动轮播 */
    private boolean enableAutoLoop = true;
    /** 是否正在轮播 */
    private boolean isLooping;
    /** 是否可以轮播 */
    private boolean canLoop;
    /** 是否正在滚动播放 */
    private boolean isScrolling;
    /** viewPager */
    private ViewPager viewPager;
    /** 指示点父容器 */
    private ViewGroup indicatorContainer;
    /** 展示的数据 */
    private List<T> data;
    /** viewPager展示对象 View 的复用，保存需要复用的 item */
    private List<View> cache;
    /** item 的绑定器 */
    private BannerItemBinder<T> binder;
    /** 拦截项记录 */
    private float lastX, lastY;
    // Each run moves one page forward and reposts itself, so it keeps going until stop, a
    // horizontal drag or too little data ends the chain.
    private Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // Looping is re-checked on every tick, so stop() or a data change with fewer than two
            // items ends the chain here.
            isLooping = canLoopWithData() && canLoop;
            if (isLooping) {
                // During a drag the task ends without reposting; the touch-up path in
                // dispatchTouchEvent restarts it through runLoop.
                if (isScrolling) {
                    isLooping = false;
                    return;
                }
                int pos = viewPager.getCurrentItem();
                viewPager.setCurrentItem(pos + 1, true);
                postDelayed(loopTask, DEFAULT_ANIMATION_TIME);
            }
        }
    };

    public CommonBannerView(Context context) {
        super(context);
        init();
    }

    public CommonBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // The inflated layout must contain view_pager and indicatorContainer, and the page listener is
    // attached once here for the life of the view.
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.core__common_banner, this, true);
        viewPager = findViewById(R.id.view_pager);
        indicatorContainer = findViewById(R.id.indicatorContainer);
        initPagerListener();
    }

    // At least two items are required, because a single item gets one non-cycling page and nothing
    // to advance to.
    private boolean canLoopWithData() {
        return CollectionUtils.isNotEmpty(data) && data.size() > 1;
    }

    private void renderDotViews() {
        if (indicatorContainer == null) {
            return;
        }
        indicatorContainer.removeAllViews();
        // With zero or one item, the dots are hidden but keep their space, since INVISIBLE is used
        // rather than GONE.
        if (data.size() <= 1) {
            indicatorContainer.setVisibility(INVISIBLE);
            return;
        }
        indicatorContainer.setVisibility(VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < data.size(); i++) {
            indicatorContainer.addView(inflater.inflate(R.layout.ui__banner_view_indicator, indicatorContainer, false), i);
        }
    }

    /**
     * 允许外面传入容器
     *
     * @param indicatorContainer 以控制外界容器的显示效果
     */
    public void bindIndicatorContainer(ViewGroup indicatorContainer) {
        // A null argument is ignored, so the container found in the inflated layout stays in use.
        if (indicatorContainer != null) {
            this.indicatorContainer = indicatorContainer;
        }
    }

    private void initPagerListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (CollectionUtils.isEmpty(data)) {
                    return;
                }
                configIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Each jump keeps the shown item, because it moves by a multiple of the data size.
                // With 3 items there are 12 pages: settling on page 11 (≥ 4·3−1) jumps to 5, which
                // shows item 2 in both cases, and settling on page 0 jumps to 6, item 0.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int count = viewPager.getCurrentItem();
                    int col = data.size();
                    if (col > 1) {
                        if (count >= DEFAULT_COUNT * col - 1) {
                            viewPager.setCurrentItem(count - DEFAULT_COUNT_BASE * col, false);
                        } else if (count <= 0) {
                            viewPager.setCurrentItem(count + DEFAULT_COUNT_BASE * col, false);
                        }
                    }
                }
            }
        });
    }


    /**
     * @param data   轮播数据
     * @param binder item 绑定
     */
    public void render(List<T> data, BannerItemBinder<T> binder) {
        // The loop is stopped first, so no pending tick advances the pager while the adapter and
        // data are being replaced.
        stop();
        if (CollectionUtils.isNotEmpty(cache)) {
            cache.clear();
        }
        this.data = data;
        this.binder = binder;
        // A new adapter is created each time, and it reads the fields just assigned above.
        viewPager.setAdapter(new MAdapter());
        renderDotViews();
        configIndicator(0);
        if (data.size() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            // Starting two data lengths in leaves room to swipe backwards. With 3 items the pager
            // opens on page 6 of 12.
            viewPager.setCurrentItem(data.size() * DEFAULT_COUNT_BASE);
        }
        start();
    }

    private void configIndicator(int position) {
        if (indicatorContainer == null || CollectionUtils.isEmpty(data)) {
            return;
        }
        // Page positions are folded back to item indexes. With 3 items, page 7 selects dot 1,
        // which is drawn full size and opaque while the others shrink to 0.8 scale and 0.6 alpha.
        int count = position % data.size();
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            if (i == count) {
                indicatorContainer.getChildAt(i).setAlpha(1.0f);
                indicatorContainer.getChildAt(i).setScaleX(1.0f);
                indicatorContainer.getChildAt(i).setScaleY(1.0f);
            } else {
                indicatorContainer.getChildAt(i).setAlpha(MINALPHA);
                indicatorContainer.getChildAt(i).setScaleX(MINSCALE);
                indicatorContainer.getChildAt(i).setScaleY(MINSCALE);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are only watched here and never consumed, so the pager still receives every
        // event through the super call below.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX() - lastX;
                float y = ev.getY() - lastY;
                // Only mainly horizontal movement counts as a swipe and pauses the loop, so
                // vertical scrolling of a parent leaves auto-play running.
                if (Math.abs(x) > Math.abs(y)) {
                    isScrolling = true;
                    // 取消轮播
                    removeCallbacks(loopTask);
                    isLooping = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // When the swipe ends, the loop is re-armed with a full three-second delay,
                // counted from the release.
                if (isScrolling) {
                    isScrolling = false;
                    runLoop();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 开始轮播
     */
    public void start() {
        if (!enableAutoLoop) {
            return;
        }
        // canLoop is the external on-switch that loopTask checks. It is set before scheduling so
        // the first tick passes its check.
        canLoop = true;
        runLoop();
    }

    /** 停止轮播 */
    public void stop() {
        canLoop = false;
        removeCallbacks(loopTask);
        isLooping = false;
    }

    /**
     * 既定的条件下开始轮播
     */
    private void runLoop() {
        if (!enableAutoLoop) {
            return;
        }
        // The isLooping guard keeps start() and touch-up from stacking a second chain of ticks on
        // one that is already running.
        if (isLooping || !canLoopWithData()) {
            return;
        }
        // Any pending tick is removed before posting, so at most one tick is queued.
        removeCallbacks(loopTask);
        postDelayed(loopTask, DEFAULT_ANIMATION_TIME);
    }

    /**
     * 是否支持自动轮播
     *
     * @param enableAutoLoop
     */
    public void setEnableAutoLoop(boolean enableAutoLoop) {
        this.enableAutoLoop = enableAutoLoop;
        // The loop is stopped and restarted so the new setting takes effect at once.
        stop();
        if (enableAutoLoop) {
            start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching restarts the loop that onDetachedFromWindow stopped.
        if (!canLoop) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
        // Recycled pages are dropped on detach, so a later render or reattach inflates fresh ones.
        if (CollectionUtils.isNotEmpty(cache)) {
            cache.clear();
        }
    }

    class MAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (CollectionUtils.isEmpty(data)) {
                return 0;
            }
            // Several data-length copies give room to swipe in both directions before the scroll
            // listener wraps the position. A single item gets exactly one page, so it neither
            // wraps nor loops.
            return data.size() == 1 ? 1 : data.size() * DEFAULT_COUNT;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each of the repeated pages maps back to its item. With 3 items, page 10 binds item
            // 1.
            int realPosition = position % data.size();
            // list.remove(0) 移除第一个元素，而该元素就作为当前需要显示的View，并从缓存集合中去也就是复用了。
            View view = cache != null && cache.size() > 0 ? cache.remove(0) : null;
            // 当缓存集合为空时，需要使用 LayoutInflater 进行创建，一般在刚开始创建 PagerView 的时候会出现。
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(binder.getLayoutId(), container, false);
            }
            binder.bind(view, realPosition, data.get(realPosition));
            container.addView(view);// 把可能被移除的view添加到viewpage内

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The removed page goes into the shared cache, which render and onDetachedFromWindow
            // empty.
            try {
                View view = (View) object;
                container.removeView(view);
                // 移除的 view 放入缓存，供 instantiateItem 复用
                if (cache == null) {
                    cache = new ArrayList<>();
                }
                cache.add(view);
            } catch (Exception e) {
            }
        }
    }
}
