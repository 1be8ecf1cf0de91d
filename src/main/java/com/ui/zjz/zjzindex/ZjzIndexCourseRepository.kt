/*
 * Fetches course data from the guide endpoint and hands it to the owning ZjzCourseViewModel.
 * requestCourse builds the service and enqueues the call, sending the key parameter and headers
 * built from the view model. On success, the response data goes to callbackCourseData. On any
 * failure, the view model is left unchanged.
 */
package com.ui.zjz.zjzindex

import android.util.Log
import com.base.BaseRepository
import com.dorririx.HttpHelper
import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

class ZjzIndexCourseRepository(initViewModel: ZjzCourseViewModel) : BaseRepository() {

    companion object {
        val TAG : String = "zjz_course_repository"
    }
    var viewCourseModel: ZjzCourseViewModel

    init {
        viewCourseModel = initViewModel
    }

    fun requestCourse() {

        val retrofit : HttpHelper = HttpHelper.getRetrofitInstance("https://photo-api.example")
        val apiService: ZjzIndexApiService = retrofit.create(ZjzIndexApiService::class.java)
        val params : MutableMap<String, String> = mutableMapOf()
        params["key"] = "YOUR_API_KEY"
        val call: Call<AmResponse<Any, Any>> = apiService.course(
            params,
            HttpHelper.getHeaderMap(viewCourseModel)
        )
        call.enqueue(object : Callback<AmResponse<Any, Any>> {
            override fun onResponse(call: Call<AmResponse<Any, Any>>, response: Response<AmResponse<Any, Any>>) {
                Log.d(TAG, "请求成功: " + response.body());
                // Retrofit returns a null body for non-2xx responses. That case is routed to
                // onFailure with an HttpException, so it is only logged, and the log line above
                // prints null.
                val body = response.body() ?: return onFailure(call, HttpException(response))
                viewCourseModel.callbackCourseData(body.data);
            }
            override fun onFailure(call: Call<AmResponse<Any, Any>>, t: Throwable) {
                Log.d(TAG, "请求失败");
            }
        })
    }
}
