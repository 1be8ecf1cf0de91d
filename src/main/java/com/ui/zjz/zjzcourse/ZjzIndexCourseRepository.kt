/*
 * Fetches course data asynchronously with Retrofit and returns it to the view model that created
 * the repository. requestCourse builds a client for the host, sends a key parameter along with
 * headers derived from the view model, and enqueues the call. A response with a body passes
 * body.data to callbackCourseData. A missing body or a failed request is only logged, so the view
 * model's list keeps its previous value.
 */
package com.ui.zjz.zjzcourse

import android.util.Log
import com.base.BaseRepository
import com.dorririx.HttpHelper
import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ZjzIndexCourseRepository(initViewModel: ZjzCourseViewModel): BaseRepository(){
    var viewCourseModel: ZjzCourseViewModel;
    init {
        viewCourseModel = initViewModel;
    }

    companion object{
        val TAG = "zjz_course_repository";
    }

    fun requestCourse(){
        Log.d(TAG, "请求开始: ")
        var host = "https://photo-api.example"
        val retroFit = HttpHelper.getRetrofitInstance(host)
        var zjzIndexService = retroFit.create(ZjzCourseApiService::class.java);
        var params = mutableMapOf<String, String>()
        params["key"] = "YOUR_API_KEY";
        // Headers are built from the view model passed in, so they depend on state it holds, such
        // as the context set by the fragment.
        var headers = HttpHelper.getHeaderMap(viewCourseModel);
        var call = zjzIndexService.course(params, headers);
        call.enqueue(object :
            Callback<AmResponse<Any, Any>> {
            override fun onResponse(
                call: Call<AmResponse<Any, Any>>,
                response: Response<AmResponse<Any, Any>>
            ) {
                Log.d(TAG, "请求成功: ${response.body()}")

                // Retrofit leaves body null for non-2xx responses. Such cases are routed to
                // onFailure wrapped in an HttpException, and the return keeps callbackCourseData
                // from being called.
                val body = response.body() ?: return onFailure(call, HttpException(response))
                viewCourseModel.callbackCourseData(body.data);
            }

            override fun onFailure(call: Call<AmResponse<Any, Any>>, t: Throwable) {
                // Nothing is reported back, so the fragment's list stays unset. Because of that,
                // the next onActivityCreated requests the data again.
                Log.d(TAG, "请求失败")
            }

        })
    }
}
