/*
 * Declares the Retrofit GET endpoint for the privacy policy. The caller supplies the query
 * parameters and headers whole, as maps.
 */
package com.ui.zjz.zjzprivacy

import com.base.BaseApiService
import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface ZjzPrivacyApiService: BaseApiService {
    @GET("/api/photo/getPrivacyPolicy")
    fun privacy(
        @QueryMap params: Map<String, String?>,
        @HeaderMap headers: Map<String, String>
    ): Call<AmResponse<Any, Any>>
}
