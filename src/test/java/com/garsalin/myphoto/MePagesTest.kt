/*
 * Robolectric tests of the me page and the pages it leads to: profile, about with its policy and
 * agreement, feedback, WeChat sharing, and the policy opened by an intent extra without a login.
 * Before every test, the config is stored with AppHost.storeConfig; most tests then log a user in
 * and use mePage, which builds MainActivity and taps the me tab. Backend state such as text,
 * feedback and httpErrors is read or set directly. httpErrors is cleared in a finally block so one
 * test's forced errors don't leak into the next.
 */
package com.garsalin.myphoto

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MePagesTest {
    private val backend = AppHost.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHost.storeConfig(app)
    }

    private fun mePage(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.idle()
        // frameLayout10 opens the me page; the idle lets the navigation finish.
        main.findViewById<View>(R.id.frameLayout10).performClick()
        AppHost.idle()
        return main
    }

    private fun destination(main: MainActivity) = Navigation.findNavController(main, R.id.fragment2).currentDestination!!.id

    /**
     * The text view that the policy page and the agreement page both fill with their body.
     */
    private fun text(main: MainActivity) = main.findViewById<TextView>(R.id.textView38)

    @Test
    fun profileShowsTheStoredUser() {
        // logIn returns the stored user JSON, whose nickname the profile must show.
        val user: JsonObject = AppHost.logIn(app, "zhang")
        val main = mePage()
        assertEquals(R.id.zjzMeFragment, destination(main))
        assertEquals(user["nickname"].asString, main.findViewById<TextView>(R.id.textView7).text.toString())
        assertEquals("普通用户", main.findViewById<TextView>(R.id.textView8).text.toString())
    }

    @Test
    fun aboutUsLeadsToThePolicyAndTheAgreement() {
        AppHost.logIn(app)
        val main = mePage()
        main.findViewById<View>(R.id.view10).performClick()
        AppHost.idle()
        main.findViewById<View>(R.id.textView42).performClick()
        AppHost.waitFor("the policy") { text(main).text.isNotEmpty() }
        // The page shows the backend's HTML rendered as text, so the expected value is passed
        // through Html.fromHtml too.
        assertEquals(Html.fromHtml(backend.text("policy")).toString(), text(main).text.toString())
        main.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        // Back from the policy returns to the about page.
        assertEquals(R.id.zjzAboutUsFragment, destination(main))
        main.findViewById<View>(R.id.textView30).performClick()
        AppHost.waitFor("the agreement") { text(main).text.isNotEmpty() }
        assertEquals(Html.fromHtml(backend.text("agreement")).toString(), text(main).text.toString())
    }

    @Test
    fun serverErrorsLeaveThePagesEmpty() {
        AppHost.logIn(app)
        // Makes the four endpoints behind the profile, about, policy and agreement pages answer
        // HTTP 500.
        listOf("/api/photo/user/getUserInfo", "/api/photo/getAbout", "/api/photo/getPrivacyPolicy", "/api/photo/getPrivacyAgreement").forEach { backend.httpErrors[it] = 500 }
        /** Lets the requests answer. */
        fun settle() = repeat(20) { Thread.sleep(25); AppHost.idle() }
        try {
            val main = mePage()
            main.findViewById<View>(R.id.view10).performClick()
            settle()
            main.findViewById<View>(R.id.textView42).performClick()
            settle()
            assertEquals(R.id.zjzPrivacyFragment, destination(main))
            // The failed load leaves the text empty while the page itself stays shown.
            assertEquals("", text(main).text.toString())
            main.onBackPressedDispatcher.onBackPressed()
            AppHost.idle()
            main.findViewById<View>(R.id.textView30).performClick()
            settle()
            assertEquals("", text(main).text.toString())
        } finally {
            backend.httpErrors.clear()
        }
    }

    @Test
    fun policyOpensWithoutLoginAndItsBackLeavesTheApp() {
        // argumentId 101 opens straight onto the policy page with no user logged in.
        val intent = Intent(app, MainActivity::class.java).putExtra("argumentId", 101)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        AppHost.waitFor("the policy") { destination(main) == R.id.zjzPrivacyFragment && text(main).text.isNotEmpty() }
        assertTrue(text(main).text.contains("隐私政策"))
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun feedbackReachesTheBackendAndReturnsToMe() {
        AppHost.logIn(app)
        val main = mePage()
        main.findViewById<View>(R.id.view8).performClick()
        AppHost.idle()
        // Feedback count before the empty submission, so the test can prove nothing was added.
        val before = backend.feedback.size
        // empty: the backend refuses it, and the page returns to me as on any answer
        main.findViewById<View>(R.id.textView45).performClick()
        AppHost.waitFor("the answer") { destination(main) == R.id.zjzMeFragment }
        assertEquals(before, backend.feedback.size)
        // back: the feedback page again, which stays
        Navigation.findNavController(main, R.id.fragment2).popBackStack()
        AppHost.idle()
        assertEquals(R.id.zjzFeedbackFragment, destination(main))
        Navigation.findNavController(main, R.id.fragment2).popBackStack()
        AppHost.idle()

        main.findViewById<View>(R.id.view8).performClick()
        AppHost.idle()
        main.findViewById<EditText>(R.id.editText).setText("希望增加更多背景颜色")
        main.findViewById<View>(R.id.textView45).performClick()
        AppHost.waitFor("the answer") { destination(main) == R.id.zjzMeFragment }
        // The backend stores the content exactly as it was typed.
        assertEquals("希望增加更多背景颜色", backend.feedback.last()["content"])
    }

    @Test
    fun shareSendsTheConfigsPageToWeChat() {
        AppHost.logIn(app)
        WeChatApp.install(app)
        val main = mePage()
        main.findViewById<View>(R.id.wexinBtn).performClick()
        // Reads back the request handed to WeChat; the first button shares to a chat session.
        val req = SendMessageToWX.Req(WeChatApp.request())
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        assertEquals("证件照", req.message.title)
        assertNotNull(req.message.thumbData)
        // a second share, to the timeline, loads the same image again
        main.findViewById<View>(R.id.wxFriends).performClick()
        val timeline = SendMessageToWX.Req(WeChatApp.request())
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene)
        assertNotNull(timeline.message.thumbData)
    }
}
