/*
 * Fetches the privacy agreement asynchronously and hands its data to the ViewModel that created
 * this repository. The request carries a fixed key query parameter and headers built from that
 * ViewModel, and failures are only logged.
 */
package com.ui.zjz.zjzuseragree

import android.util.Log
import com.base.BaseRepository
import com.dorririx.HttpHelper
import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ZjzUseragreeRepository(initViewModel: ZjzUseragreeViewModel) : BaseRepository() {
    companion object {
        val TAG = "zjz_course_repository"
    }

    var viewUseragreeModel = initViewModel

    fun requestUseragree() {
        val retrofit =
            HttpHelper.getRetrofitInstance("https://api.example")
        // A new Retrofit service is created for every request.
        val apiService = retrofit.create(ZjzUseragreeApiService::class.java)
        val call = apiService.useragree(
            mutableMapOf("key" to "YOUR_API_KEY"),
            HttpHelper.getHeaderMap(viewUseragreeModel)
        )
        call.enqueue(object : Callback<AmResponse<Any, Any>> {
            override fun onResponse(
                call: Call<AmResponse<Any, Any>>,
                response: Response<AmResponse<Any, Any>>
            ) {
                Log.d(TAG, "请求成功: ${response.body()}")
                // A missing body, such as after an error status, is passed to onFailure as an
                // HttpException, so nothing reaches the ViewModel.
                val rsp = response.body() ?: return onFailure(call, HttpException(response))
                viewUseragreeModel.callbackUseragreeData(rsp.data)
            }

            override fun onFailure(call: Call<AmResponse<Any, Any>>, t: Throwable) {
                Log.d(TAG, "请求失败")
            }
        })
    }
}
