/*
 * Holds the home-screen lists as LiveData and fills them from an asynchronous request. Each
 * getHomeData call creates a new repository, which later calls callbackHomeData with the reply.
 * That method pulls the photo_size and banner JSON out of the detail payload, parses each into a
 * typed list and publishes both lists.
 */
package com.ui.zjz.zjzindex

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.base.BaseViewModel
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.dorririx.JsonHelper
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataBannerJ
import com.ui.zjz.models.AmDataPhotoSize

class ZjzIndexViewModel : BaseViewModel() {

    // live data
    val liveDataPhotoSizeList = MutableLiveData<List<AmDataPhotoSize>>()
    val liveDataBannerList = MutableLiveData<List<AmDataBannerJ>>()

    fun getHomeData() {
        Log.d(TAG, "获取首页数据")
        val zjzIndexRepository = ZjzIndexRepository(this)
        zjzIndexRepository.requestHome()
    }

    fun callbackHomeData(apiData: AmResponse.ApiData<Any, Any>) {
        // 照片尺寸列表
        val sizeRootJsonStr: String = JsonHelper.extractJsonStr(apiData.detail, "photo_size")
        val gsonSize = Gson()
        // The reified kotson fromJson keeps the list's element type, so Gson builds
        // AmDataPhotoSize objects instead of generic maps.
        val photoSizeList: List<AmDataPhotoSize> =
            gsonSize.fromJson<List<AmDataPhotoSize>>(sizeRootJsonStr)

        // 首页 banner
        val bannerRootJsonStr: String = JsonHelper.extractJsonStr(apiData.detail, "banner")
        val gsonBanner = Gson()
        val bannerList: List<AmDataBannerJ> =
            gsonBanner.fromJson<List<AmDataBannerJ>>(bannerRootJsonStr)

        // Both lists are parsed before either is published, so a parse error leaves both LiveData
        // values unchanged. Setting value must happen on the main thread.
        liveDataPhotoSizeList.value = photoSizeList
        liveDataBannerList.value = bannerList
    }


    companion object {
        const val TAG = "ZjzIndexViewModel"
    }
}
