/*
 * Feeds image URLs to a banner. The constructor list goes to BannerAdapter, onCreateHolder builds
 * a full-size, center-cropped ImageView for each page, and onBindView loads the page's URL into it
 * with Glide.
 */
package com.ui.zjz.zjzcourse

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

class ZjzBannerImageAdapter(imageUrls: List<String>) :
    BannerAdapter<String, ZjzBannerImageAdapter.ImageHolder>(imageUrls) {
    var imageUrls: List<String> =
        listOf("http://images.example/node003/M7QjwwQn5fkuEOGjeRDQWA6W7pRLOXE8qjwhRQ2L.png",
            "http://images.example/node003/M7QjwwQn5fkuEOGjeRDQWA6W7pRLOXE8qjwhRQ2L.png",
            "http://images.example/node003/M7QjwwQn5fkuEOGjeRDQWA6W7pRLOXE8qjwhRQ2L.png")

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        // The non-null assertion throws if the banner passes no parent.
        val context = parent!!.context
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // 设置图片显示scale
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder?, data: String?, position: Int, size: Int) {
        // Glide ties the load to the item view, and the holder's imageView is the same view.
        Glide.with(holder!!.itemView)
            .load(data)
            .into(holder.imageView)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast succeeds because onCreateHolder always builds the holder around a bare
         * ImageView.
         */
        var imageView: ImageView = view as ImageView
    }
}
