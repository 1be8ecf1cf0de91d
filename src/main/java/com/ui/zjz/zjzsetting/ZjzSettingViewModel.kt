/*
 * Starts the sign-out and close-account requests through a new ZjzSettingRepository per call. It
 * publishes what comes back in two LiveData fields: the sign-out result as AmDataLogout and the
 * close-account response code.
 */
package com.ui.zjz.zjzsetting

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.base.BaseViewModel
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.dorririx.JsonHelper
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataLogout

/**
 * viewModel：处理逻辑
 * */
class ZjzSettingViewModel() : BaseViewModel() {

    val liveDataLogout = MutableLiveData<AmDataLogout>()
    val liveDataClose = MutableLiveData<Int>()

    // 请求退出登录接口
    fun getLogoutData() {
        Log.d("ZjzSettingViewModel", "获取首页数据")
        var repository = ZjzSettingRepository(this)
        repository.requestLogout()
    }


    fun callbackLogoutData(res: AmResponse<out Any, out Any>) {
        val gson = Gson()
        val jsonStr = gson.toJson(res)
        // The JSON round trip turns the untyped AmResponse into AmDataLogout. Any field missing
        // from the JSON is left unset by Gson.
        val data = gson.fromJson<AmDataLogout>(jsonStr)
        liveDataLogout.value = (data)
    }


    /*注销账号
    * */
    fun closeUserAccount() {
        var repository = ZjzSettingRepository(this)
        repository.closeUserAccount()
    }

    fun closeUserAccountCallback(code: Int) {
        // Assigning value directly is allowed only on the main thread.
        liveDataClose.value = (code)
    }


    companion object {
        const val TAG = "ZjzSettingViewModel"
    }

}
