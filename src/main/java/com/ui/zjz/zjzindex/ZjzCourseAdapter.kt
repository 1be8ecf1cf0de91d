/*
 * Shows a list of course steps and binds each row through ZjzCourseViewHolder. ListAdapter diffs
 * each submitted list on a background thread. Row taps only write a log line.
 */
package com.ui.zjz.zjzindex

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ui.zjz.models.AmDataCourseStep

class ZjzCourseAdapter :
    ListAdapter<AmDataCourseStep, ZjzCourseViewHolder>(DIFFCALLBACK) {

    companion object {
        const val TAG: String = "zjz_order_list_adapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZjzCourseViewHolder{
        val holder : ZjzCourseViewHolder = ZjzCourseViewHolder.newInstance(parent)
        holder.itemView.setOnClickListener{
            Log.d(TAG, "click holder itemview")
        }
        return holder
    }

    override fun onBindViewHolder(holder: ZjzCourseViewHolder, position: Int) {
        val item : AmDataCourseStep = getItem(position)
        holder.bindWithItem(item)
    }

    object DIFFCALLBACK: DiffUtil.ItemCallback<AmDataCourseStep> () {
        /**
         * Items match only when they are the same object, so a newly parsed list makes every row
         * count as removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: AmDataCourseStep, newItem: AmDataCourseStep): Boolean {
            return oldItem === newItem
        }

        /**
         * This is called only for pairs that passed the identity check above, and it compares id
         * by reference.
         */
        override fun areContentsTheSame(oldItem: AmDataCourseStep, newItem: AmDataCourseStep): Boolean {
            return oldItem.id === newItem.id
        }
    }

}
