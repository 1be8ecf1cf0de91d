/*
 * Declares the Retrofit search call that PixabayRepository enqueues.
 */
package com.ui.example.pixabay

import com.base.BaseApiService

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PixabayApiService : BaseApiService {
    /**
     * The leading slash resolves against the host root.
     */
    @GET("/api")
    fun getPhotoList(
        @QueryMap fieldMap: Map<String, String>
    ): Call<AmDataPixabay>
}
