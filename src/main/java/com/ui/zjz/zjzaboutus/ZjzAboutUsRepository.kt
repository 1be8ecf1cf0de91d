/*
 * Sends the about-us request asynchronously and hands a non-null response body back to the view
 * model it was built with. A null body is routed into onFailure instead, which only logs.
 */
package com.ui.zjz.zjzaboutus

import android.util.Log
import com.base.BaseRepository
import com.dorririx.HttpHelper
import com.models.share.AmResponse
import retrofit2.HttpException

class ZjzAboutUsRepository(initViewModel: ZjzAboutUsViewModel) : BaseRepository() {

    /**
     * This view model supplies the header map for the request and receives the result through
     * callbackAboutUsData.
     */
    var viewAboutUsModel = initViewModel

    //请求关于我们数据
    fun requestAboutUs() {
        //创建api
        val apiService = HttpHelper.getRetrofitInstance("https://photo-api.example").create(ZjzAboutUsApiService::class.java)

        // 请求数据表单
        val fieldData = mutableMapOf(("key" to "YOUR_API_KEY"))
        // 调用api执行请求
        apiService.aboutus(fieldData, HttpHelper.getHeaderMap(viewAboutUsModel)).enqueue(object : retrofit2.Callback<AmResponse<Any, Any>> {
            override fun onResponse(
                call: retrofit2.Call<AmResponse<Any, Any>>,
                response: retrofit2.Response<AmResponse<Any, Any>>

            ) {
                Log.d(TAG, "请求成功: ${response.body()}")
                //将请求到的数据传递给ViewModel层
                val responseBody = response.body() ?: return onFailure(call, HttpException(response))
                viewAboutUsModel.callbackAboutUsData(responseBody)
            }

            override fun onFailure(call: retrofit2.Call<AmResponse<Any, Any>>, t: Throwable) {
                Log.d(TAG, "请求失败")
            }
        })
    }

    companion object {
        // 打印
        val TAG: String = "zjz_course_repository"
    }

}
