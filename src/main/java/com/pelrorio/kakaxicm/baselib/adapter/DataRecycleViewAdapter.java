/*
 * Keeps the item list behind a RecyclerView adapter and pairs each change to it with a change
 * notification. Positional add and remove send item-level notifications, and every other mutator
 * sends notifyDataSetChanged. Most mutators recreate the list when it is null.
 */
package com.pelrorio.kakaxicm.baselib.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrorio.kakaxicm.baselib.uitils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * T 是数据模型对象类，VH是RecycleView的ViewHolder，一般都需要重写ViewHolder进行UI控件绑定
 * @param <VH>
 * @param <T>
 */
public abstract class DataRecycleViewAdapter<VH extends RecyclerView.ViewHolder, T>
        extends RecyclerView.Adapter<VH> {
    //最后一项 position
    public final static int LAST_POSITION = -1;
    //数据列表
    public List<T> dataList = new ArrayList<>();

    public void add(T value, int location) {
        // LAST_POSITION means append: with 3 items the location becomes 3.
        if (location == LAST_POSITION) {
            location = this.getItemCount();
        }
        dataList.add(location, value);
        notifyItemInserted(location);
    }

    public void remove(int location) {
        // On an empty list LAST_POSITION stays -1, and the range check below rejects it.
        if (location == LAST_POSITION && this.getItemCount() > 0) {
            location = this.getItemCount() - 1;
        }
        // Only positions from 0 to count minus one are removed; others are ignored without
        // notifying.
        if (location > LAST_POSITION && location < this.getItemCount()) {
            dataList.remove(location);
            notifyItemRemoved(location);
        }
    }

    public void setData(List<T> modelData) {
        if (modelData == null) {
            throw new IllegalArgumentException("modelData must not be null");
        }
        // The caller's list is stored, not copied, so later changes made through that reference
        // skip the adapter's notifications.
        this.dataList = modelData;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return dataList;
    }

    public T getItem(int location) {
        // Only the upper bound is checked here.
        if (location >= this.dataList.size()) {
            return null;
        }
        return dataList.get(location);
    }

    public void clear() {
        if (dataList != null) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports 0 when the list field is null.
        return dataList == null ? 0 : dataList.size();
    }


    public void add(T value) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.add(value);
        // Unlike add with a location, this refreshes the whole set.
        notifyDataSetChanged();
    }

    public void insert(T value, int index) {
        if (dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.add(index, value);
        notifyDataSetChanged();
    }

    public void remove(T value) {
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        // List.remove(Object) drops only the first element that equals the value.
        if (dataList.contains(value)) {
            dataList.remove(value);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears in place, so a list earlier passed to setData is emptied as well.
     */
    public void clearAndAppendDataList(List<T> data) {
        if (dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.clear();
        if (CollectionUtils.isNotEmpty(data)) {
            this.dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void insertHeadDataList(List<T> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        if (dataList == null) {
            this.dataList = new ArrayList<>();
        }
        // The new items go before the existing ones and keep their own order.
        this.dataList.addAll(0, data);
        notifyDataSetChanged();
    }

    public void appendDataList(List<T> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        if (dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.addAll(data);
        notifyDataSetChanged();
    }

}
