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
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLEncoder
import java.util.Base64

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

    /** The backend's answer to a request, as the app sends it (a form, the user's token). */
    fun call(path: String, form: String? = null, token: String = ""): JsonObject {
        val connection = URL(start().url() + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        if (form != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }

    /** A user logged in as the login page leaves one: the backend's user, token and state. */
    fun logIn(context: Context, who: String = "tester${System.nanoTime()}"): JsonObject {
        val wechat = call("/sns/oauth2/access_token?appid=a&code=$who-${System.nanoTime()}")
        val user = call("/api/photo/user/login", "open_id=${wechat["openid"].asString}&nickname=$who")["data"].asJsonObject["detail"].asJsonObject
        SharePrefHelper.putString("user", "user_info", user.toString(), context)
        SharePrefHelper.putString("user", "user_login_state", "has_login", context)
        return user
    }

    /** A finished photo uploaded as the photo page uploads it: [file_id, file_url]. */
    fun upload(token: String): List<String> {
        val photo = Bitmap.createBitmap(295, 413, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLUE) }
        val jpeg = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val form = "type=base64&fileBase64=" + URLEncoder.encode("<img src='data:img/jpg;base64,'" + Base64.getEncoder().encodeToString(jpeg) + "'>", "UTF-8")
        val detail = call("/api/admin/file/uploadByBase64/2", form, token)["data"].asJsonObject["detail"].asJsonObject
        return listOf(detail["file_id"].asString, detail["file_url"].asString)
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

    /** Waits for an activity of another app (such as WeChat) to be started, and returns its intent. */
    fun waitForStarted(packageName: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        var found: Intent? = null
        waitFor("$packageName to be started") {
            val next = shadowOf(app).nextStartedActivity
            if ((next?.component?.packageName ?: next?.`package`) == packageName) found = next
            found != null
        }
        return found!!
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
