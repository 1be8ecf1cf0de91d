/*
 * Holds the privacy policy as LiveData. getPrivacyData starts a request through a new repository,
 * which later calls callbackPrivacyData to parse and publish the result.
 */
package com.ui.zjz.zjzprivacy

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.base.BaseViewModel
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.dorririx.JsonHelper
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataPrivacy

class ZjzPrivacyViewModel: BaseViewModel() {

    val liveDataPrivacy = MutableLiveData<AmDataPrivacy>();

    companion object{
        const val TAG ="ZjzIndexViewModel";
    }

    fun getPrivacyData(){
        Log.d(TAG, "获取首页数据")
        val repository = ZjzPrivacyRepository(this);
        repository.requestPrivacy();
    }

    fun callbackPrivacyData(apiData: AmResponse.ApiData<Any, Any>) {
        val detail = apiData.detail;
        // Takes the post_append part of the detail as a JSON string, which Gson then maps onto
        // AmDataPrivacy.
        val jsonString = JsonHelper.extractJsonStr(detail, "post_append");
        val gson = Gson();
        val privacyData = gson.fromJson<AmDataPrivacy>(jsonString);
        // Uses the main-thread setter, so active observers are notified with the parsed policy.
        liveDataPrivacy.value = privacyData;
    }

}
