/*
 * Shows a list of photo size records as rows with a name, a size text and an image. The list is
 * supplied through ListAdapter's submitList, and ListAdapter uses DIFFCALLBACK to decide which
 * rows change. Each row is inflated once in onCreateViewHolder and refilled in onBindViewHolder
 * whenever it is reused for another position. The row's views are looked up by id on every bind
 * rather than kept in the holder.
 */
package com.ui.zjz.zjzme

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.dorririx.ApiDataHelper
import com.ui.zjz.models.AmDataPhotoSize
import com.ui.zjz.zjzindex.DataSizeViewHolder
import com.garsalin.myphoto.R

class ZjzFeedbackAdapter : ListAdapter<AmDataPhotoSize, DataSizeViewHolder>(DIFFCALLBACK) {

    companion object {
        const val TAG = "zjz_size_adapter"
    }

    /**
     * When a new list is submitted, ListAdapter uses this callback to decide which rows stand for
     * the same record and which rows must be bound again.
     */
    object DIFFCALLBACK: DiffUtil.ItemCallback<AmDataPhotoSize>() {
        override fun areItemsTheSame(
            oldItem: AmDataPhotoSize,
            newItem: AmDataPhotoSize
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: AmDataPhotoSize,
            newItem: AmDataPhotoSize
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }


    /**
     * The item layout is inflated with attachToRoot false because RecyclerView attaches the row
     * itself. Adding it to the parent here would make RecyclerView reject the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataSizeViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.fragment_zjz_index_size_item_local,
                parent,
                false
            )
        val viewHolder = DataSizeViewHolder(layout)
        Log.d(TAG, "onCreateViewHolder")

        viewHolder.itemView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                Log.d(TAG, "click holder itemview")
                Log.d(TAG, itemCount.toString())
            }
        })

        return viewHolder
    }

    override fun onBindViewHolder(holder: DataSizeViewHolder, position: Int) {
        // getItem reads from the list most recently submitted, so position must be within its
        // current size.
        val current = getItem(position)
        holder.itemView.findViewById<TextView>(R.id.textView9).text = ApiDataHelper.verifyString(current.name)
        holder.itemView.findViewById<TextView>(R.id.textView14).text = ApiDataHelper.verifyString(current.photo_size)
        val url = ApiDataHelper.verifyUrl(current.file_url)
        // Tying the request to the row view lets Glide cancel an earlier load into this same
        // recycled ImageView. That stops a stale image from landing in the wrong row. The
        // placeholder shows until the new image arrives or if the load fails.
        Glide.with(holder.itemView)
            .load(url)
            .placeholder(R.drawable.ic_baseline_photo_gray_24)
            .into(holder.itemView.findViewById<ImageView>(R.id.imageView13))

    }

}
