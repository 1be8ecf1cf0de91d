/*
 * Gives the UI the order operations and holds their results. Each request method creates a new
 * OrderRepository bound to this view model and returns at once. Later, the repository calls the
 * matching callback, which writes the result into a LiveData that observers read. LiveData.value
 * may only be set on the main thread, so the callbacks must arrive there. User info is not
 * published to observers: it is turned into JSON and stored through SharePrefHelper.
 */
package com.ui.zjz.order

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.base.BaseViewModel
import com.google.gson.Gson
import com.dorririx.SharePrefHelper
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataExpress
import com.ui.zjz.models.AmDataOrderPkg
import com.ui.zjz.models.AmDataSubmitOrderReturn
import com.ui.zjz.models.AmDataUserInfo

class OrderViewModel : BaseViewModel() {

    val liveDataSubmitOrder = MutableLiveData<AmDataSubmitOrderReturn>()
    val liveDataOrderPkg = MutableLiveData<Array<AmDataOrderPkg>>()
    val liveDataExpress = MutableLiveData<Array<AmDataExpress>>()
    val liveDataExpressInfo = MutableLiveData<Any>() //快递信息

    companion object {
        const val TAG = "PhotoViewModel"
    }

    fun submitOrder(params: Array<Pair<String, Int>>) {
        Log.d(TAG, "获取Splash数据")
        // A new repository, with its own Retrofit service, is built for every call, and nothing
        // keeps a reference to it after the call is enqueued.
        OrderRepository(this).confirmOrder(params)
    }

    fun callback(apiData: AmResponse.ApiData<AmDataSubmitOrderReturn, Any?>) {
        // Submitting an order yields a single object in detail, whereas the package and express
        // lookups below read list.
        liveDataSubmitOrder.value = apiData.detail
    }


    fun getOrderPackage() {
        OrderRepository(this).getOrderPackage()
    }

    fun getOrderPackageCallback(apiData: AmResponse.ApiData<Any?, Array<AmDataOrderPkg>>) {
        liveDataOrderPkg.value = apiData.list
    }

    fun getExpress() {
        OrderRepository(this).getExpress()
    }

    fun getExpressCallback(apiData: AmResponse.ApiData<Any?, Array<AmDataExpress>>) {
        liveDataExpress.value = apiData.list
    }

    fun submitExpressInfo(paramsMap: Map<String, String>) {
        OrderRepository(this).submitExpressInfo(paramsMap)
    }

    fun submitExpressInfoCallBack(apiData: AmResponse.ApiData<Any?, Any?>) {
        // Observers receive the whole ApiData wrapper, not its detail or list.
        liveDataExpressInfo.value = apiData
    }

    fun getUserInfo() {
        OrderRepository(this).getUserInfo()
    }

    fun getUserInfoCallBack(apiData: AmResponse.ApiData<AmDataUserInfo, Any?>) {
        var gson = Gson()

        Log.d("USER_INFO", gson.toJson(apiData.detail))
        // Gson serializes a null detail as the text "null", so that text is what would be stored
        // under these keys.
        SharePrefHelper.putString("user", "user_info", gson.toJson(apiData.detail), getMyContext())

    }


}
