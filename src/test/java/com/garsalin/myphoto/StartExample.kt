package com.garsalin.myphoto

import android.app.Activity
import com.ui.share.splash1.Splash1Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start, as a new user starts the app from the launcher: the backend stand-in runs, the app's
 * setting points at it, and Robolectric hosts the manifest's launcher activity. Each screen
 * reached prints its text and is saved as target/screenshots/start-N-NAME.png.
 * Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartExample {
    private var shown = 0

    private fun show(activity: Activity) {
        AppHost.idle()
        val file = AppHost.screenshot(activity, "start-${++shown}-${activity.javaClass.simpleName}")
        println("== ${activity.javaClass.simpleName} ($file)")
        AppHost.texts(activity.window.decorView).forEach { println("   $it") }
    }

    @Test
    fun start() {
        AppHost.start()
        val splash = Robolectric.buildActivity(Splash1Activity::class.java).setup().get()
        show(splash)
        AppHost.waitFor("the splash to open the main screen") { shadowOf(splash).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        show(main)
    }
}
