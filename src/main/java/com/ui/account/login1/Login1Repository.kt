package com.ui.account.login1

import android.util.Log
import com.base.BaseRepository
import com.dorririx.HttpHelper
import com.models.share.AmResponse
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Login1Repository(initViewModel: Login1ViewModel) : BaseRepository() {

    var viewModel: Login1ViewModel = initViewModel

    companion object {
        val TAG = "Login1Repository"
    }

    /**
     * 登录：回复的 code 为 0 时把用户交给 view model
     */
    fun login(params: Map<String, String>) {
        val apiService = HttpHelper.getRetrofitInstance("https://photo-api.example").create(Login1ApiService::class.java)
        apiService.zjzLogin(params).enqueue(object : Callback<AmResponse<AmDataLogin1, Any>> {
            override fun onResponse(call: Call<AmResponse<AmDataLogin1, Any>>, response: Response<AmResponse<AmDataLogin1, Any>>) {
                Log.d(TAG, "请求成功: ${response.body()}")
                val body = response.body()
                if (body?.code == 0) {
                    viewModel.callback(body.data)
                } else {
                    MainThreadUtils.toast("登录失败：${body?.msg ?: response.code()}")
                }
            }

            override fun onFailure(call: Call<AmResponse<AmDataLogin1, Any>>, t: Throwable) {
                Log.d(TAG, "请求失败")
                MainThreadUtils.toast("请求失败")
            }
        })
    }
}
