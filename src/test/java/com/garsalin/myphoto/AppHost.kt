package com.garsalin.myphoto

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import android.content.pm.ConfigurationInfo
import com.dorririx.SharePrefHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.drawToBitmap
import org.robolectric.Shadows.shadowOf
import stub.backend.Backend
import java.io.File

/**
 * The host's part for tests and the start example: one backend stand-in for the whole run, the
 * setting that points the app's hosts at it, and waiting on the main looper while requests run.
 */
object AppHost {
    val backend: Backend by lazy {
        Backend.start().also { System.setProperty("myphoto.backend", it.url()) }
    }

    fun start(): Backend {
        // An Android VM is Dalvik: Retrofit then answers on the main thread, as on a device.
        System.setProperty("java.vm.name", "Dalvik")
        return backend
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The device's part for the photo page: it reports OpenGL ES 2, which GPUImage asks for. */
    fun openGl(context: Context) {
        shadowOf(context.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
    }

    /** Stores the backend's config where the splash stores it. */
    fun storeConfig(context: Context) {
        val answer = URL(start().url() + "/api/photo/open/page").readText()
        val detail = JsonParser.parseString(answer).asJsonObject["data"].asJsonObject["detail"]
        SharePrefHelper.putString("zjzConfig", "zjzConfig.AmDataConfig", detail.toString(), context)
    }

    /** A user logged in as the login page leaves one: the backend's user, token and state. */
    fun logIn(context: Context, who: String = "tester"): JsonObject {
        val wechat = JsonParser.parseString(URL(start().url() + "/sns/oauth2/access_token?appid=a&code=$who-${System.nanoTime()}").readText()).asJsonObject
        val form = "open_id=${wechat["openid"].asString}&nickname=$who"
        val connection = URL(start().url() + "/api/photo/user/login").openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
        val user = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["data"].asJsonObject["detail"].asJsonObject
        SharePrefHelper.putString("user", "user_info", user.toString(), context)
        SharePrefHelper.putString("user", "user_login_state", "has_login", context)
        return user
    }

    /** Runs the main looper until condition holds (requests and image loads run on other threads). */
    fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The next activity started for cls, skipping others (such as the permission requests). */
    fun started(cls: Class<*>): Intent {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("${cls.simpleName} not started")
            if (intent.component?.className == cls.name) return intent
        }
    }

    /** The text of every shown TextView under view, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(activity: Activity, name: String): File {
        val file = File("target/screenshots/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
