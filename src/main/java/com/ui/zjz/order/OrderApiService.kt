/*
 * Declares the HTTP endpoints of the photo order flow with Retrofit: loading order packages,
 * express options and user info, creating an order, and attaching receiver details after payment.
 * Every method takes its request headers as a map supplied by the caller. Each one returns a Call
 * that the caller still has to execute or enqueue.
 */
package com.ui.zjz.order

import com.models.share.AmResponse
import com.ui.zjz.models.AmDataExpress
import com.ui.zjz.models.AmDataOrderPkg
import com.ui.zjz.models.AmDataSubmitOrderReturn
import com.ui.zjz.models.AmDataUserInfo
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Both POST methods are form-encoded, so each fieldMap entry becomes one form field. getExpress
 * instead sends its map as URL query parameters.
 */
interface OrderApiService {

    // 获取订单套餐
    @GET("/api/photo/order/package")
    fun getOrderPackage(
        @HeaderMap headerMap: Map<String, String>
    ): Call<AmResponse<Any, Array<AmDataOrderPkg>>>

    // 获取快递信息
    @GET("/api/photo/order/getDictItemsByNickname")
    fun getExpress(
        @QueryMap fieldMap: Map<String, String>,
        @HeaderMap headerMap: Map<String, String>
    ): Call<AmResponse<Any, Array<AmDataExpress>>>

    //获取用户信息
    @GET("/api/photo/user/getUserInfo")
    fun getUserInfo(
        @HeaderMap headerMap: Map<String, String>
    ): Call<AmResponse<AmDataUserInfo, Any>>

    // 确认创建订单
    @POST("/api/photo/order/create")
    @FormUrlEncoded
    fun confirmOrder(
        @FieldMap fieldMap: Map<String, String>,
        @HeaderMap headerMap: Map<String, String>
    ): Call<AmResponse<AmDataSubmitOrderReturn, Any>>

    //支付成功后设置邮寄信息
    @POST("/api/photo/order/addOrderReceiverInfo")
    @FormUrlEncoded
    fun submitExpressInfo(
        @FieldMap fieldMap: Map<String, String>,
        @HeaderMap headerMap: Map<String, String>
    ): Call<AmResponse<Any, Any>>

}
