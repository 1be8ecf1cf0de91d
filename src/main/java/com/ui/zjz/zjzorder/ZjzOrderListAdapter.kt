/*
 * Binds a list of orders to RecyclerView rows. ListAdapter keeps the current list and diffs each
 * newly submitted list with DIFFCALLBACK. onCreateViewHolder inflates a ZjzOrderViewHolder for
 * each row, and onBindViewHolder hands that holder the order at its position.
 */
package com.ui.zjz.zjzorder

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ui.zjz.models.AmDataOrder

class ZjzOrderListAdapter : ListAdapter<AmDataOrder,ZjzOrderViewHolder>(DIFFCALLBACK) {

    companion object {
        const val TAG = "zjz_order_list_adapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZjzOrderViewHolder {
        return ZjzOrderViewHolder.newInstance(parent).apply {
            itemView.setOnClickListener{
                Log.d(TAG, "click holder itemview")
            }
        }
    }

    /**
     * getItem reads from the list most recently passed to submitList, so positions follow the
     * latest diffed list.
     */
    override fun onBindViewHolder(holder: ZjzOrderViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindWithItem(item)
    }

    object DIFFCALLBACK: DiffUtil.ItemCallback<AmDataOrder>(){
        override fun areContentsTheSame(oldItem: AmDataOrder, newItem: AmDataOrder): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areItemsTheSame(oldItem: AmDataOrder, newItem: AmDataOrder): Boolean {
            return oldItem === newItem
        }

    }
}
