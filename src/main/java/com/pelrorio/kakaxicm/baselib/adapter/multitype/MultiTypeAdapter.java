/*
 * Multi-type adapter whose view types, views and presenters all come from a TypeBinderHelper. Each
 * item's class selects a binder, the binder's item type becomes the view type, and the same type
 * later picks the UI and presenter to create.
 */
package com.pelrorio.kakaxicm.baselib.adapter.multitype;

import android.view.ViewGroup;

import com.pelrorio.kakaxicm.baselib.adapter.BaseRecycleAdapter;
import com.pelrorio.kakaxicm.baselib.mvp.impl.BasePresenter;
import com.pelrorio.kakaxicm.baselib.mvp.impl.BaseUI;
import com.pelrorio.kakaxicm.baselib.mvp.impl.BaseViewModel;

/**
 * 支持多种不同类型数据绑定的Adapter
 * 核心是建立 Model类型 和 RecycleView ItemType---》Presenter绑定UI控件的映射关系
 * 每一种类型就是一个TypeBinder
 * M：数据类
 */
public class MultiTypeAdapter<M extends BaseViewModel>
        extends BaseRecycleAdapter<M>  {


    private final TypeBinderHelper helper;

    /**
     * A null helper is replaced by an empty one, which yields INVALIDATE_TYPE for every item.
     */
    public MultiTypeAdapter(TypeBinderHelper helper) {
        if (helper != null) {
            this.helper = helper;
        } else {
            this.helper = new TypeBinderHelper();
        }
    }

    @Override
    protected BasePresenter newPresenter(BaseUI baseUI, int viewType) {
        return this.helper.getBasePresenter(baseUI, viewType);
    }

    @Override
    protected BaseUI newView(ViewGroup parent, int viewType) {
        return this.helper.getBaseUI(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        M item = getItem(position);
        int type = helper.getItemType(item);
        // Unknown items fall back to RecyclerView.Adapter's default view type, which is 0.
        if (helper.isInvalidType(type)) {
            type = super.getItemViewType(position);
        }
        return type;
    }
}
