/*
 * Retrofit interface for a GET request to the photo guide endpoint. It sends caller-supplied query
 * parameters and headers and returns an AmResponse call with untyped parameters.
 */
package com.ui.zjz.zjzcourse

import com.base.BaseApiService
import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface ZjzCourseApiService : BaseApiService {
    @GET("/api/photo/guide")
    fun course(
        @QueryMap fieldMap: Map<String, String>,
        @HeaderMap headerMap: Map<String, String>
    ): Call<AmResponse<Any, Any>>
}
