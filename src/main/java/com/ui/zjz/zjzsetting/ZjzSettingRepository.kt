/*
 * Sends the sign-out and account-closing requests for ZjzSettingViewModel and reports the results
 * back to it. Each method builds a service through HttpHelper, attaches headers taken from the
 * view model and enqueues the call. When a response has a body, the matching view-model callback
 * is invoked. Failures and empty bodies are only logged, so the view model's LiveData stays
 * unchanged.
 */
package com.ui.zjz.zjzsetting

import android.util.Log
import com.base.BaseRepository
import com.dorririx.HttpHelper
import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * 仓库：接收数据
 * */
class ZjzSettingRepository(initViewModel: ZjzSettingViewModel) :
    BaseRepository() {

    /**
     * The view model supplies the request headers and receives the parsed results. The enqueued
     * callbacks keep this repository, and with it the view model, referenced until they finish.
     */
    var viewSettingModel = initViewModel

    companion object {
        val TAG = "zjz_course_repository"
    }


    fun requestLogout() {
        val retrofit = HttpHelper.getRetrofitInstance("https://api.example")
        val apiService = retrofit.create(ZjzSettingApiService::class.java)
        val fieldMap = mutableMapOf<String, String>()
        // Sign-out sends a "key" query parameter, while the close-account request sends an empty
        // query map.
        fieldMap["key"] = "YOUR_API_KEY"
        val call = apiService.logout(
            fieldMap,
            HttpHelper.getHeaderMap(this.viewSettingModel)
        )
        //开始请求
        call.enqueue(object : Callback<AmResponse<Any, Any>> {
            override fun onResponse(
                call: Call<AmResponse<Any, Any>>,
                response: Response<AmResponse<Any, Any>>
            ) {
                //注意，response.body()就是解析好的Bean对象
                Log.d(TAG, "请求成功: ${response.body()}")

                // Retrofit returns a null body for non-2xx responses, so those are handled as a
                // failure instead of reaching the view model.
                val data =
                    response.body()
                        ?: return onFailure(call, HttpException(response))

                // Hands the whole untyped response to the view model, which converts it into
                // AmDataLogout.
                viewSettingModel.callbackLogoutData(data)
            }

            // Failures, including the HttpException built for an empty body, are only logged.
            // Nothing is forwarded, so no observer is notified.
            override fun onFailure(call: Call<AmResponse<Any, Any>>, t: Throwable) {
                Log.d(TAG, "请求失败")
            }

        })

    }


    /*注销账号
    * */
    fun closeUserAccount() {
        val retrofit = HttpHelper.getRetrofitInstance("https://api.example")
        val apiService = retrofit.create(ZjzSettingApiService::class.java)
        val fieldMap = mutableMapOf<String, String>()
        val call = apiService.closeAccount(
            fieldMap,
            HttpHelper.getHeaderMap(this.viewSettingModel)
        )
        //开始请求
        call.enqueue(object : Callback<AmResponse<Any, Any>> {
            override fun onResponse(
                call: Call<AmResponse<Any, Any>>,
                response: Response<AmResponse<Any, Any>>
            ) {
                //注意，response.body()就是解析好的Bean对象
                Log.d(TAG, "请求成功: ${response.body()}")

                val data =
                    response.body()
                        ?: return onFailure(call, HttpException(response))

                // Only the response code reaches the view model; the rest of the body is dropped.
                viewSettingModel.closeUserAccountCallback(data.code)
            }

            override fun onFailure(call: Call<AmResponse<Any, Any>>, t: Throwable) {
                Log.d(TAG, "请求失败")
            }

        })

    }

}
