/*
 * Shows a tutorial screen whose steps come from ZjzCourseViewModel. initData passes this activity
 * to the view model, sets up the toolbar and calls getCourse, which starts the fetch and observes
 * liveDataCourseList. Each emission is stored in courseStepData, and initCourseItem inflates one
 * row per step and appends it to the course_recyle_view LinearLayout. Rows are only ever appended,
 * so a second emission adds its rows below the ones already shown.
 */
package com.ui.zjz.zjzcourse

import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.base.BaseActivity2
import com.bumptech.glide.Glide
import com.dorririx.ApiDataHelper
import com.ui.zjz.models.AmDataCourseStep
import com.garsalin.myphoto.R
import org.jetbrains.anko.info

class CourseActivity : BaseActivity2() {

    private val courseViewModel: ZjzCourseViewModel by viewModels()

    /**
     * Set only inside the LiveData observer, so reading it before the first emission throws.
     */
    private lateinit var courseStepData: Array<AmDataCourseStep>

    override fun getLayoutId(): Int {
        return R.layout.fragment_zjz_course
    }

    override fun initData() {
        courseViewModel.setMyContext(this)
        initToolBar("使用教程")

        getCourse()
    }

    private fun initToolBar(text: String) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = text
        this.setSupportActionBar(toolbar)
        this.supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun initListener() {
    }

    private fun initCourseItem() {
        val layoutInflater = LayoutInflater.from(this)
        info("courseStepData---> " + courseStepData)
        for (courseStep in courseStepData) {
            val courseLinearLayout =
                layoutInflater.inflate(R.layout.fragment_zjz_index_course_item, findViewById<LinearLayout>(R.id.course_recyle_view), false)
            val rankNum = courseLinearLayout.findViewById<TextView>(R.id.textView32)
            // Strips ".0" from the rank text, so "3.0" is shown as "3".
            rankNum.text = ApiDataHelper.verifyString(courseStep.rank_num.replace(".0", ""))
            val name = courseLinearLayout.findViewById<TextView>(R.id.textView33)
            name.text = ApiDataHelper.verifyString(courseStep.name)

            // 加载步骤图片
            // 用 Glide 加载网络图片，加载中显示占位图
            Glide.with(courseLinearLayout).load(courseStep.file_url).placeholder(R.drawable.ic_baseline_photo_gray_24)
                .into(courseLinearLayout.findViewById<ImageView>(R.id.imageView30))

            findViewById<LinearLayout>(R.id.course_recyle_view).addView(courseLinearLayout)
        }
    }

    private fun getCourse() {
        try {
            // The fetch starts before the observer is registered; LiveData still delivers its
            // latest value once this activity is active.
            courseViewModel.getCourseData()
            val liveData = courseViewModel.liveDataCourseList
            liveData.observe(this, Observer {
                courseStepData = it.toTypedArray()
                info("it---> " + it)
                initCourseItem()
            })
        } catch (e: Exception) {
            info(e.toString())
        }

    }


    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
