/*
 * Fetches the current user's info asynchronously through ZjzMeApiService and hands the response's
 * data to the ZjzMeViewModel given at construction. The repository keeps that reference for its
 * whole life and reports back only through callbackMeData.
 */
package com.ui.zjz.zjzme

import android.util.Log
import com.base.BaseRepository
import com.dorririx.HttpHelper
import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ZjzMeRepository(initViewModel: ZjzMeViewModel): BaseRepository() {

    var viewModel: ZjzMeViewModel

    companion object {
        val TAG = "zjz_me_repository"
    }

    init {
        this.viewModel = initViewModel
    }

    /**
     * A new Retrofit service is built on every call. enqueue returns at once, and the outcome
     * arrives later in one of the two callbacks.
     */
    fun requestMe() {
        val service = HttpHelper.getRetrofitInstance("https://photo-api.example")
            .create(ZjzMeApiService::class.java)

        service.me(mutableMapOf(
            "key" to "YOUR_API_KEY",
        ), HttpHelper.getHeaderMap(viewModel)).enqueue(object: Callback<AmResponse<Any, Any>> {
            override fun onResponse(
                call: Call<AmResponse<Any, Any>>,
                response: Response<AmResponse<Any, Any>>
            ) {
                Log.d(TAG, "请求成功: ${response.body()}")
                // Retrofit gives a null body for non-2xx responses. Such responses are routed to
                // onFailure wrapped in an HttpException, so only a response with a body reaches
                // the ViewModel.
                if (response.body() == null) return onFailure(call, HttpException(response))
                viewModel.callbackMeData(response.body()!!.data)
            }

            // Failures are only logged, so liveDataMeDetail keeps its previous value and observers
            // are not notified.
            override fun onFailure(call: Call<AmResponse<Any, Any>>, t: Throwable) {
                Log.d(TAG, "请求失败")
            }

        })
    }

}
