/*
 * Passes order list, package change and repeat payment requests from the fragment to a fresh
 * ZjzOrderRepository for each call. It turns each repository callback into a LiveData value that
 * the fragment observes. The callbacks set value directly, so they must run on the main thread,
 * which is where Retrofit on Android delivers enqueue callbacks.
 */
package com.ui.zjz.zjzorder

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.base.BaseViewModel
import com.models.share.AmDataPagination
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataOrder
import com.ui.zjz.models.AmDataSubmitOrderReturn

class ZjzOrderListViewModel : BaseViewModel() {

    companion object {
        const val TAG = "ZjzOrderListViewModel"
    }

    /**
     * Pairs one page of orders with its pagination, so the observer can tell page 1 from later
     * pages.
     */
    val liveDataOrderList = MutableLiveData<Pair<List<AmDataOrder>, AmDataPagination>>()
    val liveDataChangePkg = MutableLiveData<Any>()
    val liveDataPayConfig = MutableLiveData<AmDataSubmitOrderReturn>()


    fun getOrderListData(current: Int = 1) {
        Log.d("ZjzIndexViewModel", "获取订单数据")

        ZjzOrderRepository(this).requestOrderList(current)
    }

    fun callbackGetOrderList(apiData: AmResponse.ApiData<Any, List<AmDataOrder>>) {
        liveDataOrderList.value = Pair(apiData.list, apiData.pagination)
    }

    fun changeOrderPkgInfo(orderId: String, pkgId: String, isVip: String) {
        ZjzOrderRepository(this).changeCurrentOrderPkgInfo(orderId,pkgId,isVip)
    }

    fun callbackChangeOrderPkgInfo(apiData: AmResponse.ApiData<Any, Any>) {
        // The value is only a signal; its observer reloads page 1 and ignores the content.
        liveDataChangePkg.value = System.currentTimeMillis().toString()
    }

    fun payAgain(orderId: String) {
        Log.d("PhotoViewModel", "获取Splash数据")
        ZjzOrderRepository(this).payAgain(orderId)
    }

    fun callbackPayAgain(apiData: AmResponse.ApiData<AmDataSubmitOrderReturn, Any>) {
        liveDataPayConfig.value = apiData.detail

    }
}
