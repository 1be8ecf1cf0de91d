/*
 * Shows course steps in a RecyclerView. ListAdapter diffs each submitted list using DIFFCALLBACK,
 * onCreateViewHolder builds holders through ZjzCourseViewHolder.newInstance and logs item clicks,
 * and onBindViewHolder hands each step to bindWithItem.
 */
package com.ui.zjz.zjzcourse

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ui.zjz.models.AmDataCourseStep

// [] 定义适配器 继承 通用适配器
class ZjzCourseAdapter:ListAdapter<AmDataCourseStep,ZjzCourseViewHolder>(DIFFCALLBACK) {

    companion object{
        const val TAG="zjz_order_list_adapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZjzCourseViewHolder {
        val holder = ZjzCourseViewHolder.newInstance(parent)
        holder.itemView.setOnClickListener {
            Log.d(TAG, "click holder itemview")
        }
        return holder
    }

    override fun onBindViewHolder(holder: ZjzCourseViewHolder, position: Int) {
        val element = getItem(position)
        holder.bindWithItem(element)
    }

    object DIFFCALLBACK:DiffUtil.ItemCallback<AmDataCourseStep>() {
        override fun areItemsTheSame(oldItem: AmDataCourseStep, newItem: AmDataCourseStep): Boolean {
            // Items match only if they are the same object, so a newly fetched list of equal steps
            // is treated as all new items.
            return oldItem===newItem
        }

        override fun areContentsTheSame(oldItem: AmDataCourseStep, newItem: AmDataCourseStep): Boolean {
            // Contents are compared by id alone, so a step whose other fields change under the
            // same id is not rebound.
            return oldItem.id == newItem.id
        }

    }

}
