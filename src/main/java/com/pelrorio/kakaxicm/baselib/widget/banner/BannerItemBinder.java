package com.pelrorio.kakaxicm.baselib.widget.banner;

import android.view.View;

/**
 * @param <T> 数据类型
 */
public interface BannerItemBinder<T> {
    /** 返回被banner的布局 */
    int getLayoutId();

    /**
     * 数据与布局的绑定
     *
     * @param root      被banner的布局
     * @param position  数据所在位置
     * @param bannerVO 当前的数据对象
     */
    void bind(View root, int position, T bannerVO);
}
