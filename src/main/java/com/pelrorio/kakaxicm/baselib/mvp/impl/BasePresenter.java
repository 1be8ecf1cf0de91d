/*
 * Presenter for BaseUI holders that keeps the UI in a typed field and stores or reads the bound
 * model as a tag on its item view.
 */
package com.pelrorio.kakaxicm.baselib.mvp.impl;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.mvp.LPresenter;

public abstract class BasePresenter<V extends BaseUI, M extends BaseViewModel> extends LPresenter<V, M> {
    public V ui;

    public BasePresenter(V view) {
        super(view);
        this.ui = view;
    }

    protected void setTag(M model) {
        this.ui.itemView.setTag(R.id.base__data_tag, model);
    }

    @SuppressWarnings("unchecked")
    protected M getTag() {
        // A cast failure returns null instead of throwing.
        try {
            return (M) this.ui.itemView.getTag(R.id.base__data_tag);
        } catch (Throwable e) {
            return null;
        }
    }


}
