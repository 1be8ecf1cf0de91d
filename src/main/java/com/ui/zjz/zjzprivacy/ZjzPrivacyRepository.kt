/*
 * Sends the privacy policy request asynchronously and passes the response data to the view model
 * that created this repository. Failures, including a response with no body, are only logged.
 */
package com.ui.zjz.zjzprivacy

import android.util.Log
import com.base.BaseRepository
import com.dorririx.HttpHelper
import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ZjzPrivacyRepository(initViewModel: ZjzPrivacyViewModel) : BaseRepository() {
    var viewPrivacyModel = initViewModel;
    companion object {
        val TAG = "zjz_course_repository";
    }
    fun requestPrivacy() {
        val baseURL = "http://service.example";
        HttpHelper.getRetrofitInstance(baseURL).create(ZjzPrivacyApiService::class.java).privacy(
            mapOf(
                "key" to "YOUR_API_KEY",
            ),
            HttpHelper.getHeaderMap(viewPrivacyModel)
        ).enqueue(object : Callback<AmResponse<Any, Any>> {
            override fun onResponse(
                call: Call<AmResponse<Any, Any>>,
                response: Response<AmResponse<Any, Any>>
            ) {
                Log.d(ZjzPrivacyRepository.TAG, "请求成功: ${response.body()}")
                // A missing body, as with an error status, is sent to onFailure as an
                // HttpException, so the view model gets no callback.
                val responseBody = response.body() ?: return onFailure(call, HttpException(response))
                // Retrofit on Android delivers callbacks on the main thread, and the view model's
                // LiveData assignment depends on that.
                viewPrivacyModel.callbackPrivacyData(responseBody.data);
            }

            override fun onFailure(call: Call<AmResponse<Any, Any>>, t: Throwable) {
                Log.d(ZjzPrivacyRepository.TAG, "请求失败");
            }
        })
    }
}
