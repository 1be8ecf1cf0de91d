package com.pelrorio.kakaxicm.baselib.mvp.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrorio.kakaxicm.baselib.mvp.LUI;

/**
 * <ul>
 * 表示这是一个 base ui
 * <li>所有的 holder 都需要继承它</li>
 * <li> 初始化时，就会直接创建 itemView </li>
 * <li> 提供了 {@link #getView()} 可以获取这个 ui 的 itemView</li>
 * <li>提供了 {@link #f(int)} 可以掉用 itemview 的 findViewById 方法</li>
 * <li>需要实现抽象方法 {@link #getLayoutId()} </li>
 * </ul>
 */
public abstract class BaseUI implements LUI {
    public final View itemView;

    public BaseUI(ViewGroup parent) {
        // Inflation runs in the base constructor, so getLayoutId() is called before subclass
        // fields are set and must return a constant.
        this.itemView = createItemView(parent);
    }

    private View createItemView(ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and adding itemView to a
        // parent is left to the caller.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    @Override
    public View getView() {
        return itemView;
    }

    public final <V extends View> V f(int id) {
        return itemView.findViewById(id);
    }

    protected abstract int getLayoutId();


}
