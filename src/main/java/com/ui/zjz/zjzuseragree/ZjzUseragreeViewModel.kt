/*
 * Holds the loaded agreement in LiveData for the fragment to observe. getUseragreeData starts a
 * repository request, and the repository calls back with the response data, which is parsed and
 * stored.
 */
package com.ui.zjz.zjzuseragree

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.base.BaseViewModel
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.dorririx.JsonHelper
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataUseragree

class ZjzUseragreeViewModel : BaseViewModel() {
    private val liveDataUseragree = MutableLiveData<AmDataUseragree>()

    companion object {
        const val TAG = "liveDataUseragree"
    }

    fun getLiveDataUseragree(): MutableLiveData<AmDataUseragree> {
        return liveDataUseragree
    }

    fun getUseragreeData() {
        Log.d(TAG, "获取首页数据")
        // Each call builds a new repository that keeps a reference to this ViewModel for its
        // callback.
        val repository = ZjzUseragreeRepository(this)
        repository.requestUseragree()
    }

    fun callbackUseragreeData(apiData: AmResponse.ApiData<Any, Any>) {
        val jsonString = apiData.detail
        // The agreement JSON sits under post_append inside detail, and only that part is parsed.
        val postAppendJsonString = JsonHelper.extractJsonStr(jsonString, "post_append")
        val gson = Gson()
        val amData: AmDataUseragree = gson.fromJson<AmDataUseragree>(postAppendJsonString)
        liveDataUseragree.value = amData
    }
}
