/*
 * Declares one Retrofit GET endpoint whose query parameters and headers both come from
 * caller-supplied maps, returning an unsent Call.
 */
package com.ui.zjz.zjzaboutus

import com.base.BaseApiService
import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface ZjzAboutUsApiService : BaseApiService {
    @GET("/api/photo/getAbout")
    fun aboutus(
        @QueryMap fieldMap: Map<String, String>,
        @HeaderMap headerMap: Map<String, String>
    ): Call<AmResponse<Any, Any>>
}
