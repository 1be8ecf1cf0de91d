/*
 * Declares Retrofit GET endpoints for home, guide and user update. Each one sends a query map and
 * a header map and returns an untyped AmResponse that callers parse. A leading slash resolves each
 * path from the host root.
 */
package com.ui.zjz.zjzindex

import com.base.BaseApiService
import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface ZjzIndexApiService : BaseApiService {
    @GET("/api/photo/home")
    fun home(
        @QueryMap fieldMap: Map<String, String>,
        @HeaderMap headerMap : Map<String, String>
    ): Call<AmResponse<Any, Any>>

    @GET("/api/photo/guide")
    fun course(
        @QueryMap fieldMap: Map<String, String>,
        @HeaderMap headerMap : Map<String, String>
    ): Call<AmResponse<Any, Any>>

    @GET("/api/photo/user/update")
    fun agreePrivacy(
        @QueryMap fieldMap: Map<String, String>,
        @HeaderMap headerMap : Map<String, String>
    ): Call<AmResponse<Any, Any>>
}
