/*
 * Holds splash configuration for observers: getSplashData has a SplashRepository built around this
 * view model start its fetch, and callback puts the response's detail into liveDataConfig.
 */
package com.ui.share.splash1

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.base.BaseViewModel
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataConfig

class SplashViewModel : BaseViewModel() {
    companion object {
        const val TAG = "SplashViewModel"
    }

    val liveDataConfig = MutableLiveData<AmDataConfig>()

    /**
     * 请求 Splash 数据，结果通过 callback 回传
     */
    fun getSplashData() {
        Log.d(TAG, "获取Splash数据")
        val splashRepository = SplashRepository(this)
        splashRepository.fetchInitData()
    }

    fun callback(apiData: AmResponse.ApiData<AmDataConfig, *>){
        val config = apiData.detail
        // Setting value, not postValue, means callback must run on the main thread.
        liveDataConfig.value = config
    }
}
