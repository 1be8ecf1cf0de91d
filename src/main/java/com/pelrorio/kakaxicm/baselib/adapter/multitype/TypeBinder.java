package com.pelrorio.kakaxicm.baselib.adapter.multitype;

import android.view.ViewGroup;

import com.pelrorio.kakaxicm.baselib.mvp.impl.BasePresenter;
import com.pelrorio.kakaxicm.baselib.mvp.impl.BaseUI;

/**
 * 绑定Item类型与一个Model对象、UI、Presenter对象的关系
 * 施用前提：一种数据可能被转化成一个Presenter对象、一个UI对象、一个Model对象
 * M是目标数据类型
 */
public abstract class TypeBinder<M> {
    /**
     * Sentinel meaning "not computed" or "no binder". Computed types are never equal to it, since
     * Math.abs returns a non-negative value except for Integer.MIN_VALUE.
     */
    public static final int INVALIDATE_TYPE = -12030405;
    //被绑定的Model class 对象
    private final Class<M> clazz;
    //该类型对应RecycleView item 的类型，首次获取时由 hashCode() 计算
    private int itemType = INVALIDATE_TYPE;

    public TypeBinder(Class<M> clazz) {
        this.clazz = clazz;
    }

    //获取被绑定的Model的 class 对象
    public Class<M> getModelClazz() {
        return this.clazz;
    }

    //该类型的Item的 int type 值，用于ListView、RecycleView ,
    public int getItemType() {
        if (itemType == INVALIDATE_TYPE) {
            // Unless a subclass overrides hashCode, this is the instance's identity hash, so it
            // differs per instance and per process. Keep it in memory only. Example: hashCode -42
            // gives type 42.
            itemType = Math.abs(hashCode());//转换成正数
        }
        return itemType;
    }

    /**
     * 实例数据对象是否是该 Type类型
     * @param object
     * @return
     */
    public boolean isThisType(Object object) {
        // Exact class match only, so subclasses of clazz do not match. A null object throws
        // NullPointerException.
        return object.getClass() == clazz;
    }

    //创建Binder类型对应的UI
    public abstract BaseUI getUI(ViewGroup parent);

    //为 BaseUI 对象创建对应的 Presenter对象
    public abstract BasePresenter getPresenter(BaseUI baseUI);
}
