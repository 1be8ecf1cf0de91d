/*
 * Shows a RecyclerView list of photo items, inflating one cell layout per holder and loading each
 * item's preview image with Glide. While an image loads, a shimmer animation plays over the cell,
 * and a Glide listener stops it once the drawable is ready. The DiffUtil callback decides, each
 * time a new list is submitted, which cells are moved, inserted or rebound.
 */
package com.ui.example.pixabay

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garsalin.myphoto.R

import io.supercharge.shimmerlayout.ShimmerLayout

class ZjzSizeAdapter: ListAdapter<AmDataPixabay.PhotoItem, PhotoItemViewHolder>(DIFFCALLBACK) {
    companion object {
        const val AM_TAG = "zjz_size_adapter"
    }
    /**
     * DiffUtil first pairs old and new entries with areItemsTheSame, then calls areContentsTheSame
     * only for paired entries to decide whether each one must be rebound.
     */
    object DIFFCALLBACK : DiffUtil.ItemCallback<AmDataPixabay.PhotoItem>() {
        // 判断是否还是同一个数据项
        override fun areItemsTheSame(oldItem: AmDataPixabay.PhotoItem, newItem: AmDataPixabay.PhotoItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AmDataPixabay.PhotoItem, newItem: AmDataPixabay.PhotoItem): Boolean {
            // Paired items with equal ids count as unchanged and are not rebound, whatever their
            // other fields hold.
            return oldItem.id == newItem.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.fragment_zjz_index_size_item,
            parent,
            false
        )
        val holder = PhotoItemViewHolder(itemView)
        Log.d(AM_TAG, "onCreateViewHolder")
        //监听点击事件
        holder.itemView.setOnClickListener {
            Log.d(AM_TAG,"click holder itemview")
        }
        return holder
    }

    override fun onBindViewHolder(holder: PhotoItemViewHolder, position: Int) {
        //设置占位符
        val shimmerLayout = holder.itemView.findViewById<ShimmerLayout>(R.id.shimmerLayoutCell)
        // The shimmer is restarted on every bind because a recycled holder may have had it stopped
        // by an earlier load.
        shimmerLayout.setShimmerColor(0x55FFFFFF)
        shimmerLayout.setShimmerAngle(0)
        shimmerLayout.startShimmerAnimation()
        //获取图片资源
        Glide.with(holder.itemView).load(getItem(position).previewURL)
            .placeholder(R.drawable.ic_baseline_photo_gray_24)
            .listener(object :RequestListener<Drawable>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide handle the failure itself; the shimmer is not
                    // stopped on this path, so it keeps running over the placeholder.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The view is looked up again through the holder because this callback can run
                    // after onBindViewHolder has returned.
                    val shimmerLayout = holder.itemView.findViewById<ShimmerLayout>(R.id.shimmerLayoutCell)
                    if (shimmerLayout != null) {
                        shimmerLayout.stopShimmerAnimation()
                    }
                    // Returning false lets Glide still place the drawable into the ImageView
                    // target.
                    return false
                }

            }
            )
            .into(holder.itemView.findViewById<ImageView>(R.id.imageView12))
    }
}
