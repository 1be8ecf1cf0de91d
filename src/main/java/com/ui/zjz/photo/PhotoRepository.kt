/*
 * Sends photo requests for PhotoViewModel and hands the results back to it. Background removal
 * loads the image file as a Bitmap, may rotate it, base64-encodes it inside a fixed wrapper string
 * and posts it as form fields. Upload applies the same wrapper to data that is already base64.
 * Both calls are enqueued, so the methods return at once and results arrive later through the view
 * model's callback methods.
 */
package com.ui.zjz.photo

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import com.base.BaseRepository
import com.dorririx.BitmapHelper
import com.dorririx.HttpHelper
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataRemoveBgPhoto
import com.ui.zjz.models.AmDataUploadPhoto
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class PhotoRepository(initViewModel: PhotoViewModel) : BaseRepository() {

    /**
     * The view model supplies the context for loading the bitmap and the request headers, and it
     * receives the parsed results.
     */
    var viewModel: PhotoViewModel = initViewModel
    private val httpClient = HttpHelper.getRetrofitInstance("https://photo-api.example")
    /**
     * PhotoViewModel builds a new repository for every request, so this client and service are
     * created once per call.
     */
    private val apiService: PhotoApiService = httpClient.create(PhotoApiService::class.java)

    companion object {
        val TAG = "PhotoRepository"
    }

    /**
     * Only forPhotoLibImgOri equal to 90 changes the image; values such as 0, 180 or 270 send the
     * bitmap as it was loaded.
     */
    fun fetchRemoveBgPhoto(imgPath: String, forPhotoLibImgOri: Int) {
        val file = File(imgPath)
        val uri = Uri.fromFile(file)
        var imgBitmap = BitmapHelper.getBitmapFormUri(viewModel.myContext, uri)

        // Library images reported at 90 degrees are turned by 180 degrees
        if (forPhotoLibImgOri == 90) {
            var matrix = Matrix()
            matrix.postRotate(180f)
            imgBitmap = Bitmap.createBitmap(imgBitmap, 0, 0, imgBitmap.width, imgBitmap.height, matrix, true)
        }

        val imgBase64 = "<img src='data:img/jpg;base64,'${BitmapHelper.bitmapToBase64(imgBitmap)}'>"

        val queryParams = mutableMapOf<String, String>()
        // The type field tells the two requests apart: uploadPhoto sends "base64" here, while this
        // call sends "image".
        queryParams["type"] = "image"
        queryParams["fileBase64"] = imgBase64

        apiService.removePhotoBg(queryParams, HttpHelper.getHeaderMap(viewModel)).enqueue(object : Callback<AmResponse<AmDataRemoveBgPhoto, Any>> {
            // Transport failures only log and toast. The view model is not notified, so
            // liveDataRemoveBg keeps its previous value.
            override fun onFailure(call: Call<AmResponse<AmDataRemoveBgPhoto, Any>>, t: Throwable) {
                Log.d(TAG, "请求失败")
                MainThreadUtils.toast("请求失败")
            }

            override fun onResponse(call: Call<AmResponse<AmDataRemoveBgPhoto, Any>>, response: Response<AmResponse<AmDataRemoveBgPhoto, Any>>) {
                Log.d(TAG, "请求成功: ${response.toString()}")
                // A null body makes the comparison null rather than 0, so a missing body also goes
                // to callbackFail and clears liveDataRemoveBg.
                if (response.body()?.code == 0) {
                    viewModel.callback(response.body()!!.data)
                } else {
                    viewModel.callbackFail()
                }
            }
        })
    }

    fun uploadPhoto(base64Data: String) {
        val imgBase64 = "<img src='data:img/jpg;base64,'${base64Data}'>"

        val queryParams = mutableMapOf<String, String>()
        queryParams["type"] = "base64"
        queryParams["fileBase64"] = imgBase64

        apiService.uploadImage(queryParams, HttpHelper.getHeaderMap(viewModel)).enqueue(object : Callback<AmResponse<AmDataUploadPhoto, Any>> {
            override fun onFailure(call: Call<AmResponse<AmDataUploadPhoto, Any>>, t: Throwable) {
                Log.d(TAG, "请求失败")
                MainThreadUtils.toast("请求失败")
            }

            override fun onResponse(call: Call<AmResponse<AmDataUploadPhoto, Any>>, response: Response<AmResponse<AmDataUploadPhoto, Any>>) {
                Log.d(TAG, "请求成功: ${response.body()}")
                // A missing body is routed through onFailure, so it only logs and toasts and the
                // view model is not told. A body with any code is passed on without a check.
                if (response.body() == null) return onFailure(call, HttpException(response))
                viewModel.uploadCallback(response.body()!!.data)
            }
        })
    }

}
