/*
 * Holds the course-step list as LiveData. getCourseData starts a request through a new
 * ZjzIndexCourseRepository. That repository later calls callbackCourseData with the response data,
 * which is parsed and published here.
 */
package com.ui.zjz.zjzindex

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.base.BaseViewModel
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.dorririx.JsonHelper
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataCourseStep

class ZjzCourseViewModel : BaseViewModel() {

    companion object {
        const val TAG : String = "ZjzCourseViewModel"
    }

    val liveDataCourseList: MutableLiveData<List<AmDataCourseStep>> = MutableLiveData()

    fun getCourseData() {
        Log.d(TAG, "获取教程数据")
        var repository : ZjzIndexCourseRepository = ZjzIndexCourseRepository(this)
        repository.requestCourse()
    }

    fun callbackCourseData(apiData : AmResponse.ApiData<Any, Any>) {
        val listJson : String = JsonHelper.extractJsonStr(apiData, "list")
        var gson = Gson()
        // Kotson's reified fromJson keeps the List element type. setValue must run on the main
        // thread, which is where Retrofit delivers callbacks on Android.
        this.liveDataCourseList.value =  gson.fromJson<List<AmDataCourseStep>>(listJson)
    }

}
