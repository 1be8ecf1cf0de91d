/*
 * Keeps the latest feedback reply for the screen. Each submission builds a new repository, and its
 * callback stores the raw response here.
 */
package com.ui.zjz.zjzfeedback

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.base.BaseViewModel
import com.models.share.AmResponse
import retrofit2.Response

class ZjzFeedbackViewModel: BaseViewModel() {
    val liveDataFeedbackDetail = MutableLiveData<Any>()
    companion object {
        const val TAG = "ZjzFeedbackViewModel"
    }
    fun subFeedbackContent(paramsMap: Map<String, String>) {
        val repositoryFeedback = ZjzFeedbackRepository(this)
        repositoryFeedback.submitFeedback(paramsMap)
    }
    fun callbackFeedbackData(response: Response<AmResponse<Any, Any>>) {
        Log.d(response.toString(), "获取请求成功返回内容")
        // Stores the whole Response, not just its body, so observers see the status as well as any
        // payload.
        liveDataFeedbackDetail.value = response
    }

}
