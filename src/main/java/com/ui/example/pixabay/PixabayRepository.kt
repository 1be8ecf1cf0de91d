/*
 * Starts an asynchronous Pixabay photo search and hands the results back through LiveData.
 * fetchPhotoList builds a Retrofit service for the Pixabay host, fills an insertion-ordered query
 * map with the key, page size, page number and keyword, and enqueues the call. It returns an empty
 * MutableLiveData at once, and onResponse sets the hit list into it later, so callers must observe
 * it rather than read it right away.
 */
package com.ui.example.pixabay

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.dorririx.HttpHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PixabayRepository {
    companion object {
        public val AM_TAG = "PixabayRepository"
        fun fetchPhotoList(
            keyword: String,
            pageSize: Int = 10,
            page: Int = 1
        ): MutableLiveData<List<AmDataPixabay.PhotoItem>> {
            val liveData = MutableLiveData<List<AmDataPixabay.PhotoItem>>()
            //创建ApiService
            val service = HttpHelper.getRetrofitInstance(PixabayConfig.PIXABAY_URL)
                .create(PixabayApiService::class.java)
            //参数设置
            val fieldMap = LinkedHashMap<String, String>()
            fieldMap["key"] = PixabayConfig.PIXABAY_KEY
            fieldMap["perPage"] = pageSize.toString()
            fieldMap["page"] = page.toString()
            fieldMap["q"] = keyword
            //网络请求
            service.getPhotoList(fieldMap).enqueue(object : Callback<AmDataPixabay> {
                //成功回调
                override fun onResponse(
                    call: Call<AmDataPixabay>,
                    response: Response<AmDataPixabay>
                ) {
                    Log.d(AM_TAG, "网络请求成功")
                    Log.d(AM_TAG, "网络请求成功${response.body().toString()}")
                    //解析传递数据
                    val amDataPixabay = response.body();
                    // A response with no body, such as an error status, leaves the LiveData unset,
                    // as onFailure also does.
                    if (amDataPixabay != null) {
                        val hitsArr = amDataPixabay.hits
                        liveData.value = hitsArr
                    }
                }

                //失败回调
                override fun onFailure(call: Call<AmDataPixabay>, t: Throwable) {
                    Log.d(AM_TAG, "网络请求失败")
                    //TODO:请求失败处理
                }
            })
            //返回数据
            return liveData
        }

    }
}
