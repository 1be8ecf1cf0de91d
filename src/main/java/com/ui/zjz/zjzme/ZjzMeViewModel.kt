/*
 * Starts the user info request through ZjzMeRepository and publishes the parsed result in
 * liveDataMeDetail. Each getUserData call creates a new repository, which calls callbackMeData
 * when a response with a body arrives.
 */
package com.ui.zjz.zjzme

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.base.BaseViewModel
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.dorririx.JsonHelper
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataMeUserInfo

class ZjzMeViewModel : BaseViewModel() {

    companion object {
        const val TAG = "ZjzMeViewModel"
    }

    val liveDataMeDetail: MutableLiveData<AmDataMeUserInfo> = MutableLiveData()

    fun getUserData() {
        Log.d(TAG, "获取首页数据")
        ZjzMeRepository(this).requestMe()
    }

    /**
     * Pulls the "detail" entry out as JSON text and parses it into AmDataMeUserInfo. It assigns
     * value, which LiveData allows only on the main thread.
     */
    fun callbackMeData(apiData: AmResponse.ApiData<out Any, out Any>) {
        val detailStr = JsonHelper.extractJsonStr(apiData, "detail")
        val gson: Gson = Gson()

        // Parse the "detail" JSON into the user info model
        val meDetail = gson.fromJson<AmDataMeUserInfo>(detailStr)
        liveDataMeDetail.value = meDetail
    }

}
