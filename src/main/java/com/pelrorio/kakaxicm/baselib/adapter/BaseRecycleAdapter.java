/*
 * Connects a RecyclerView to view and presenter pairs. For each view type a subclass builds a
 * BaseUI and then a presenter for that UI, and the holder keeps the presenter. Binding passes the
 * item at the position, taken from the list in DataRecycleViewAdapter, to that presenter.
 */
package com.pelrorio.kakaxicm.baselib.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrorio.kakaxicm.baselib.mvp.impl.BasePresenter;
import com.pelrorio.kakaxicm.baselib.mvp.impl.BaseUI;
import com.pelrorio.kakaxicm.baselib.mvp.impl.BaseViewModel;

public abstract class BaseRecycleAdapter<M extends BaseViewModel>
        extends DataRecycleViewAdapter<BaseRecycleAdapter.BaseViewHolder, M> {
    protected abstract BasePresenter newPresenter(BaseUI baseUI, int viewType);

    protected abstract BaseUI newView(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The view is built first because newPresenter receives it.
        BaseUI baseUI = this.newView(parent, viewType);
        BasePresenter presenter = this.newPresenter(baseUI, viewType);
        return new BaseViewHolder(baseUI.getView(), presenter);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        BasePresenter presenter = holder.presenter;
        // A holder created with a null presenter is left unbound.
        if (presenter == null) return;
        // getItem returns null when the position is at or past the list size, so the presenter can
        // receive a null model.
        M model = getItem(position);
        this.doBind(presenter, model, position);
    }

    private void doBind(BasePresenter presenter, M model, int position) {
        presenter.bind(model, position);
    }

    public static final class BaseViewHolder extends RecyclerView.ViewHolder {
        public final BasePresenter presenter;

        public BaseViewHolder(View itemView, BasePresenter presenter) {
            super(itemView);
            this.presenter = presenter;
        }

    }
}
