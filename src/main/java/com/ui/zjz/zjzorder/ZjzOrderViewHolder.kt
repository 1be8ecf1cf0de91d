/*
 * Holds one order row. newInstance inflates the row layout without attaching it, since
 * RecyclerView adds the view itself. bindWithItem loads the order's product image into the row.
 */
package com.ui.zjz.zjzorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.dorririx.ApiDataHelper
import com.ui.zjz.models.AmDataOrder
import com.garsalin.myphoto.R

class ZjzOrderViewHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object {
        fun newInstance(parent: ViewGroup): ZjzOrderViewHolder{
            return ZjzOrderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.fragment_zjz_order_list_item,parent,false)
            )
        }
    }

    fun bindWithItem(item: AmDataOrder) {

        itemView.apply {
            // Glide, tied to the row view, shows the placeholder until the image loads, and when
            // the row is reused it replaces any earlier request into the same ImageView.
            Glide.with(this@ZjzOrderViewHolder.itemView)
                .load(ApiDataHelper.verifyUrl(item.product.oss_url))
                .placeholder(R.drawable.ic_baseline_photo_gray_24)
                .into(findViewById<ImageView>(R.id.imageView14))
        }


    }
}
