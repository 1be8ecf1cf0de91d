/*
 * Shows the user's orders page by page, with pull-to-refresh and loading on scroll to the end, and
 * starts package changes and repeat payments for listed orders. Row callbacks and scrolling call
 * into ZjzOrderListViewModel. Its LiveData results reach the observers set in onActivityCreated,
 * which rewrite the orders list and the paging fields current, loading and hasMore. Those fields
 * gate the scroll listener. A repeat payment stores the order in shared preferences before opening
 * WeChat Pay.
 */
package com.ui.zjz.zjzorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.LoadMoreWrapper
import com.dorririx.LoadState
import com.dorririx.SharePrefHelper
import com.garsalin.myphoto.R
import com.garsalin.myphoto.databinding.FragmentZjzOrderListBinding
import com.ui.zjz.models.AmDataOrder
import com.ui.zjz.models.AmDataSubmitOrderReturn
import com.ui.zjz.order.ConfirmOrderActivity

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 我的订单：分页加载订单列表，下拉刷新；每个订单可修改套餐、再次支付、查看物流、下载照片
 */
class ZjzOrderListFragment : Fragment() {
    private val orderListViewModel: ZjzOrderListViewModel by viewModels()
    private lateinit var binding: FragmentZjzOrderListBinding
    /**
     * Backing list handed to ZjzMyOrderAdapter; the list observer clears it for page 1 and appends
     * to it for later pages.
     */
    private val orders = ArrayList<AmDataOrder>()
    private lateinit var loadMoreWrapper: LoadMoreWrapper
    /**
     * Last page number the server returned; the next scroll load asks for current + 1.
     */
    private var current = 1
    /**
     * True from loadOrders until the list observer runs, which keeps the scroll listener from
     * requesting a page twice.
     */
    private var loading = false
    private var hasMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderListViewModel.setMyContext(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentZjzOrderListBinding.inflate(layoutInflater)
        val orderAdapter = ZjzMyOrderAdapter(orders, requireContext(), requireActivity())
        orderAdapter.setOnChangePkgListener(object : ZjzMyOrderAdapter.OnChangePkgListener {
            override fun onChange(orderId: String, pkgId: String, isVip: String) {
                orderListViewModel.changeOrderPkgInfo(orderId, pkgId, isVip)
            }

            override fun onPayAgain(orderId: String) {
                orderListViewModel.payAgain(orderId)
            }
        })
        loadMoreWrapper = LoadMoreWrapper(orderAdapter)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.zjzOrderListRecyclerView.layoutManager = layoutManager
        binding.zjzOrderListRecyclerView.adapter = loadMoreWrapper
        // 滑到底部时加载下一页
        binding.zjzOrderListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // onScrolled fires on every scroll step, so loading and hasMore are checked first;
                // the position test compares against the wrapper's last position, not the order
                // count.
                if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() == loadMoreWrapper.itemCount - 1) {
                    loadMoreWrapper.setFooterState(LoadState.LOADING.name)
                    loadOrders(current + 1)
                }
            }
        })
        // Pull-to-refresh reloads page 1; the observer then clears the list and stops the spinner.
        binding.zjzSwipeRefreshOrderList.setOnRefreshListener { loadOrders(1) }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolBar("我的订单")
        // Page 1 replaces the list (first load, refresh, or reload after a package change); later
        // pages are appended.
        orderListViewModel.liveDataOrderList.observe(viewLifecycleOwner) { (list, pagination) ->
            if (pagination.current == 1) {
                orders.clear()
            }
            orders.addAll(list)
            current = pagination.current
            // E.g. current 2, pageSize 10 and total 25 give 20 < 25, so more remain; page 3 gives
            // 30, so the footer shows the end state.
            hasMore = pagination.current * pagination.pageSize < pagination.total
            loading = false
            binding.zjzSwipeRefreshOrderList.isRefreshing = false
            binding.noOrderWarp.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
            loadMoreWrapper.setFooterState(if (hasMore) LoadState.LOADING_SUCCESS.name else LoadState.LOADING_END.name)
        }
        // 修改套餐后重新加载
        orderListViewModel.liveDataChangePkg.observe(viewLifecycleOwner) { loadOrders(1) }
        orderListViewModel.liveDataPayConfig.observe(viewLifecycleOwner) { payAgain(it) }
        // Loads page 1 each time the view is created.
        loadOrders(1)
    }

    private fun loadOrders(page: Int) {
        loading = true
        orderListViewModel.getOrderListData(page)
    }

    /**
     * 再次支付：与确认订单页一样记下订单，再调起微信支付
     */
    private fun payAgain(payConfig: AmDataSubmitOrderReturn) {
        val context = requireContext()
        // The paid order must be one of the loaded orders; first throws when no order_no matches.
        val order = orders.first { it.order_no == payConfig.order.order_no }
        // photo_pixel holds width and height joined by '*', e.g. "295*413" splits into 295 and 413
        // and is stored as "295--413--" followed by the product's oss_url.
        val pixel = order.size.photo_pixel.split("*")
        SharePrefHelper.putString("zjzOrder", "orderNo", order.order_no, context)
        // Stored as the string "true" only when the server's is_express is 2.
        SharePrefHelper.putString("zjzOrder", "orderHasExpress", (payConfig.order.is_express == 2).toString(), context)
        SharePrefHelper.putString("zjzOrder", "orderZjzImage", "${pixel[0]}--${pixel[1]}--${order.product.oss_url}", context)
        ConfirmOrderActivity.wechatPay(context, payConfig.pay_info)
    }

    private fun initToolBar(title: String) {
        val activity = requireActivity() as AppCompatActivity
        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = title
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener {
            activity.onBackPressed()
        }
    }
}
