/*
 * Declares the Retrofit GET endpoints for signing out and closing an account. Each takes query
 * parameters and headers as maps and returns an unstarted Call whose body parses into AmResponse.
 */
package com.ui.zjz.zjzsetting

import com.base.BaseApiService
import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface ZjzSettingApiService : BaseApiService {
    /*退出登录*/
    @GET("/api/photo/logout")
    fun logout(@QueryMap fieldMap: Map<String, String>, @HeaderMap headerMap: Map<String, String>): Call<AmResponse<Any, Any>>

    @GET("/api/photo/user/cancel")
    fun closeAccount(@QueryMap fieldMap: Map<String, String>, @HeaderMap headerMap: Map<String, String>): Call<AmResponse<Any, Any>>

}
