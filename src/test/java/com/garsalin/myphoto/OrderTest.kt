/*
 * Robolectric tests drive the order page (ConfirmOrderActivity) against the backend from
 * AppHost.start. They check prices, server error reports, and the WeChat Pay round trip through
 * WXPayEntryActivity to OrderPaySuccessActivity. setUp must run first: it stores the config, logs
 * in, uploads a photo and installs WeChatApp. A typical test opens the page with orderPage, taps
 * pay with pay, then feeds a PayResp back with payAnswer. It reads what the app sent through
 * backend.order(orderNo).
 */
package com.garsalin.myphoto

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dorririx.SharePrefHelper
import com.garsalin.myphoto.wxapi.WXPayEntryActivity
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.ui.zjz.order.ConfirmOrderActivity
import com.ui.zjz.order.OrderPaySuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OrderTest {
    /**
     * The backend the app talks to; its httpErrors map forces an HTTP status for a request path,
     * and order(orderNo) returns a stored order as a map.
     */
    private val backend = AppHost.start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The logged-in user's JSON; its "api_token" authorises the upload below and the direct API
     * calls in membersFreePrintGoesStraightToTheAddress.
     */
    private lateinit var user: JsonObject
    /**
     * Strings from AppHost.upload; the first two open the page's "uploadPhoto" extra, and photo[0]
     * is sent as product_id when an order is created directly.
     */
    private lateinit var photo: List<String>

    @Before
    fun setUp() {
        // The upload needs the token that logIn returns, so these steps keep this order.
        AppHost.storeConfig(app)
        user = AppHost.logIn(app)
        photo = AppHost.upload(user["api_token"].asString)
        WeChatApp.install(app)
    }

    /** The order page for the uploaded photo (size 1, blue background), as it opens. */
    private fun openOrderPage(): ConfirmOrderActivity {
        // Four strings, in the layout PhotoEditTest reads back from the photo page: file id, url,
        // size id, background id. Here size and background are both "1".
        val intent = Intent(app, ConfirmOrderActivity::class.java).putExtra("uploadPhoto", arrayOf(photo[0], photo[1], "1", "1"))
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(ConfirmOrderActivity::class.java, intent).setup().get()
    }

    /** The order page once its lists have come. */
    private fun orderPage(): ConfirmOrderActivity {
        val page = openOrderPage()
        // Ready means at least one shipping row, a filled size line and at least one package row;
        // a missing choosePayStyleView counts as ready through the ?: 1 default.
        AppHost.waitFor("the order page") {
            page.findViewById<LinearLayout>(R.id.expressWarp).childCount > 0 && page.findViewById<TextView>(R.id.payinfo_size).text.isNotEmpty() &&
                (page.findViewById<LinearLayout?>(R.id.choosePayStyleView)?.childCount ?: 1) > 0
        }
        return page
    }

    /**
     * Returns the total as shown, for example "¥39.9", so assertions compare the formatted text
     * with its currency sign.
     */
    private fun price(page: ConfirmOrderActivity) = page.findViewById<TextView>(R.id.pay_sale_price).text.toString()

    /** Taps pay; the order is created and WeChat Pay asked. Returns the order's number. */
    private fun pay(page: ConfirmOrderActivity): String {
        page.findViewById<View>(R.id.handleClickPayBtn).performClick()
        // The app writes the new order's number under "zjzOrder"/"orderNo"; the wait treats "-" as
        // not yet written, so it ends once the create request has answered.
        AppHost.waitFor("the order") { SharePrefHelper.getString("zjzOrder", "orderNo", app) != "-" }
        return SharePrefHelper.getString("zjzOrder", "orderNo", app)!!
    }

    /** WeChat Pay's answer arriving at the app. */
    private fun payAnswer(errCode: Int): WXPayEntryActivity {
        // Only errCode varies between tests, and it decides whether WXPayEntryActivity takes the
        // success or the cancel path.
        val answer = PayResp().also { it.errCode = errCode; it.prepayId = "wx"; it.returnKey = "" }
        // WeChatApp.reply wraps the answer in an intent for the app's ".wxapi.WXPayEntryActivity",
        // which is then built like any activity.
        return Robolectric.buildActivity(WXPayEntryActivity::class.java, WeChatApp.reply(app, answer, ".wxapi.WXPayEntryActivity")).setup().get()
    }

    @Test
    fun serverErrorsAreReportedAndThePageStays() {
        // The finally clears httpErrors even when an assertion fails, so the forced 500s do not
        // linger for later uses of backend.
        try {
            // the lists
            listOf("/api/photo/order/package", "/api/photo/order/getDictItemsByNickname").forEach { backend.httpErrors[it] = 500 }
            val bare = openOrderPage()
            // Each failing list request gives one report, so two forced 500s must give exactly two
            // toasts.
            AppHost.waitFor("the reports") { ShadowToast.shownToastCount() == 2 }
            assertTrue(!bare.isFinishing)
            // the order
            backend.httpErrors.clear()
            backend.httpErrors["/api/photo/order/create"] = 500
            val page = orderPage()
            page.findViewById<View>(R.id.handleClickPayBtn).performClick()
            // ShadowToast counts every toast in the test, so 3 means one report for the create
            // request on top of the two earlier ones.
            AppHost.waitFor("the order's report") { ShadowToast.shownToastCount() == 3 }
            assertEquals("请求失败", ShadowToast.getTextOfLatestToast())
        } finally {
            backend.httpErrors.clear()
        }
    }

    @Test
    fun priceFollowsThePackageTheShippingAndTheMembership() {
        val page = orderPage()
        assertEquals("相片尺寸： 一寸", page.findViewById<TextView>(R.id.payinfo_size).text.toString())
        // the default package (prints, shipped) with membership on: the membership's price
        assertEquals("¥39.9", price(page))
        // One tap turns membership off, leaving ¥19.9, ¥20 less than the ¥39.9 with membership.
        page.findViewById<View>(R.id.chooseVipSwitch).performClick()
        assertEquals("¥19.9", price(page))
        // faster shipping adds its price
        page.findViewById<LinearLayout>(R.id.expressWarp).getChildAt(1).findViewById<View>(R.id.chooseExpressItemBtn).performClick()
        // Worked: ¥19.9 becomes ¥29.9, so the second shipping row adds ¥10.
        assertEquals("¥29.9", price(page))
        // the photo only: no shipping to choose or pay
        page.findViewById<LinearLayout>(R.id.choosePayStyleView).getChildAt(1).performClick()
        assertEquals(View.GONE, page.findViewById<View>(R.id.expressWarp).visibility)
        // With the photo-only package and membership off the total is ¥5.9, with no shipping added
        // even though faster shipping was chosen before.
        assertEquals("¥5.9", price(page))
        page.findViewById<View>(R.id.chooseVipSwitch).performClick()
        // Membership back on gives ¥39.9 again, the same as the default package with membership.
        assertEquals("¥39.9", price(page))
    }

    @Test
    fun paidOrderAsksForTheAddressAndStoresIt() {
        val page = orderPage()
        // Membership is turned off before paying, so the order should carry the ¥19.9 shown.
        page.findViewById<View>(R.id.chooseVipSwitch).performClick()
        val orderNo = pay(page)
        // pay_amount is in hundredths: the ¥19.9 shown is 1990.
        assertEquals(1990, backend.order(orderNo)["pay_amount"])
        // Status 1 right after creation; the cancel test shows it stays 1 when payment is
        // abandoned.
        assertEquals(1, backend.order(orderNo)["status"])
        // WeChat received the request for the backend's prepay
        val request = WeChatApp.payRequest()
        // The prepay id the backend stored for this order must reach WeChat unchanged, together
        // with the fixed package value "Sign=WXPay".
        assertEquals(backend.order(orderNo)["prepay_id"], request.prepayId)
        assertEquals("Sign=WXPay", request.packageValue)

        // test code pays: WeChat Pay tells the backend and the app
        backend.pay(orderNo)
        // ERR_OK leads WXPayEntryActivity to start the success page, whose intent AppHost.started
        // returns for building.
        payAnswer(BaseResp.ErrCode.ERR_OK)
        val success = Robolectric.buildActivity(OrderPaySuccessActivity::class.java, AppHost.started(OrderPaySuccessActivity::class.java)).setup().get()
        // The order is for shipped prints, so the success page shows the address form.
        assertEquals(View.VISIBLE, success.findViewById<View>(R.id.expressWarp).visibility)

        success.findViewById<EditText>(R.id.editTextTextPersonName).setText("张三")
        // Ten digits, so the next tap is rejected with a toast and the page stays.
        success.findViewById<EditText>(R.id.editTextTextPersonPhone).setText("1381234567")
        success.findViewById<EditText>(R.id.editTextTextPersonAddress).setText("北京市海淀区")
        success.findViewById<EditText>(R.id.editTextTextPersonAddressDesc).setText("中关村大街1号")
        success.findViewById<View>(R.id.successBtn).performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        // Eleven digits pass the check, the address is sent, and the page finishes.
        success.findViewById<EditText>(R.id.editTextTextPersonPhone).setText("13812345678")
        success.findViewById<View>(R.id.successBtn).performClick()
        AppHost.waitFor("the address") { success.isFinishing }
        // The backend keeps the address under "ship" as a nested map.
        val ship = backend.order(orderNo)["ship"] as Map<*, *>
        assertEquals("13812345678", ship["receiver_phone"])
        assertEquals("中关村大街1号", ship["receiver_address_detail"])
        // Once the address is stored, MainActivity is started with the int extra "target" set to
        // 11; -1 would mean the extra is absent.
        assertEquals(11, AppHost.started(MainActivity::class.java).getIntExtra("target", -1))
    }

    @Test
    fun cancelledPaymentLeavesTheOrderUnpaid() {
        // Default package with membership on.
        val orderNo = pay(orderPage())
        // WeChat receives the request; the user cancels it there
        WeChatApp.payRequest()
        val answer = payAnswer(BaseResp.ErrCode.ERR_USER_CANCEL)
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast())
        // On ERR_USER_CANCEL the entry page shows its cancel toast, closes itself, and starts
        // nothing.
        assertTrue(answer.isFinishing)
        assertNull(shadowOf(answer).nextStartedActivity)
        // The status is still 1, the value it had when created.
        assertEquals(1, backend.order(orderNo)["status"])
    }

    @Test
    fun membersFreePrintGoesStraightToTheAddress() {
        // the user bought the membership earlier
        val bought = AppHost.call("/api/photo/order/create", "is_buy_member=1&package_id=1&ship_type=1&total_amount=9900&pay_amount=3990" +
            "&product_id=${photo[0]}&size_id=1&bg_id=0&is_exemption=1", user["api_token"].asString)
        // Marks that order paid at the backend; its number sits under data.detail.order.order_no.
        backend.pay(bought["data"].asJsonObject["detail"].asJsonObject["order"].asJsonObject["order_no"].asString)
        // Replaces the cached user info with a fresh getUserInfo answer, so the app sees the new
        // membership without logging in again.
        SharePrefHelper.putString("user", "user_info", AppHost.call("/api/photo/user/getUserInfo", token = user["api_token"].asString)["data"].asJsonObject["detail"].toString(), app)

        val page = orderPage()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.isVipUserWarp).visibility)
        // a member saves the photo to the gallery
        page.findViewById<View>(R.id.downloadPhotoBtn).performClick()
        // The save is awaited through ShadowMediaScannerConnection, which records each path handed
        // to the media scanner.
        AppHost.waitFor("the saved photo") { ShadowMediaScannerConnection.getSavedPaths().isNotEmpty() }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片保存成功"))
        page.findViewById<View>(R.id.tabTwo).performClick()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.vipIsUnUseWarp).visibility)
        // On the second tab the member's unused benefit is shown and the total is ¥0.0.
        assertEquals("¥0.0", price(page))
        val orderNo = pay(page)
        // With nothing to pay, the order is status 2 at once. No WeChat request or answer is
        // simulated, and the success page is started and this page finishes.
        assertEquals(2, backend.order(orderNo)["status"])
        AppHost.started(OrderPaySuccessActivity::class.java)
        assertTrue(page.isFinishing)
    }
}
