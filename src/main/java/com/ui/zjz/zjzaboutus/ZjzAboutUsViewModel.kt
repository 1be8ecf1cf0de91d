package com.ui.zjz.zjzaboutus

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.base.BaseViewModel
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.dorririx.JsonHelper
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataLogout

//关于我们模块的ViewModel
class ZjzAboutUsViewModel : BaseViewModel() {
    //响应的数据容器
    val liveDataAboutUs: MutableLiveData<AmDataLogout> = MutableLiveData<AmDataLogout>()

    //获取关于我们的数据
    fun getAboutUsData() {
        // Each call builds a new repository and sends a new request. The result arrives later
        // through callbackAboutUsData, which sets liveDataAboutUs.value and so must run on the
        // main thread.
        Log.d(TAG, "获取首页数据")
        // 创建repository来请求数据
        val aboutUsRepository = ZjzAboutUsRepository(this)
        // 发送请求
        aboutUsRepository.requestAboutUs()
    }

    //当接受到请求到的数据时回调数据
    fun callbackAboutUsData(res: AmResponse<*, *>) {
        //1. 解析并获取数据中的Json格式数据
        val json = JsonHelper.extractJsonStr(res, "code")

        // 创建Gson实例
        val gson = Gson()
        // 填充到数据模型中
        val aboutUs = gson.fromJson<AmDataLogout>(json)


        //2. 将请求成功的数据进行解析然后赋值给liveData
        liveDataAboutUs.value = aboutUs
        //LiveData会自动通知变化
    }

    companion object {
        // Log标签
        const val TAG: String = "ZjzSettingViewModel"
    }

}
