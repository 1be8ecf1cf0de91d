/*
 * Declares two form-encoded Retrofit POST endpoints: one uploads a base64 image and one requests
 * background removal. Each takes caller-built form fields and headers and returns a Call that the
 * caller must execute or enqueue.
 */
package com.ui.zjz.photo

import com.models.share.AmResponse
import com.ui.zjz.models.AmDataRemoveBgPhoto
import com.ui.zjz.models.AmDataUploadPhoto
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PhotoApiService {

    @FormUrlEncoded
    @POST("/api/admin/file/uploadByBase64/2")
    fun uploadImage(@FieldMap fields: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<AmResponse<AmDataUploadPhoto, Any>>

    @FormUrlEncoded
    @POST("/api/photo/vision/file/segmentBody")
    fun removePhotoBg(@FieldMap fields: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<AmResponse<AmDataRemoveBgPhoto, Any>>

}
