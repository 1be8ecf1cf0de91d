/*
 * Checks single screens of the app under Robolectric against the backend that AppHost.start
 * returns. Tests read that backend's public lists and refusal table, so their assertions follow
 * its seeded data and not fixed counts. The user preferences are cleared before each test, so a
 * test starts signed out unless it writes the login state itself. A missing preference reads as
 * "-" through SharePrefHelper, which the splash tests use to tell stored config from none.
 */
package com.garsalin.myphoto

import android.content.Context
import android.widget.LinearLayout
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.dorririx.SharePrefHelper
import com.ui.share.splash1.Splash1Activity
import com.ui.zjz.zjzindex.IndexActivity
import com.stx.xhb.xbanner.XBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    /**
     * Runs for each test method, because JUnit builds a new instance per method.
     */
    private val backend = AppHost.start()
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun clean() {
        // commit, not apply, so the clear is written before the test's activities read the login
        // state.
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @Test
    fun newUserGoesFromSplashToTheLoginPage() {
        val splash = Robolectric.buildActivity(Splash1Activity::class.java).setup().get()
        // The splash stores the config once the open-page answer arrives; until then the key reads
        // "-".
        AppHost.waitFor("the config") { SharePrefHelper.getString("zjzConfig", "zjzConfig.AmDataConfig", context) != "-" }
        // Gson writes the first seeded size's pixel value, a String, with quotes, so the check
        // looks for "295*413" quoted.
        assertTrue(SharePrefHelper.getString("zjzConfig", "zjzConfig.AmDataConfig", context)!!.contains("\"photo_pixel\":\"295*413\""))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        AppHost.idle()
        assertEquals(R.id.login1Fragment, Navigation.findNavController(main, R.id.fragment2).currentDestination!!.id)
        assertTrue(AppHost.texts(main.window.decorView).contains("微信登录"))
    }

    @Test
    fun splashKeepsNoConfigFromAnAnswerItCannotUse() {
        // A refused path still gets HTTP 200, but with code 500 in the envelope, so this tries the
        // app's handling of a failing answer rather than a failed connection.
        backend.refusals["/api/photo/open/page"] = 500
        try {
            val splash = Robolectric.buildActivity(Splash1Activity::class.java).setup().get()
            AppHost.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("证件照配置信息加载失败，请重新启动app", ShadowToast.getTextOfLatestToast())
            assertEquals("-", SharePrefHelper.getString("zjzConfig", "zjzConfig.AmDataConfig", context))
            // No next activity is started, so the user stays on the splash after the failure.
            assertNull(shadowOf(splash).nextStartedActivity)
        } finally {
            // Cleared in finally, so the refusal is removed even when an assertion above fails.
            backend.refusals.clear()
        }
    }

    @Test
    fun loggedInUserSeesTheSizesBannerAndStepsTheBackendHolds() {
        // A token the backend never issued, "t", is enough here: the home and guide paths answer
        // without looking up the user.
        SharePrefHelper.putString("user", "user_login_state", "has_login", context)
        SharePrefHelper.putString("user", "user_info", """{"api_token":"t","nickname":"n","file_url":"","is_member":"0"}""", context)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sizes = main.findViewById<RecyclerView>(R.id.sizeRecyleView)
        val steps = main.findViewById<RecyclerView>(R.id.course_recyle_view)
        val banner = main.findViewById<XBanner>(R.id.xbanner)
        // XBanner's first child is read as its ViewPager; all three lists load separately, so the
        // test waits until each has items.
        AppHost.waitFor("the index page") { sizes.adapter!!.itemCount > 0 && steps.adapter!!.itemCount > 0 && (banner.getChildAt(0) as ViewPager).adapter!!.count > 0 }
        assertEquals(R.id.zjzIndexFragment, Navigation.findNavController(main, R.id.fragment2).currentDestination!!.id)
        // Compared with the backend's own lists, so the counts follow the seed: 6 sizes, 4 steps
        // and 2 banners.
        assertEquals(backend.sizes.size, sizes.adapter!!.itemCount)
        assertEquals(backend.steps.size, steps.adapter!!.itemCount)
        assertEquals(backend.banners.size, (banner.getChildAt(0) as ViewPager).adapter!!.count)
        val text = AppHost.texts(main.window.decorView)
        // The text list is the failure message, so a miss shows everything that was on screen.
        assertTrue(text.toString(), text.containsAll(listOf("一寸", "25*35mm", "选择证件照尺寸")))
        assertEquals(LinearLayout::class.java, main.findViewById<LinearLayout>(R.id.bottomBar).javaClass)

        // a size card stores its id for the camera and opens it
        sizes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("2", SharePrefHelper.getString("zjzInitSizeId", "sizeId", context))
        assertEquals(CameraActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun indexScreenAsksForConsentUntilItIsGiven() {
        Robolectric.buildActivity(IndexActivity::class.java).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // agreed to: the choice the dialog's 同意 stores
        context.getSharedPreferences("0", Context.MODE_PRIVATE).edit().putString("0", "1").commit()
        // Reset so that the null check below sees only dialogs from the second IndexActivity, not
        // the first one's.
        ShadowDialog.reset()
        Robolectric.buildActivity(IndexActivity::class.java).setup()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
