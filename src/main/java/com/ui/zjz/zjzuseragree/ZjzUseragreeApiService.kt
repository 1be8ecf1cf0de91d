/*
 * Declares the Retrofit GET endpoint for the privacy agreement, sending each entry of the two maps
 * as a query parameter or a request header.
 */
package com.ui.zjz.zjzuseragree

import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface ZjzUseragreeApiService {
    @GET("/api/photo/getPrivacyAgreement")
    fun useragree(
        @QueryMap fieldMap: Map<String, @JvmSuppressWildcards String>,
        @HeaderMap headerMap: Map<String, @JvmSuppressWildcards String>
    ): Call<AmResponse<Any, Any>>
}
