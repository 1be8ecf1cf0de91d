/*
 * Registry that links model classes, item types and binders. register files each binder under its
 * model class and under its item type. getItemType goes from an object to a type through the class
 * map, and the UI and presenter factories go from that type back to a binder through the sparse
 * array.
 */
package com.pelrorio.kakaxicm.baselib.adapter.multitype;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.pelrorio.kakaxicm.baselib.mvp.impl.BasePresenter;
import com.pelrorio.kakaxicm.baselib.mvp.impl.BaseUI;
import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 建立Type--Model---UI---Presenter 绑定管理类
 */
public class TypeBinderHelper {

    //Model 类型与其 TypeBinder 列表的映射
    private final Map<Class/*Model*/, List<TypeBinder<?>>> map = new HashMap<>();
    /**
     * Keyed by item type; a binder whose type is already present replaces the earlier one here.
     */
    private final SparseArray<TypeBinder<?>> binders = new SparseArray<>();

    /**
     * 注册一个 TypeBinder对象
     * @param binder
     * @return
     */
    public TypeBinderHelper register(TypeBinder<?> binder) {
        // The type is computed once from the binder's hashCode and then cached in the binder.
        int itemType = binder.getItemType();
        binders.put(itemType,binder);
        List<TypeBinder<?>> list = map.get(binder.getModelClazz());
        // Registering the same binder twice adds it to the list twice.
        if (CollectionUtils.isNotEmpty(list)) {
            list.add(binder);
        } else {
            List<TypeBinder<?>> binderList = new ArrayList<>();
            binderList.add(binder);
            map.put(binder.getModelClazz(), binderList);
        }
        return this;
    }

    //获取object数据对应的Item type值
    public int getItemType(Object object) {
        // Lookup uses the exact runtime class, so a subclass instance finds no entry under its
        // parent class.
        Class clazz = object.getClass();
        List<TypeBinder<?>> binders = map.get(clazz);
        if (CollectionUtils.isNotEmpty(binders)) {
            // The first binder in registration order that accepts the object decides the type.
            for (TypeBinder<?> binder : binders) {
                if (binder.isThisType(object)) {
                    return binder.getItemType();
                }
            }
        }
        // No match returns INVALIDATE_TYPE, which MultiTypeAdapter replaces with the default type.
        return TypeBinder.INVALIDATE_TYPE;
    }

    //获取item type对应的UI对象
    public BaseUI getBaseUI(ViewGroup parent, int viewType) {
        // A view type with no registered binder gives a null UI.
        TypeBinder<?> binder = binders.get(viewType);
        return binder != null ? binder.getUI(parent) : null;
    }

    //获得item type对应的 presenter 对象
    public BasePresenter getBasePresenter(BaseUI ui, int viewType) {
        TypeBinder<?> binder = binders.get(viewType);
        // Same lookup as getBaseUI; an unknown view type gives a null presenter.
        return binder != null ? binder.getPresenter(ui) : null;
    }

    //获取item type是否是无效值
    public boolean isInvalidType(int type) {
        return type == TypeBinder.INVALIDATE_TYPE;
    }

}
