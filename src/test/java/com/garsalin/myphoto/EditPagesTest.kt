/*
 * Robolectric tests for two photo-editing fragments, each attached by show to a bare
 * FragmentActivity and settled with AppHost.idle before its views are read. The first test drives
 * the whitening slider through slide, which turns a fraction of the track into a touch-down and a
 * touch-up. It then compares one sampled pixel of the shown bitmap before the edit, after it and
 * after reset. The second taps the sticker and the save button, then decodes the file handed to
 * the media scanner and checks its size and the red band's width and centre. The third uses
 * Gallery.install plus hand-made permission and camera setup to walk the album and camera flows
 * through the host activity's shadow.
 */
package com.garsalin.myphoto

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ui.page1.Page1Fragment
import com.ui.page2.Page2Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The image-edit screens of another version, each shown in a plain host activity. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowGPUImage::class])
class EditPagesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds and sets up a fresh host activity on every call and adds the fragment into
     * android.R.id.content with commitNow, so its view exists on return. It then idles so posted
     * work finishes, and returns the same fragment for chaining with requireView.
     */
    private fun show(fragment: Fragment): Fragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        AppHost.idle()
        return fragment
    }

    /** A finger put down on the slider at fraction of its width and lifted there. */
    private fun slide(bar: SeekBar, fraction: Float) {
        // The x position is measured inside the track, excluding the paddings: with 16 px of
        // padding on each side of a 328 px bar, fraction 0.8 gives 16 + 296 * 0.8 = 252.8.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * fraction
        // A down and an up at the same point, at half the bar's height, form a tap that jumps the
        // progress to that point; both events use the current uptime as their down and event time.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, x, bar.height / 2f, 0))
        }
        // Idles so the slider's listener has updated the photo before the caller reads pixels.
        AppHost.idle()
    }

    @Test
    fun page1WhiteningSliderWhitensTheShownPhotoAndResetBringsItBack() {
        AppHost.openGl(app)
        val page = show(Page1Fragment.newInstance("", "")).requireView()
        val photo = page.findViewById<ImageView>(R.id.imageView1)
        // Samples the pixel at the horizontal centre, 45 percent of the way down. It is read
        // afresh on every call because an edit may replace the drawable.
        fun face() = (photo.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height * 45 / 100) }
        val before = face()
        val whitening = page.findViewById<SeekBar>(R.id.seekBar2)
        slide(whitening, 0.8f)
        val after = face()
        // Red, green and blue must each rise strictly, so an unchanged pixel, or one that only
        // shifts in hue, fails.
        assertTrue(Color.red(after) > Color.red(before) && Color.green(after) > Color.green(before) && Color.blue(after) > Color.blue(before))
        // The status line echoes the slider's real progress in its second field while the other
        // three stay 0, so the expected text is built from whitening.progress rather than from a
        // fixed number.
        assertEquals(" 磨皮: 0 美白: ${whitening.progress} 亮度: 0 滤镜: 0", page.findViewById<TextView>(R.id.textView1).text.toString())
        page.findViewById<View>(R.id.buttonReset).performClick()
        // Reset must restore the exact colour int, not merely a close one.
        assertEquals(before, face())
    }

    @Test
    fun page2StickerIsDrawnIntoTheSavedPhoto() {
        val page = show(Page2Fragment.newInstance("", "")).requireView()
        assertTrue(page.findViewById<ImageView>(R.id.imageView).drawable != null)
        // the red sticker, shown in the middle, then save: the photo with the sticker drawn in, where
        // it was shown, is saved to the gallery
        val photo = page.findViewById<ImageView>(R.id.imageView)
        // Index 0 of the 9-value matrix is the X scale at which the picture is drawn; a 1000 px
        // wide picture fitted into 500 px gives 0.5.
        val shownScale = FloatArray(9).also { photo.imageMatrix.getValues(it) }[0]
        // The saved photo must keep the picture's own pixel size, not the size of the view.
        val pictureSize = listOf(photo.drawable.intrinsicWidth, photo.drawable.intrinsicHeight)
        val sticker = page.findViewById<ImageView>(R.id.imageView2)
        sticker.performClick()
        page.findViewById<View>(R.id.button3).performClick()
        // Saving finishes asynchronously, so the test waits until the media scanner has been given
        // a path.
        AppHost.waitFor("the saved photo") { ShadowMediaScannerConnection.getSavedPaths().isNotEmpty() }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片保存成功"))
        val saved = BitmapFactory.decodeFile(ShadowMediaScannerConnection.getSavedPaths().last())
        assertEquals(pictureSize, listOf(saved.width, saved.height))
        // Collects the x positions on the middle row whose pixel is strongly red, which is the
        // sticker's band across the saved image.
        val red = (0 until saved.width).filter { saved.getPixel(it, saved.height / 2).let { Color.red(it) > 200 && Color.green(it) < 90 && Color.blue(it) < 90 } }
        // In picture pixels the band's width is the shown sticker width divided by the display
        // scale: a 100 px sticker at scale 0.5 must cover 200 columns, within 2.
        assertEquals(sticker.width / shownScale, red.size.toFloat(), 2f)
        // The midpoint of the first and last red columns must sit at the image centre, since the
        // sticker was shown in the middle.
        assertEquals(saved.width / 2f, (red.first() + red.last()) / 2f, 2f)
    }

    @Test
    fun page2OpensTheAlbumOnceAllowedAndShowsAPhotoTakenWithoutAThumbnail() {
        Gallery.install(app)
        val page2 = show(Page2Fragment.newInstance("", ""))
        val host = page2.requireActivity()
        // Drains the queue of activities started for a result until one with the given action
        // appears, discarding the others. If the queue runs out first, first throws.
        fun started(action: String) = generateSequence { shadowOf(host).nextStartedActivityForResult }.first { it.intent.action == action }.intent
        // the album, asked for storage reading, which is then granted
        page2.requireView().findViewById<View>(R.id.button2).performClick()
        val asked = shadowOf(host).lastRequestedPermission
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0])
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The permission answer is delivered by hand, with the original request code and
        // PERMISSION_GRANTED for each permission asked. It comes after the shadow grant, so a
        // permission check made by the page also passes.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, asked.requestedPermissions.map { PackageManager.PERMISSION_GRANTED }.toIntArray())
        val album = started(Intent.ACTION_GET_CONTENT)
        assertEquals("image/*", album.type)
        // The album is answered with a cancel and no data before the camera step begins.
        shadowOf(host).receiveResult(album, Activity.RESULT_CANCELED, null)

        // a camera app that writes the photo to the file given and answers with no thumbnail
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // public Pictures inside external storage, as on a device
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile!!.toPath())
        // Registers a back-facing camera with orientation 90 for code that queries camera info.
        ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo().apply { facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        val camera = ComponentName("camera.app", "camera.app.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        // Adds an activity with an ACTION_IMAGE_CAPTURE filter in the default category, so the
        // camera intent resolves to a handler.
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        page2.requireView().findViewById<View>(R.id.button1).performClick()
        val capture = started(MediaStore.ACTION_IMAGE_CAPTURE)
        // Plays the camera app: it copies the portrait file's bytes into the EXTRA_OUTPUT uri that
        // the page supplied.
        app.contentResolver.openOutputStream(capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { File(Gallery.picked).inputStream().copyTo(it) }
        // An empty result intent carries no thumbnail extra, so the page has to read the photo
        // from the output it asked for.
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, Intent())
        val shown = (page2.requireView().findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap
        val photo = BitmapFactory.decodeFile(Gallery.picked)
        // Pixel counts are compared rather than width and height, so a 600x800 photo shown rotated
        // as 800x600 still passes.
        assertEquals(photo.width * photo.height, shown.width * shown.height)
    }
}
