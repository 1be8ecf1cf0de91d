/*
 * Sends a feedback form to the server without blocking the caller and hands the reply back to the
 * view model that built this repository. Request headers also come from that view model, and each
 * call builds a fresh Retrofit service.
 */
package com.ui.zjz.zjzfeedback

import android.util.Log
import com.base.BaseRepository
import com.dorririx.HttpHelper
import com.models.share.AmResponse
import com.ui.zjz.zjzme.ZjzFeedbackApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZjzFeedbackRepository(initViewModel: ZjzFeedbackViewModel) : BaseRepository(){
    companion object {
        val TAG = "zjz_feedback_repository"
    }

    var viewModel: ZjzFeedbackViewModel = initViewModel
    fun submitFeedback(paramsMap: Map<String, String>) {
        val apiService = HttpHelper.getRetrofitInstance("https://photo-api.example").create(ZjzFeedbackApiService::class.java)
        val headerMap = HttpHelper.getHeaderMap(viewModel = this.viewModel)
        val call = apiService.addFeedback(paramsMap, headerMap)

        // onResponse runs for any HTTP reply, error statuses included, so the view model gets
        // those too. A network failure is only logged, and the view model is not told.
        call.enqueue(object : Callback<AmResponse<Any, Any>> {
            override fun onResponse(
                call: Call<AmResponse<Any, Any>>,
                response: Response<AmResponse<Any, Any>>
            ) {
                Log.d(ZjzFeedbackViewModel.TAG, "请求成功: ${response.body()}")
                viewModel.callbackFeedbackData(response)
            }

            override fun onFailure(call: Call<AmResponse<Any, Any>>, t: Throwable) {
                Log.d(TAG, "请求失败")
            }
        })
    }

}
