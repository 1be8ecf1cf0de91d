/*
 * Robolectric tests of the my-orders list: paging, the empty state, error toasts, changing the
 * package, parcel tracking and paying again through WeChat Pay. setUp stores the config, logs a
 * user in and uploads a photo, whose first id order uses to create orders directly with
 * AppHost.call, so each test builds its own orders on the backend. openOrderList reaches the list
 * from the me page, and orderList also waits for the first page or the empty view. row scrolls a
 * position into view before returning its item view.
 */
package com.garsalin.myphoto

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.SharePrefHelper
import com.garsalin.myphoto.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OrderListTest {
    private val backend = AppHost.start()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var token: String
    /**
     * Ids returned by AppHost.upload; photo[0] is sent as the product_id.
     */
    private lateinit var photo: List<String>

    @Before
    fun setUp() {
        AppHost.storeConfig(app)
        token = AppHost.logIn(app)["api_token"].asString
        photo = AppHost.upload(token)
    }

    /** An order of prints (19.90, free shipping) as the order page makes it; returns its number. */
    private fun order(): String = AppHost.call("/api/photo/order/create", "is_buy_member=0&package_id=1&ship_type=1&total_amount=2990" +
        "&pay_amount=1990&product_id=${photo[0]}&size_id=1&bg_id=1&is_exemption=1", token)["data"].asJsonObject["detail"]
        .asJsonObject["order"].asJsonObject["order_no"].asString

    /** My orders, opened from the me page. */
    private fun openOrderList(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.idle()
        Navigation.findNavController(main, R.id.fragment2).navigate(R.id.zjzMeFragment)
        AppHost.idle()
        main.findViewById<View>(R.id.view4).performClick()
        AppHost.idle()
        return main
    }

    /** My orders, once the first page has come. */
    private fun orderList(): Pair<MainActivity, RecyclerView> {
        val main = openOrderList()
        val list = main.findViewById<RecyclerView>(R.id.zjzOrderListRecyclerView)
        // The adapter always holds one footer row, so more than one item means orders arrived;
        // with none, the empty view shows instead.
        AppHost.waitFor("the orders") { list.adapter!!.itemCount > 1 || main.findViewById<View>(R.id.noOrderWarp).visibility == View.VISIBLE }
        return main to list
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling first ensures the holder is bound, because findViewHolderForAdapterPosition
        // returns null for rows off screen and the !! would then throw.
        list.scrollToPosition(position)
        AppHost.idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listShowsTheOrdersNewestFirstAndLoadsTheNextPage() {
        // Twelve orders created oldest first, so the newest is numbers.last().
        val numbers = (1..12).map { order() }
        val (_, list) = orderList()
        // A page holds 10 orders plus the footer.
        assertEquals(10 + 1, list.adapter!!.itemCount)
        assertEquals(numbers.last(), row(list, 0).findViewById<TextView>(R.id.oiOrderNo).text.toString())
        assertEquals("¥19.90", row(list, 0).findViewById<TextView>(R.id.orderPrice).text.toString())
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.oiBtnPay).visibility)

        // scrolling to the end loads the second page, the last one
        list.scrollToPosition(10)
        // 12 orders plus the footer means the second page brought the remaining two, and the
        // footer then reports that there are no more.
        AppHost.waitFor("the second page") { list.adapter!!.itemCount == 12 + 1 }
        assertEquals(numbers.first(), row(list, 11).findViewById<TextView>(R.id.oiOrderNo).text.toString())
        assertEquals("没有更多了", row(list, 12).findViewById<TextView>(R.id.moreLoadingTxt).text.toString())
    }

    @Test
    fun noOrdersShowsTheEmptyState() {
        val (main, list) = orderList()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.noOrderWarp).visibility)
        // With no orders, only the footer row remains.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun serverErrorsAreReported() {
        // Creates one order so the second part has a row with a pay button.
        order()
        try {
            // the list
            backend.httpErrors["/api/photo/order/index"] = 500
            openOrderList()
            AppHost.waitFor("the list's report") { ShadowToast.getTextOfLatestToast() == "请求失败" }
            // paying again
            backend.httpErrors.clear()
            backend.httpErrors["/api/photo/order/payAgain"] = 500
            // Clears the list's error toast so the next wait can only match the payment's report.
            ShadowToast.reset()
            val (_, list) = orderList()
            row(list, 0).findViewById<View>(R.id.oiBtnPay).performClick()
            AppHost.waitFor("the payment's report") { ShadowToast.getTextOfLatestToast() == "请求失败" }
        } finally {
            backend.httpErrors.clear()
        }
    }

    @Test
    fun changingThePackageRepricesTheOrder() {
        val number = order()
        val (_, list) = orderList()
        row(list, 0).findViewById<View>(R.id.oiBtnChange).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val packages = dialog.findViewById<ViewGroup>(R.id.dialogContentWarp)
        // The backend offers two packages; the second is chosen and confirmed.
        AppHost.waitFor("the packages") { packages.childCount == 2 }
        packages.getChildAt(1).performClick()
        dialog.findViewById<View>(R.id.positive).performClick()
        AppHost.waitFor("the new price") { row(list, 0).findViewById<TextView>(R.id.orderPrice).text.toString() == "¥5.90" }
        // The backend now holds package 2 for this order, shown at ¥5.90.
        assertEquals(2, backend.order(number)["package_id"])
        assertEquals("仅电子照", row(list, 0).findViewById<TextView>(R.id.oiOrderName).text.toString())
    }

    @Test
    fun trackingShowsTheParcelsRecords() {
        // every other order is paid and shipped: each row, reused while scrolling, shows its own parcel or none
        val numbers = (1..6).map { order() }
        // Odd indices are paid and given a receiver address, so with six orders numbers[1], [3]
        // and [5] get parcels.
        numbers.filterIndexed { i, _ -> i % 2 == 1 }.forEach { number ->
            backend.pay(number)
            AppHost.call("/api/photo/order/addOrderReceiverInfo", "order_no=$number&receiver_name=Li&receiver_phone=13812345678" +
                "&receiver_address=Shanghai&receiver_address_detail=Road%201", token)
        }
        val (_, list) = orderList()
        val parcels = (0 until 6).map { row(list, it).findViewById<View>(R.id.olistCenterTwo).visibility }
        // Newest-first order puts numbers[5] in row 0, so rows alternate shipped and unshipped:
        // VISIBLE, GONE three times over, even though scrolled rows reuse their views.
        assertEquals(listOf(View.VISIBLE, View.GONE).let { it + it + it }, parcels)
        val order = row(list, 0)
        assertEquals(View.VISIBLE, order.findViewById<View>(R.id.olistCenterTwo).visibility)
        // A paid order shows no pay button.
        assertEquals(View.GONE, order.findViewById<View>(R.id.oiBtnPay).visibility)
        order.findViewById<View>(R.id.oiBtnShipInfo).performClick()
        val records = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.dialogContentWarp)
        AppHost.waitFor("the records") { records.childCount == 2 }
        // One of the records must carry the receiver address sent above.
        assertTrue(AppHost.texts(records).any { it.contains("Shanghai") })
    }

    @Test
    fun payingAgainReachesWeChatPayAndStaysUnpaid() {
        WeChatApp.install(app)
        val number = order()
        val (_, list) = orderList()
        row(list, 0).findViewById<View>(R.id.oiBtnPay).performClick()
        // Waits until the order number has been stored under zjzOrder, which happens once the
        // payment has started.
        AppHost.waitFor("the payment") { SharePrefHelper.getString("zjzOrder", "orderNo", app) == number }
        // WeChat received the prepay id the backend created for this order.
        assertEquals(backend.order(number)["prepay_id"], WeChatApp.payRequest().prepayId)
        val unpaid = PayResp().also { it.errCode = BaseResp.ErrCode.ERR_USER_CANCEL }
        // The reply is addressed to the pay entry activity rather than the login one.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, WeChatApp.reply(app, unpaid, ".wxapi.WXPayEntryActivity")).setup()
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast())
        // After the cancel, the backend status is still 1, the value the order had when it was
        // created.
        assertEquals(1, backend.order(number)["status"])
    }
}
