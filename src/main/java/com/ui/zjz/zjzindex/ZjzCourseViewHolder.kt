/*
 * Inflates and fills one course-step row with the rank number, the name, and an image loaded by
 * Glide. A grey placeholder shows until the image load completes.
 */
package com.ui.zjz.zjzindex

import android.util.Log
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

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        fun newInstance(parent: ViewGroup): ZjzCourseViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_zjz_index_course_item, parent, false);
            return ZjzCourseViewHolder(itemView)
        }
    }

    fun bindWithItem(item : AmDataCourseStep) {

        // replace strips every ".0" occurrence: "3.0" becomes "3", and "10.05" becomes "105".
        this.itemView.findViewById<TextView>(R.id.textView32).text = ApiDataHelper.verifyString(item.rank_num.replace(".0",""))
        this.itemView.findViewById<TextView>(R.id.textView33).text = ApiDataHelper.verifyString(item.name)
        Log.d("course--->", item.toString())
        val img = ApiDataHelper.verifyUrl(item.file_url)
        Glide.with(this.itemView).load(img).placeholder(R.drawable.ic_baseline_photo_gray_24).into(this.itemView.findViewById<ImageView>(R.id.imageView30))
    }

}
