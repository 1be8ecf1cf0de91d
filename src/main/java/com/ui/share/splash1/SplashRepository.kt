package com.ui.share.splash1

import android.util.Log
import com.base.BaseRepository
import com.dorririx.HttpHelper
import com.models.share.AmResponse
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils
import com.ui.zjz.models.AmDataConfig
import java.util.LinkedHashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashRepository(initViewModel: SplashViewModel) : BaseRepository() {

    var viewModel: SplashViewModel = initViewModel

    companion object {
        val TAG = "SplashRepository"
    }

    /**
     * 拉取证件照配置，只有 code 为 0 且带配置的回复交给 view model
     */
    fun fetchInitData() {
        val apiService = HttpHelper.getRetrofitInstance("https://photo-api.example").create(SplashService::class.java)
        val params: MutableMap<String, String> = LinkedHashMap()
        params["key"] = "YOUR_API_KEY"
        apiService.splashData(params).enqueue(object : Callback<AmResponse<AmDataConfig, Any>> {
            override fun onResponse(call: Call<AmResponse<AmDataConfig, Any>>, response: Response<AmResponse<AmDataConfig, Any>>) {
                Log.d(TAG, "请求成功: ${response.body()}")
                val body = response.body()
                if (body?.code == 0 && body.data?.detail != null) {
                    viewModel.callback(body.data)
                } else {
                    MainThreadUtils.toast("证件照配置信息加载失败，请重新启动app")
                }
            }

            override fun onFailure(call: Call<AmResponse<AmDataConfig, Any>>, t: Throwable) {
                Log.d(TAG, "请求失败")
                MainThreadUtils.toast("请求失败")
            }
        })
    }
}
