/*
 * Base presenter that holds a UI and binds model data to it. If a subclass opts in through
 * needToListenAttachState, the constructor adds a listener to the UI's root view that forwards
 * attach and detach events to the two overridable hooks.
 */
package com.pelrorio.kakaxicm.baselib.mvp;

import android.view.View;

public abstract class LPresenter<V extends LUI, M extends LModel> {

    protected V view;

    public LPresenter(V view) {
        this.view = view;

        // The constructor calls this before subclass fields are initialized, so an override must
        // not read its own instance fields.
        if (needToListenAttachState()) {
            this.view.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    //view 已经和 window 发生了关联
                    LPresenter.this.onViewAttachedToWindow(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    //view 已经脱离了 window
                    LPresenter.this.onViewDetachedFromWindow(v);
                }
            });
        }
    }

    /**
     * 进行一次和数据无关的绑定（将一些ui做一次重置）
     */
    public void preBind() {
    }

    /**
     * 展示model 的数据
     */
    public abstract void bind(M model, int position);

    /**
     * 如果需要侦听 view attach 的状态需要先在子类中返回 true
     */
    protected boolean needToListenAttachState() {
        return false;
    }

    protected void onViewAttachedToWindow(View view) {
    }

    protected void onViewDetachedFromWindow(View view) {
    }
}
