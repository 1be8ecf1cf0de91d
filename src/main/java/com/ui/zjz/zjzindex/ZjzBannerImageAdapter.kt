/*
 * Supplies banner pages that each show one image URL loaded by Glide. The banner library calls
 * onCreateHolder to build a full-size, centre-cropped ImageView for each page, and calls
 * onBindView to load that page's URL into it.
 */
package com.ui.zjz.zjzindex

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

class ZjzBannerImageAdapter(imageUrls : List<String>) : BannerAdapter<String, ZjzBannerImageAdapter.ImageHolder>(imageUrls) {

    var imageUrls : List<String> = listOf(
        "http://oss-image-03.photo-images.example/node003/M7QjwwQn5fkuEOGjeRDQWA6W7pRLOXE8qjwhRQ2L.png",
        "http://oss-image-03.photo-images.example/node003/M7QjwwQn5fkuEOGjeRDQWA6W7pRLOXE8qjwhRQ2L.png",
        "http://oss-image-03.photo-images.example/node003/M7QjwwQn5fkuEOGjeRDQWA6W7pRLOXE8qjwhRQ2L.png"
    )

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView : ImageView

        init {
            // The cast holds because onCreateHolder only ever builds an ImageView.
            this.imageView = view as ImageView
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        var imageView = ImageView(parent!!.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    /**
     * data comes from the list passed to the constructor, not from the imageUrls property.
     * Glide.with(itemView) ties the request to the view, so a reused page replaces its earlier
     * load.
     */
    override fun onBindView(holder: ImageHolder, data: String?, position: Int, size: Int) {
        Glide.with(holder.itemView).load(data).into(holder.imageView)
    }
}
