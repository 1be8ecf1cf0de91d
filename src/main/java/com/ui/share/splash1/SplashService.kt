/*
 * Declares a Retrofit GET endpoint for splash data that sends a map as query parameters and
 * returns an unexecuted Call.
 */
package com.ui.share.splash1

import com.base.BaseApiService
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataConfig
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SplashService : BaseApiService {
    /**
     * 获取开屏数据
     */
    @GET("/api/photo/open/page")
    fun splashData(@QueryMap fieldMap: Map<String, String>):
            Call<AmResponse<AmDataConfig, Any>>
}
