/*
 * Sends the order screen's three requests through ZjzOrderApiService and reports each successful
 * reply to the ZjzOrderListViewModel given at construction. Each method builds its service and
 * parameter map, adds headers from HttpHelper, and enqueues the call, so it returns before the
 * reply arrives. A reply without a body goes to the same onFailure path as a network error. For
 * the list and repeat payment requests, that path logs the failure and shows a toast.
 */
package com.ui.zjz.zjzorder

import android.util.Log
import com.base.BaseRepository
import com.dorririx.HttpHelper
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataOrder
import com.ui.zjz.models.AmDataSubmitOrderReturn
import com.ui.zjz.order.OrderRepository
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ZjzOrderRepository(initViewModel: ZjzOrderListViewModel) : BaseRepository() {

    companion object {
        const val TAG = "zjz_orderList_repository"
    }

    /**
     * Receiver of the callback methods; every successful reply is passed here.
     */
    var viewModel = initViewModel

    fun requestOrderList(current: Int) {
        val orderListService = HttpHelper.getRetrofitInstance("https://api.example").create(ZjzOrderApiService::class.java)
        val fieldMap = mutableMapOf<String, String>()
        fieldMap["key"] = "YOUR_API_KEY"
        // Page number sent as the current query parameter, e.g. 2 for the second page.
        fieldMap["current"] = "$current"
        orderListService.orderList(fieldMap,HttpHelper.getHeaderMap(viewModel)).enqueue(object :
            Callback<AmResponse<Any, List<AmDataOrder>>> {
            override fun onResponse(
                call: Call<AmResponse<Any, List<AmDataOrder>>>,
                response: Response<AmResponse<Any, List<AmDataOrder>>>
            ) {
                Log.d("orderList->", "请求成功: ${response.body()}")
                // body() is null for any non-2xx reply, which is handled as a failure.
                val body = response.body() ?: return onFailure(call, HttpException(response))

                // Only the data part of the reply reaches the view model, which takes its list and
                // pagination.
                viewModel.callbackGetOrderList(body.data)
            }

            override fun onFailure(call: Call<AmResponse<Any, List<AmDataOrder>>>, t: Throwable) {
                Log.d("orderList->", "请求失败")
                Log.d("error-> ",t.toString())
                MainThreadUtils.toast("请求失败")
            }
        })

    }

    fun changeCurrentOrderPkgInfo(orderId: String, pkgId: String, isVip: String) {
        val orderListService = HttpHelper.getRetrofitInstance("https://api.example").create(ZjzOrderApiService::class.java)
        val fieldMap = mutableMapOf<String, String>()

        // Form fields sent to updatePackage; isVip is passed through unchanged as is_buy_member.
        fieldMap["order_id"] = orderId
        fieldMap["package_id"] = pkgId
        fieldMap["is_buy_member"] = isVip

        orderListService.updateOrderPkg(fieldMap,HttpHelper.getHeaderMap(viewModel)).enqueue(object : Callback<AmResponse<Any, Any>> {
            override fun onResponse(
                    call: Call<AmResponse<Any, Any>>,
                    response: Response<AmResponse<Any, Any>>
            ) {
                Log.d("updateOrderPkg->", "请求成功: ${response.body()}")
                val body = response.body() ?: return onFailure(call, HttpException(response))

                // On success the view model signals the fragment, which reloads page 1.
                viewModel.callbackChangeOrderPkgInfo(body.data)
            }

            override fun onFailure(call: Call<AmResponse<Any, Any>>, t: Throwable) {

            }
        })
    }

    fun payAgain(orderId: String) {
        val orderListService = HttpHelper.getRetrofitInstance("https://api.example").create(ZjzOrderApiService::class.java)

        val fieldMap = mutableMapOf<String, String>()
        // Only the order id is sent; the view model reads the payment data from the reply's
        // detail.
        fieldMap["order_id"] = orderId

        orderListService.payAgain(fieldMap,HttpHelper.getHeaderMap(viewModel)).enqueue(object : Callback<AmResponse<AmDataSubmitOrderReturn, Any>> {
            override fun onResponse(
                    call: Call<AmResponse<AmDataSubmitOrderReturn, Any>>,
                    response: Response<AmResponse<AmDataSubmitOrderReturn, Any>>
            ) {
                Log.d(OrderRepository.TAG, "请求成功: ${response.body()}")
                val body = response.body() ?: return onFailure(call, HttpException(response))

                // body.data carries the payment config that the fragment uses to start WeChat Pay.
                viewModel.callbackPayAgain(body.data)
            }

            override fun onFailure(call: Call<AmResponse<AmDataSubmitOrderReturn, Any>>, t: Throwable) {
                Log.d(OrderRepository.TAG, "请求失败")
                MainThreadUtils.toast("请求失败")
            }
        })
    }

}
