/*
 * Retrofit endpoint for sending feedback as a POST, with fields sent as URL query parameters, not
 * a body, plus caller-supplied headers.
 */
package com.ui.zjz.zjzme

import com.base.BaseApiService
import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ZjzFeedbackApiService : BaseApiService {

    @POST("/api/photo/feedback")
    fun addFeedback(
        @QueryMap fieldMap: Map<String, String>,
        @HeaderMap headerMap: Map<String, String>
    ): Call<AmResponse<Any, Any>>

}
