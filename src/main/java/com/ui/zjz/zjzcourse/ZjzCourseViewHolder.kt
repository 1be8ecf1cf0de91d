/*
 * Displays one course step row. The companion's newInstance inflates the row layout, and
 * bindWithItem fills the step number, name and image from an AmDataCourseStep. Callers create the
 * holder once through newInstance, then call bindWithItem each time the holder is bound to an
 * item.
 */
package com.ui.zjz.zjzcourse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.dorririx.ApiDataHelper
import com.ui.zjz.models.AmDataCourseStep
import com.garsalin.myphoto.R

class ZjzCourseViewHolder(itemView: View) : BaseViewHolder(itemView) {
    companion object{
        fun newInstance(parent: ViewGroup): ZjzCourseViewHolder {
            var itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_zjz_index_course_item, parent, false)
            return ZjzCourseViewHolder(itemView)
        }
    }

    fun bindWithItem(item: AmDataCourseStep) {
        var textView = itemView.findViewById<TextView>(R.id.textView32);
        // This strips the ".0" from numbers stored as decimals, so "3.0" is shown as "3".
        textView.text = ApiDataHelper.verifyString(item.rank_num.replace(".0",""));
        var textView2 = itemView.findViewById<TextView>(R.id.textView33);
        textView2.text = ApiDataHelper.verifyString(item.name);
        var imageView: ImageView = itemView.findViewById<ImageView>(R.id.imageView30);
        var url = ApiDataHelper.verifyUrl(item.file_url);
        // Glide.with(itemView) ties the load to the view's lifecycle. The placeholder is shown
        // until the image arrives.
        Glide.with(itemView)
            .load(url)
            .placeholder(R.drawable.ic_baseline_photo_gray_24)
            .into(imageView)
    }

}
