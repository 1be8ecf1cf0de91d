/*
 * Starts photo requests and exposes their results as LiveData for observers. Each request method
 * creates a fresh PhotoRepository, which later calls callback, callbackFail or uploadCallback to
 * publish the response's detail.
 */
package com.ui.zjz.photo

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.base.BaseViewModel
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataRemoveBgPhoto
import com.ui.zjz.models.AmDataUploadPhoto

class PhotoViewModel : BaseViewModel() {

    val liveDataRemoveBg = MutableLiveData<AmDataRemoveBgPhoto>()
    val liveDataUpload = MutableLiveData<AmDataUploadPhoto>()

    companion object {
        const val TAG = "PhotoViewModel"
    }

    fun removePhotoBg(path: String, forPhotoLibImgOri: Int) {
        Log.d(TAG, "获取Splash数据")
        PhotoRepository(this).fetchRemoveBgPhoto(path, forPhotoLibImgOri)
    }

    fun callback(apiData: AmResponse.ApiData<AmDataRemoveBgPhoto, Any>) {
        // Setting value must happen on the main thread, so these callbacks depend on being invoked
        // there.
        liveDataRemoveBg.value = apiData.detail
    }

    fun callbackFail() {
        // Observers receive null when the response code is non-zero or the body is missing.
        liveDataRemoveBg.value = null
    }

    fun uploadPhoto(base64Data: String) {
        PhotoRepository(this).uploadPhoto(base64Data)
    }

    fun uploadCallback(apiData: AmResponse.ApiData<AmDataUploadPhoto, Any>) {
        liveDataUpload.value = apiData.detail
    }

}
