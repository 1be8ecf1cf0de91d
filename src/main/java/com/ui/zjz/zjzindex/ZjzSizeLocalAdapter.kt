/*
 * Shows photo-size entries in a RecyclerView, with DIFFCALLBACK comparing entries when a new list
 * is submitted. Each bound row shows the entry's name, its size with an mm suffix, and an image
 * loaded by Glide. Tapping a row passes the entry's id as a string to the listener registered
 * through setOnClickSizeItemListener.
 */
package com.ui.zjz.zjzindex

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.dorririx.ApiDataHelper
import com.ui.zjz.models.AmDataPhotoSize
import com.garsalin.myphoto.R

class ZjzSizeLocalAdapter :
    ListAdapter<AmDataPhotoSize, DataSizeViewHolder>(DIFFCALLBACK) {

    object DIFFCALLBACK  : DiffUtil.ItemCallback<AmDataPhotoSize>() {
        override fun areItemsTheSame(
            oldItem: AmDataPhotoSize,
            newItem: AmDataPhotoSize
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AmDataPhotoSize, newItem: AmDataPhotoSize): Boolean {
            return oldItem.id == newItem.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataSizeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.fragment_zjz_index_size_item_local, parent, false)
        val viewHolder = DataSizeViewHolder(view)
        Log.d(TAG, "onCreateViewHolder")
        return viewHolder
    }

    override fun onBindViewHolder(holder: DataSizeViewHolder, position: Int) {
        val dataItem = getItem(position)
        // Views are looked up on every bind, so a recycled row is fully overwritten with this
        // item's text, image and click handler.
        holder.itemView.findViewById<TextView>(R.id.textView9).text = ApiDataHelper.verifyString(dataItem.name)
        holder.itemView.findViewById<TextView>(R.id.textView14).text =
            "${ApiDataHelper.verifyString(dataItem.photo_size)}mm"
        val fullUrl = ApiDataHelper.verifyUrl(dataItem.file_url)
        // Glide ties the load to the row view's lifecycle. When into targets a recycled ImageView,
        // it cancels that view's earlier load, so a stale image does not land on a reused row. The
        // placeholder shows until loading ends.
        val request = Glide.with(holder.itemView)
            .load(fullUrl)
            .placeholder(R.drawable.ic_baseline_photo_gray_24)
        request.into(holder.itemView.findViewById<ImageView>(R.id.imageView13))

        // 设置监听器
        holder.itemView.setOnClickListener {
           Log.d(TAG, "click holder itemview")
            Log.d(TAG, dataItem.id.toString())
            sizeAdapterListener?.onClick(dataItem.id.toString())
        }
    }

    private var sizeAdapterListener: OnSizeItemListener? = null

    fun setOnClickSizeItemListener(sizeAdapterListener: OnSizeItemListener) {
        this.sizeAdapterListener = sizeAdapterListener
    }

    interface OnSizeItemListener {
        fun onClick(id: String);
    }

    companion object {
        const val TAG = "zjz_size_adapter"
    }

}
