/*
 * Holds the course list as LiveData for the fragment. getCourseData starts a repository request,
 * and the repository later calls back into callbackCourseData. That method takes the "list" field
 * of the response data, parses it into AmDataCourseStep objects and publishes them.
 */
package com.ui.zjz.zjzcourse

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.base.BaseViewModel
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.dorririx.JsonHelper
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataCourseStep

class ZjzCourseViewModel : BaseViewModel(){
    val liveDataCourseList = MutableLiveData<List<AmDataCourseStep>>()


    companion object{
        const val TAG = "ZjzCourseViewModel";
    }

    fun getCourseData(){
        Log.d(TAG, "获取教程数据")
        // A new repository is made on every call, holding this view model so it can call back when
        // the response arrives.
        var zjzIndexCourseRepository = ZjzIndexCourseRepository(this)
        zjzIndexCourseRepository.requestCourse();
    }

    fun callbackCourseData(data: AmResponse.ApiData<Any, Any>){
        var list = JsonHelper.extractJsonStr(data,"list")
        val gson = Gson()
        // Kotson's reified fromJson keeps the List element type, so Gson builds AmDataCourseStep
        // objects rather than maps.
        val convertedObject: List<AmDataCourseStep> = gson.fromJson(list)
        // Assigning value must happen on the main thread. Retrofit's enqueue callbacks run there
        // on Android.
        liveDataCourseList.value = convertedObject;
    }
}
