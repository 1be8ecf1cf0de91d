/*
 * Sends the order-screen HTTP requests and returns their results to an OrderViewModel. Each public
 * method builds a Retrofit call through OrderApiService, with headers that HttpHelper derives from
 * the view model, and enqueues it asynchronously. On a response, it passes the body's data to the
 * matching callback on that same view model. The view model therefore supplies the request headers
 * and also receives the results, so each repository is tied to one OrderViewModel. A response with
 * no body goes down the same onFailure path as a transport error; that path only logs and shows a
 * toast, and the view model gets no callback.
 */
package com.ui.zjz.order

import android.util.Log
import com.base.BaseRepository
import com.dorririx.HttpHelper
import com.models.share.AmResponse
import com.ui.zjz.models.AmDataExpress
import com.ui.zjz.models.AmDataOrderPkg
import com.ui.zjz.models.AmDataSubmitOrderReturn
import com.ui.zjz.models.AmDataUserInfo
import com.ui.zjz.photo.PhotoRepository
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class OrderRepository(initViewModel: OrderViewModel): BaseRepository() {

    var viewModel: OrderViewModel = initViewModel
    val apiService: OrderApiService

    val httpClient = HttpHelper.getRetrofitInstance("https://service.example")

    /**
     * Kotlin runs property initializers and init blocks in the order they are declared, so
     * httpClient is already set when this block runs; moving this block above httpClient would
     * leave it uninitialized.
     */
    init {
        apiService = httpClient.create(OrderApiService::class.java)
    }

    companion object {
        val TAG = "OrderRepository"
    }

    /**
     * Turns each pair's Int into its decimal string and keeps insertion order, so ("pkg", 3),
     * ("num", 1) becomes {pkg="3", num="1"}. With a duplicate key, the last value is kept at the
     * first key's position, and an empty array sends an empty map.
     */
    fun confirmOrder(params: Array<Pair<String, Int>>) {

        var paramsMap = LinkedHashMap<String, String>()

        for (pair in params) {
            paramsMap.put(pair.first, pair.second.toString())
        }

        apiService.confirmOrder(paramsMap, HttpHelper.getHeaderMap(viewModel)).

            enqueue(object : Callback<AmResponse<AmDataSubmitOrderReturn, Any>> {
                override fun onResponse(
                    call: Call<AmResponse<AmDataSubmitOrderReturn, Any>>,
                    response: Response<AmResponse<AmDataSubmitOrderReturn, Any>>
                ) {
                    Log.d(TAG, "请求成功: ${response.body()}")
                    // Retrofit gives a null body for non-2xx responses and for an empty body.
                    // Returning through onFailure stops this method here, so the !! below is
                    // reached only with a non-null body. onFailure does not read the HttpException
                    // it is given.
                    if (response.body() == null) return onFailure(call, HttpException(response))
                    // Only the response's data wrapper is passed on; the view model decides
                    // whether it reads detail or list.
                    viewModel.callback(response.body()!!.data)
                }
                override fun onFailure(
                    call: Call<AmResponse<AmDataSubmitOrderReturn, Any>>,
                    t: Throwable
                ) {
                    Log.d(TAG, "请求失败")
                    MainThreadUtils.toast("请求失败")
                }
            })
    }

    fun getOrderPackage() {
        apiService.getOrderPackage(HttpHelper.getHeaderMap(viewModel)).
            enqueue(object : Callback<AmResponse<Any, Array<AmDataOrderPkg>>> {
                override fun onResponse(
                    call: Call<AmResponse<Any, Array<AmDataOrderPkg>>>,
                    response: Response<AmResponse<Any, Array<AmDataOrderPkg>>>
                ) {
                    // These handlers log under PhotoRepository's tag, not this class's TAG, so
                    // filtering the log by TAG will not show them.
                    Log.d(PhotoRepository.TAG, "getOrderPackage - > 请求成功: ${response.body()}")
                    if (response.body() == null) return onFailure(call, HttpException(response))
                    viewModel.getOrderPackageCallback(response.body()!!.data)
                }
                override fun onFailure(
                    call: Call<AmResponse<Any, Array<AmDataOrderPkg>>>,
                    t: Throwable
                ) {
                    Log.d(PhotoRepository.TAG, "请求失败")
                    MainThreadUtils.toast("请求失败")
                }
            })
    }

    fun getExpress() {
        var paramsMap = LinkedHashMap<String, String>()
        // This query value is fixed and the method takes no arguments, so every call asks the
        // server for the same kind of list.
        paramsMap["nickname"] = "ship_type"

        apiService.getExpress(paramsMap, HttpHelper.getHeaderMap(viewModel)).
            enqueue(object : Callback<AmResponse<Any, Array<AmDataExpress>>> {
                override fun onResponse(
                    call: Call<AmResponse<Any, Array<AmDataExpress>>>,
                    response: Response<AmResponse<Any, Array<AmDataExpress>>>
                ) {
                    Log.d(PhotoRepository.TAG, "请求成功: ${response.body()}")
                    if (response.body() == null) return onFailure(call, HttpException(response))
                    viewModel.getExpressCallback(response.body()!!.data)
                }
                override fun onFailure(
                    call: Call<AmResponse<Any, Array<AmDataExpress>>>,
                    t: Throwable
                ) {
                    Log.d(PhotoRepository.TAG, "请求失败")
                    MainThreadUtils.toast("请求失败")
                }
            })
    }

    /**
     * The caller's map is sent unchanged, so the caller chooses its keys and values.
     */
    fun submitExpressInfo(paramsMap: Map<String, String>) {
        apiService.submitExpressInfo(paramsMap, HttpHelper.getHeaderMap(viewModel)).
            enqueue(object : Callback<AmResponse<Any, Any>> {
                override fun onResponse(
                    call: Call<AmResponse<Any, Any>>,
                    response: Response<AmResponse<Any, Any>>
                ) {
                    Log.d(TAG, "请求成功: ${response.body()}")
                    if (response.body() == null) return onFailure(call, HttpException(response))
                    // The view model stores this data as a whole and does not look inside it.
                    viewModel.submitExpressInfoCallBack(response.body()!!.data)
                }
                override fun onFailure(
                    call: Call<AmResponse<Any, Any>>,
                    t: Throwable
                ) {
                    Log.d(TAG, "请求失败")
                    MainThreadUtils.toast("请求失败")
                }
            })
    }

    /**
     * Takes no parameters; the request carries only the header map, so the header map is what
     * selects the user.
     */
    fun getUserInfo() {

        apiService.getUserInfo(HttpHelper.getHeaderMap(viewModel)).
            enqueue(object : Callback<AmResponse<AmDataUserInfo, Any>> {
                override fun onResponse(
                    call: Call<AmResponse<AmDataUserInfo, Any>>,
                    response: Response<AmResponse<AmDataUserInfo, Any>>
                ) {
                    Log.d(PhotoRepository.TAG, "请求成功: ${response.body()}")
                    if (response.body() == null) return onFailure(call, HttpException(response))
                    viewModel.getUserInfoCallBack(response.body()!!.data)
                }
                override fun onFailure(
                    call: Call<AmResponse<AmDataUserInfo, Any>>,
                    t: Throwable
                ) {
                    Log.d(PhotoRepository.TAG, "请求失败")
                    MainThreadUtils.toast("请求失败")
                }
            })
    }
}
