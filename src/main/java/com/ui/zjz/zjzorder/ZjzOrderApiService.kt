/*
 * Declares the Retrofit calls behind the order screen: a paged GET of orders, and form-encoded
 * POSTs that pay for an order again or change its package. Each call takes its parameters and its
 * request headers as maps, so callers build both for every request.
 */
package com.ui.zjz.zjzorder

import com.base.BaseApiService
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataOrder
import com.ui.zjz.models.AmDataSubmitOrderReturn
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ZjzOrderApiService:BaseApiService {
    @GET("/api/photo/order/index")
    fun orderList(@QueryMap fieldMap: Map<String, String>, @HeaderMap headerMap: Map<String, String>): Call<AmResponse<Any, List<AmDataOrder>>>

    @FormUrlEncoded
    @POST("/api/photo/order/payAgain")
    fun payAgain(@FieldMap fieldMap: Map<String, String>, @HeaderMap headerMap: Map<String, String>): Call<AmResponse<AmDataSubmitOrderReturn, Any>>

    @FormUrlEncoded
    @POST("/api/photo/order/updatePackage")
    fun updateOrderPkg(@FieldMap fieldMap: Map<String, String>, @HeaderMap headerMap: Map<String, String>): Call<AmResponse<Any, Any>>
}
