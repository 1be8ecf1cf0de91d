/*
 * Drives the app through one continuous session under Robolectric, from the splash to the last
 * dialog, and prints each screen's text along the way. Each activity is built by hand from the
 * intent that the previous screen last started, read off that screen's shadow, and each read
 * consumes the intent it returns. The steps must therefore run in this order. Outside apps are put
 * in place just before they are needed: WeChat before the login click, the gallery before the
 * photo pick, and AppHost.openGl before the photo page. The shown counter is the only state the
 * helpers share, and it numbers the screenshots in the order they are taken.
 */
package com.garsalin.myphoto

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.ui.processor.activity.ClipSizeImageActivity
import com.ui.widget.ZoomMoveImageView
import com.dorririx.SharePrefHelper
import com.garsalin.myphoto.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.ui.zjz.order.ConfirmOrderActivity
import com.ui.zjz.photo.PhotoManagerFragment
import com.ui.zjz.zjzcourse.CourseActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.garsalin.myphoto.wxapi.WXEntryActivity
import com.pelrorio.kakaxicm.baselib.share.core.activity.WXAssistActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.ui.share.splash1.Splash1Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The start, as a new user starts the app from the launcher: the backend stand-in runs, the app's
 * setting points at it, and Robolectric hosts the manifest's launcher activity. The user logs in
 * with WeChat (the WeChat app's answer is delivered here), sees the index page, and logs out from
 * the settings page. Each screen reached prints its text and is saved as
 * target/screenshots/start-N-NAME.png.
 * Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowGPUImage::class])
class StartExample {
    /**
     * Screenshot number, bumped before each use, so the first screen saved is start-1 and the next
     * is start-2; JUnit makes a new instance for each test method, so it starts at 0 on every run.
     */
    private var shown = 0

    /**
     * Idles first, then saves the screenshot under a name built from the counter and the
     * activity's simple class name, so the splash becomes start-1-Splash1Activity; only show feeds
     * the counter.
     */
    private fun show(activity: Activity) {
        AppHost.idle()
        val file = AppHost.screenshot(activity, "start-${++shown}-${activity.javaClass.simpleName}")
        println("== ${activity.javaClass.simpleName} ($file)")
        AppHost.texts(activity.window.decorView).forEach { println("   $it") }
    }

    /**
     * Prints only, with no screenshot and no counter change; a dialog must have been shown since
     * the last reset, as ShadowDialog.getLatestDialog gives null otherwise and the window read
     * would fail.
     */
    private fun showDialog(name: String) {
        AppHost.idle()
        val dialog = ShadowDialog.getLatestDialog()
        println("== dialog: $name")
        AppHost.texts(dialog.window!!.decorView).forEach { println("   $it") }
    }

    @Test
    fun start() {
        AppHost.start()
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(Splash1Activity::class.java).setup().get()
        show(splash)
        // Peeks without consuming, so the same intent is still there when the next line takes it
        // to build MainActivity.
        AppHost.waitFor("the splash to open the main screen") { shadowOf(splash).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        show(main)

        // log in with WeChat: the WeChat app (installed here) answers the login request
        WeChatApp.install(app)
        // The WeChat app has to be installed first, or this click has no WeChat package to send
        // its request to.
        main.findViewById<View>(R.id.imageViewWx).performClick()
        val request = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(WXAssistActivity::class.java, request).setup()
        // The code has the backend's WHO-SERIAL form: who is "newuser" and the serial is 1, so the
        // backend accepts it once and answers 40163 if it comes back again; the transaction is
        // copied from the request the app sent.
        val answer = SendAuth.Resp().also { it.code = "newuser-1"; it.transaction = SendAuth.Req(WeChatApp.request()).transaction }
        Robolectric.buildActivity(WXEntryActivity::class.java, WeChatApp.reply(app, answer)).setup()
        val nav = Navigation.findNavController(main, R.id.fragment2)
        // Waits on the nav graph's destination first, then on the size list holding items, because
        // the destination can change before the index data arrives.
        AppHost.waitFor("the index page") { nav.currentDestination!!.id == R.id.zjzIndexFragment }
        AppHost.waitFor("the index page's data") { main.findViewById<RecyclerView>(R.id.sizeRecyleView).adapter!!.itemCount > 0 }
        show(main)

        // a size card opens the camera; its tutorial button shows the steps
        main.findViewById<RecyclerView>(R.id.sizeRecyleView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val camera = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        show(camera)
        camera.findViewById<View>(R.id.imageView15).performClick()
        val tutorial = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(camera).nextStartedActivity).setup().get()
        AppHost.waitFor("the tutorial") { tutorial.findViewById<ViewGroup>(R.id.course_recyle_view).childCount > 0 }
        show(tutorial)

        // the gallery's part: the user picks a photo; the crop screen takes the chosen size
        Gallery.install(app)
        // The gallery is installed just above, so this click has an activity to start for a
        // result.
        camera.findViewById<View>(R.id.imageView16).performClick()
        // Takes the pick request, whose intent receiveResult below needs to match the result to
        // the request.
        val pick = shadowOf(camera).nextStartedActivityForResult
        // Drops one more entry from the started-activity queue, so the read after the result gives
        // the crop screen's intent.
        shadowOf(camera).nextStartedActivity
        // Delivers RESULT_OK with Gallery.pickedUri, as if the user had chosen that photo; the
        // camera screen then starts the crop screen.
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Gallery.pickedUri))
        val clip = Robolectric.buildActivity(ClipSizeImageActivity::class.java, shadowOf(camera).nextStartedActivity).setup().get()
        show(clip)
        clip.findViewById<View>(R.id.confirm).performClick()
        // Lets the confirm click's work run, so that the crop screen has started the photo page
        // before its intent is read below.
        AppHost.idle()
        // the photo page: the cut-out person, beautified, on a blue background, in a suit
        AppHost.openGl(app)
        val photo = Robolectric.buildActivity(PhotoManagerFragment::class.java, shadowOf(clip).nextStartedActivity).setup().get()
        // The cut-out counts as done once that view is GONE; the backend's segmentBody answers
        // only for a signed-in user and fails when almost nothing of the picture is kept.
        AppHost.waitFor("the cut-out") { photo.findViewById<View>(R.id.frameLayout11).visibility == View.GONE }
        val items = photo.findViewById<ViewGroup>(R.id.photoManagerView)
        items.getChildAt(2).performClick()
        show(photo)
        photo.findViewById<View>(R.id.imageView21).performClick()
        items.getChildAt(1).performClick()
        show(photo)
        photo.findViewById<View>(R.id.imageView21).performClick()
        items.getChildAt(1).performClick()
        // The clothes picture loads on its own, so the test waits until the zoom view holds a
        // bitmap before it takes the screenshot.
        AppHost.waitFor("the clothes") { photo.findViewById<ZoomMoveImageView>(R.id.zoomIv).bitmap != null }
        show(photo)
        photo.findViewById<View>(R.id.imageView21).performClick()
        showDialog("confirm")
        // The confirm dialog printed just above holds the positive button, so it is read from the
        // same latest dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        // The upload is over when the photo page finishes; the order page's intent is then fetched
        // through AppHost.started, not from the photo page's shadow.
        AppHost.waitFor("the upload") { photo.isFinishing }

        // the order page: packages, shipping, membership and the price; pay with WeChat Pay, whose
        // stand-in answers unpaid
        val order = Robolectric.buildActivity(ConfirmOrderActivity::class.java, AppHost.started(ConfirmOrderActivity::class.java)).setup().get()
        // Both the pay-style and shipping lists fill from separate requests, so the wait covers
        // both before the screenshot.
        AppHost.waitFor("the order page") { order.findViewById<ViewGroup>(R.id.choosePayStyleView).childCount > 0 && order.findViewById<ViewGroup>(R.id.expressWarp).childCount > 0 }
        show(order)
        order.findViewById<View>(R.id.handleClickPayBtn).performClick()
        // "-" is what the stored order number reads while none is set, so a change means the
        // backend created the order.
        AppHost.waitFor("the order") { SharePrefHelper.getString("zjzOrder", "orderNo", app) != "-" }
        val payRequest = WeChatApp.payRequest()
        println("   WeChat Pay received: prepay ${payRequest.prepayId}, partner ${payRequest.partnerId}, nonce ${payRequest.nonceStr}, time ${payRequest.timeStamp}, sign ${payRequest.sign}")
        // ERR_COMM with a message is the unpaid answer, delivered through WXPayEntryActivity by
        // passing its entry path to reply.
        val unpaid = PayResp().also { it.errCode = BaseResp.ErrCode.ERR_COMM; it.errStr = "未支付" }
        Robolectric.buildActivity(WXPayEntryActivity::class.java, WeChatApp.reply(app, unpaid, ".wxapi.WXPayEntryActivity")).setup()
        // The backend leaves an order unpaid until its test-only pay is called, so the same order
        // number is still stored.
        println("   WeChat Pay: ${ShadowToast.getTextOfLatestToast()}; the order ${SharePrefHelper.getString("zjzOrder", "orderNo", app)} stays unpaid")
        show(order)

        // the me tab: my orders, about us with the privacy policy, feedback, then settings and log out
        main.findViewById<View>(R.id.frameLayout10).performClick()
        show(main)
        main.findViewById<View>(R.id.view4).performClick()
        // Waits for more than one order row, not just a non-empty list.
        AppHost.waitFor("my orders") { main.findViewById<RecyclerView>(R.id.zjzOrderListRecyclerView).adapter!!.itemCount > 1 }
        show(main)
        // Each back press is followed by idle so the navigation has settled before the next click.
        main.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        main.findViewById<View>(R.id.view10).performClick()
        show(main)
        main.findViewById<View>(R.id.textView42).performClick()
        AppHost.waitFor("the privacy policy") { main.findViewById<TextView>(R.id.textView38).text.isNotEmpty() }
        show(main)
        main.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        // Two back presses: one leaves the privacy policy and one leaves about us, returning to
        // the me tab.
        main.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        main.findViewById<View>(R.id.view8).performClick()
        AppHost.idle()
        // The text must be non-blank, because the backend's feedback path refuses empty or
        // all-space content with code 1.
        main.findViewById<EditText>(R.id.editText).setText("照片很清晰")
        show(main)
        main.findViewById<View>(R.id.textView45).performClick()
        // Uses a nullable findViewById because view6 does not exist until the feedback answer has
        // arrived.
        AppHost.waitFor("the feedback") { main.findViewById<View?>(R.id.view6) != null }
        main.findViewById<View>(R.id.view6).performClick()
        show(main)
        main.findViewById<View>(R.id.button9).performClick()
        show(main)
        // The dialog shown after button9 is printed last, with no screenshot.
        showDialog("consent")
    }
}
