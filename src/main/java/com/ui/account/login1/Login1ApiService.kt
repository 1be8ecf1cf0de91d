/*
 * Declares the Retrofit login endpoint on top of BaseApiService.
 */
package com.ui.account.login1

import com.base.BaseApiService
import com.models.share.AmResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Login1ApiService:BaseApiService {
    /**
     * Sends each param entry as a form field; data.detail parses as AmDataLogin1.
     */
    @POST("/api/photo/user/login")
    @FormUrlEncoded
    fun zjzLogin(@FieldMap param : Map<String, String> ) : Call<AmResponse<AmDataLogin1, Any>>
}
