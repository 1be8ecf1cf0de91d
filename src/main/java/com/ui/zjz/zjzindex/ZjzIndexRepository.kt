/*
 * Fetches the home-screen data over HTTP and passes its data payload back to the view model that
 * created this repository. The request is built from a form map and the helper's headers, then
 * queued asynchronously. Each reply goes either to the view model or to a failure path that only
 * logs.
 */
package com.ui.zjz.zjzindex

import android.util.Log
import com.base.BaseRepository
import com.dorririx.HttpHelper
import com.models.share.AmResponse
import java.util.LinkedHashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ZjzIndexRepository(initViewModel: ZjzIndexViewModel): BaseRepository(){

    companion object {
        val TAG = "zjz_index_repository"
    }
    var viewModel: ZjzIndexViewModel = initViewModel

    fun requestHome() {
        // 请求
        val retrofitInstance = HttpHelper.getRetrofitInstance("https://photo-api.example")
        val service = retrofitInstance.create(ZjzIndexApiService::class.java)
        val params: MutableMap<String, String> = LinkedHashMap()
        params["key"] = "YOUR_API_KEY"
        val call = service.home(params, HttpHelper.getHeaderMap(viewModel))
        call.enqueue(object: Callback<AmResponse<Any, Any>> {
            override fun onResponse(call: Call<AmResponse<Any, Any>>, response: Response<AmResponse<Any, Any>>) {
                Log.d(TAG, "请求成功: ${response.body()}")
                // A missing body, which Retrofit gives for non-2xx replies, is routed to
                // onFailure, so the view model is only called with a parsed response.
                val amResponse = response.body() ?: return onFailure(call, HttpException(response))
                viewModel.callbackHomeData(amResponse.data)
            }

            override fun onFailure(call: Call<AmResponse<Any, Any>>, t: Throwable) {
                Log.d(TAG, "请求失败")
            }

        })
    }
}
