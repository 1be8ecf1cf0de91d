/*
 * Robolectric tests of WeChat login, logout and the consent dialog in MainActivity, run against a
 * backend started by AppHost.start. loginWith taps the WeChat button, checks that the app launched
 * WXAssistActivity and runs that activity with the same intent. It then builds WXEntryActivity
 * with a reply that auth makes from the transaction WeChatApp received. Tests read the nav
 * controller's current destination and the shared preferences to see the outcome, and wait with
 * AppHost.waitFor wherever the backend answers asynchronously.
 */
package com.garsalin.myphoto

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import com.dorririx.SharePrefHelper
import com.garsalin.myphoto.wxapi.WXEntryActivity
import com.google.gson.JsonParser
import com.pelrorio.kakaxicm.baselib.share.core.activity.WXAssistActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginTest {
    /**
     * Each test instance starts its own backend; after the unreachable-server case, its url is
     * written back into the myphoto.backend property.
     */
    private val backend = AppHost.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The id of the current destination of the nav host R.id.fragment2; the !! throws if no
     * destination is set.
     */
    private fun destination(main: Activity) = Navigation.findNavController(main, R.id.fragment2).currentDestination!!.id

    /** Taps the WeChat button; WeChat answers with resp for the request the app sent. */
    private fun loginWith(main: Activity, answer: (transaction: String) -> BaseResp) {
        WeChatApp.install(app)
        main.findViewById<View>(R.id.imageViewWx).performClick()
        val request = shadowOf(app).nextStartedActivity
        assertEquals(WXAssistActivity::class.java.name, request.component!!.className)
        // Runs the assist activity with the exact intent the app started.
        Robolectric.buildActivity(WXAssistActivity::class.java, request).setup()
        // WeChat receives the login request and answers it
        val transaction = SendAuth.Req(WeChatApp.request()).transaction
        Robolectric.buildActivity(WXEntryActivity::class.java, WeChatApp.reply(app, answer(transaction))).setup()
    }

    /**
     * Returns a reply factory rather than a reply, because the transaction is only known once
     * loginWith has read the request; the state string is fixed.
     */
    private fun auth(code: String?, errCode: Int = BaseResp.ErrCode.ERR_OK) = { transaction: String ->
        SendAuth.Resp().also { it.code = code; it.errCode = errCode; it.transaction = transaction; it.state = "wechat_sdk_demo_test" }
    }

    @Test
    fun weChatLoginStoresTheUserAndShowsTheIndex() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.idle()
        assertEquals(R.id.login1Fragment, destination(main))
        loginWith(main, auth("alice-1"))
        AppHost.waitFor("the index page") { destination(main) == R.id.zjzIndexFragment }

        // A successful login stores the login flag and a user JSON whose api_token the backend
        // recognises.
        assertEquals("has_login", SharePrefHelper.getString("user", "user_login_state", app))
        val user = JsonParser.parseString(SharePrefHelper.getString("user", "user_info", app)).asJsonObject
        assertNotNull(backend.userByToken(user["api_token"].asString))
        assertTrue(user["nickname"].asString.startsWith("微信用户"))
        // A newly created user has an empty exemption date.
        assertEquals("", user["exemption_at"].asString)
    }

    @Test
    fun cancelledOrFailedLoginStaysOnTheLoginPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.idle()
        // A cancel with an empty code only shows a toast and keeps the login page.
        loginWith(main, auth("", BaseResp.ErrCode.ERR_USER_CANCEL))
        AppHost.idle()
        assertEquals("已取消微信登录", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.login1Fragment, destination(main))

        // a denied login: no code, which WeChat's OAuth refuses
        loginWith(main, auth(null, BaseResp.ErrCode.ERR_AUTH_DENIED))
        AppHost.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "微信登录失败" }
        assertEquals(R.id.login1Fragment, destination(main))
        // After the refused login, the stored login state reads "-" rather than the success value.
        assertEquals("-", SharePrefHelper.getString("user", "user_login_state", app))

        // WeChat's server out of reach: the login page hears of it
        ShadowToast.reset()
        // Binds port 0 to get a free port and closes it at once, so any connection to it fails.
        val closed = ServerSocket(0).use { it.localPort }
        // Points the app's backend at that closed port. The finally block restores the real url
        // even if the wait fails, so later steps still reach the working backend.
        System.setProperty("myphoto.backend", "http://localhost:$closed")
        try {
            loginWith(main, auth("carol-1"))
            AppHost.waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "微信登录失败" }
        } finally {
            System.setProperty("myphoto.backend", backend.url())
        }
        assertEquals(R.id.login1Fragment, destination(main))
    }

    @Test
    fun logOutEndsTheTokenAndAsksForConsentAgainAtTheLoginPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.idle()
        loginWith(main, auth("bob-1"))
        AppHost.waitFor("the index page") { destination(main) == R.id.zjzIndexFragment }
        val token = JsonParser.parseString(SharePrefHelper.getString("user", "user_info", app)).asJsonObject["api_token"].asString

        Navigation.findNavController(main, R.id.fragment2).navigate(R.id.zjzSettingFragment)
        AppHost.idle()
        main.findViewById<View>(R.id.button9).performClick()
        // Logout is complete once the backend no longer maps the token to a user.
        AppHost.waitFor("the logout") { backend.userByToken(token) == null }
        assertEquals(R.id.login1Fragment, destination(main))
        assertEquals("not_login", SharePrefHelper.getString("user", "user_login_state", app))

        // the consent dialog: refused, then shown again and accepted
        val consent = ShadowDialog.getLatestDialog()
        assertTrue(consent.isShowing)
        // its privacy policy link opens the main screen on the policy page
        val text = consent.findViewById<TextView>(R.id.dialogtextView).text as Spanned
        // Picks the clickable span whose covered text is the policy title, then clicks it on the
        // dialog's text view.
        text.getSpans(0, text.length, ClickableSpan::class.java).first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "《隐私协议》" }
            .onClick(consent.findViewById(R.id.dialogtextView))
        // The link starts MainActivity with argumentId 101, the same extra MePagesTest uses to
        // open the policy page directly.
        assertEquals(101, shadowOf(main).nextStartedActivity.getIntExtra("argumentId", -1))
        consent.show()
        consent.findViewById<TextView>(R.id.button_no).performClick()
        // Refusing stores isReady as 0 and closes the dialog.
        AppHost.waitFor("the refusal stored") { SharePrefHelper.getString("ZjzUserAgreement", "isReady", app) == "0" && !consent.isShowing }

        Navigation.findNavController(main, R.id.fragment2).navigate(R.id.login1Fragment)
        AppHost.idle()
        val again = ShadowDialog.getLatestDialog()
        // Returning to the login page before consent is given shows a new dialog instance.
        assertTrue(again !== consent && again.isShowing)
        again.findViewById<TextView>(R.id.button_yes).performClick()
        AppHost.waitFor("the consent stored") { SharePrefHelper.getString("ZjzUserAgreement", "isReady", app) == "1" }
        Navigation.findNavController(main, R.id.fragment2).navigate(R.id.login1Fragment)
        AppHost.idle()
        // Once isReady is 1, coming back to the login page shows no new dialog: the latest one is
        // still the dialog that was accepted.
        assertTrue(ShadowDialog.getLatestDialog() === again)
    }
}
