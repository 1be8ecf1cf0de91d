/*
 * Holds one process-wide Retrofit client with 20-second timeouts, Gson conversion and a Stetho
 * network interceptor, and turns service interfaces into callable implementations. The companion
 * creates this instance lazily. It also builds the Authorization header from a token stored as
 * JSON in shared preferences.
 */
package com.dorririx

import android.content.Context
import android.util.Log

import com.base.BaseViewModel
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.get
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.pelrorio.kakaxicm.baselib.config.ZConfig

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit工具类
 */
class HttpHelper private constructor(private val baseUrl: String) {

    private lateinit var retrofit: Retrofit

    /**
     * Runs in the constructor so retrofit is set before create can be called.
     */
    init {
        createRetrofit()
    }


    private fun createRetrofit() {

        val okHttpClient: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addNetworkInterceptor(StethoInterceptor()) //网络调试

        retrofit = Retrofit.Builder()
            .client(okHttpClient.build())
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }


    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {

        @Volatile
        private var instance: HttpHelper? = null

        // Double-checked locking on the @Volatile field creates a single instance. The base URL is
        // used only on the first call, and later calls return that instance whatever they pass.
        fun getRetrofitInstance(baseUrl: String): HttpHelper {
            if (null == instance) {
                synchronized(HttpHelper::class) {
                    if (null == instance) {
                        instance = HttpHelper(ZConfig.host(baseUrl))
                    }
                }
            }
            return instance!!
        }


        //请求失败提示
        fun requestError(array: Array<String>) {
            Log.d("请求失败", array.toString())
        }

        /**
         * 构造http header
         * @return 返回Map
         */
        fun getHeaderMap(viewModel: BaseViewModel): Map<String, String> {
            // The value is Bearer followed by a space and the stored token, for example Bearer abc
            // for token abc. With no stored user info the token is empty and only Bearer and the
            // space remain.
            val tokenStr = "Bearer ${getUserToken(viewModel.myContext)}"
            val map: MutableMap<String, String> = HashMap()
            map["Authorization"] = tokenStr
            return map
        }

        /**
         * 根据key从share preference取值，再从json取字段值
         */
        fun getUserToken(context: Context): String {
            val tokenKey = "api_token"
            return getUserInfo(tokenKey, context)
        }

        fun getUserInfo(field: String, context: Context): String {
            val sp = SharePrefHelper.getString("user", "user_info", context)
            // When the stored value is -, no JSON is parsed and the field comes back as an empty
            // string.
            if (sp == "-") {
                return ""
            }
            val gson = Gson()
            val jsonObj = gson.fromJson<JsonElement>(sp.toString())
            return jsonObj[field].asString
        }
    }
}
