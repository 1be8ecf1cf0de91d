/*
 * Retrofit endpoint that fetches the current user's info by GET, with caller-supplied query
 * parameters and headers. ZjzMeRepository.requestMe calls it.
 */
package com.ui.zjz.zjzme

import com.base.BaseApiService
import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface ZjzMeApiService : BaseApiService {

    @GET("/api/photo/user/getUserInfo")
    fun me(
        @QueryMap fieldMap: Map<String, String>,
        @HeaderMap headerMap: Map<String, String>
    ): Call<AmResponse<Any, Any>>

}
