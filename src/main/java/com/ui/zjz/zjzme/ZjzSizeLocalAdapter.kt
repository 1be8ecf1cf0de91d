/*
 * Shows photo size records as rows with a name, a size text and an image. The list is supplied
 * through ListAdapter's submitList, with DIFFCALLBACK deciding which rows change. Rows are
 * inflated once in onCreateViewHolder and refilled in onBindViewHolder each time RecyclerView
 * reuses them for a position. Views are found by id on every bind instead of being cached in the
 * holder.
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

class ZjzSizeLocalAdapter : ListAdapter<AmDataPhotoSize, DataSizeViewHolder>(DIFFCALLBACK) {

    companion object {
        const val TAG = "zjz_size_adapter"
    }

    /**
     * ListAdapter asks this callback, after each submitted list, which old and new entries count
     * as the same row and which rows must be bound again.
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
     * attachToRoot is false because RecyclerView adds the row to its parent itself. Attaching it
     * here would make RecyclerView reject the view.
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
        // Reads from the last submitted list, so position must be within its current size.
        val current = getItem(position)
        holder.itemView.findViewById<TextView>(R.id.textView9).text = ApiDataHelper.verifyString(current.name)
        holder.itemView.findViewById<TextView>(R.id.textView14).text = ApiDataHelper.verifyString(current.photo_size)
        val url = ApiDataHelper.verifyUrl(current.file_url)
        // Binding the request to the row view lets Glide cancel a previous load into this recycled
        // ImageView, so an image meant for another position does not appear. The placeholder shows
        // until loading finishes or if it fails.
        Glide.with(holder.itemView)
            .load(url)
            .placeholder(R.drawable.ic_baseline_photo_gray_24)
            .into(holder.itemView.findViewById<ImageView>(R.id.imageView13))

    }

}
