/*
 * Robolectric tests cover getting a picture for the photo page: gallery picks from CameraActivity,
 * cropping in ClipSizeImageActivity and its ClipImageView, the live camera, its flash and the
 * tutorial. pickFromGallery plays the gallery's answer to the camera's pick request.
 * ratioOfSavedCrop confirms a crop and measures the saved file, so crops are checked by
 * proportion. Size ids are stored in shared preferences before a page is built, so the first crop
 * uses that size. cameraDevice must run before the camera page is built, since it grants the
 * permission and registers a back camera.
 */
package com.garsalin.myphoto

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationDuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.net.Uri
import android.os.HandlerThread
import android.os.Looper
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.SharePrefHelper
import com.ui.processor.activity.ClipSizeImageActivity
import com.ui.processor.widget.ClipImageView
import com.ui.zjz.photo.PhotoManagerFragment
import com.ui.zjz.zjzcourse.CourseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import java.util.Locale

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PhotoTakingTest {
    private val backend = AppHost.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHost.storeConfig(app)
        AppHost.logIn(app)
        Gallery.install(app)
    }

    /**
     * result chooses between a pick and a cancel; picked is the uri handed back as the result's
     * data.
     */
    private fun pickFromGallery(camera: Activity, result: Int, picked: Uri = Gallery.pickedUri): Intent? {
        camera.findViewById<View>(R.id.imageView16).performClick()
        val pick = shadowOf(camera).nextStartedActivityForResult
        // The camera's request must be a plain ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The pick is also queued as a plain started activity; taking it here leaves the last call
        // to return only what the camera starts in answer to the result, or null.
        shadowOf(camera).nextStartedActivity
        // Delivers the result to the camera as the gallery would, with the picked uri as data.
        shadowOf(camera).receiveResult(pick.intent, result, Intent().setData(picked))
        return shadowOf(camera).nextStartedActivity
    }

    private fun ratioOfSavedCrop(clip: Activity): Float {
        // a tap within half a second of the last one is ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clip.findViewById<View>(R.id.confirm).performClick()
        AppHost.idle()
        val next = shadowOf(clip).nextStartedActivity
        assertEquals(PhotoManagerFragment::class.java.name, next.component!!.className)
        // The next page's "imgPath" names the saved crop; its pixel size gives the ratio.
        val saved = BitmapFactory.decodeFile(next.getStringExtra("imgPath"))
        return saved.width.toFloat() / saved.height
    }

    @Test
    fun pickedPhotoIsCroppedToTheChosenSize() {
        // Size id "2", so the first crop should be about 413:579.
        SharePrefHelper.putString("zjzInitSizeId", "sizeId", "2", app)
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        val clipIntent = pickFromGallery(camera, Activity.RESULT_OK)!!
        assertEquals(ClipSizeImageActivity::class.java.name, clipIntent.component!!.className)
        assertEquals(Gallery.picked, clipIntent.getStringExtra("imgPath"))
        // The crop screen is told the picture came from the album, and the camera page closes.
        assertTrue(clipIntent.getBooleanExtra("isFromAlbum", false))
        assertTrue(camera.isFinishing)

        val clip = Robolectric.buildActivity(ClipSizeImageActivity::class.java, clipIntent).setup().get()
        AppHost.idle()
        assertEquals(413f / 579f, ratioOfSavedCrop(clip), 0.02f)

        // another size from the list: stored for the next pages and cropped to its proportions
        val sizes = clip.findViewById<RecyclerView>(R.id.sizeRcv)
        // One row per size the backend serves.
        assertEquals(backend.sizes.size, sizes.adapter!!.itemCount)
        // Position 0 is size id "1", which the tap stores for later pages.
        sizes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppHost.idle()
        assertEquals("1", SharePrefHelper.getString("zjzInitSizeId", "sizeId", app))
        // The chosen row's image is enabled and the next row's is not.
        assertTrue(sizes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.photo_manager_item_img).isEnabled)
        assertFalse(sizes.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.photo_manager_item_img).isEnabled)
        // The second crop follows the new size, 295:413.
        assertEquals(295f / 413f, ratioOfSavedCrop(clip), 0.02f)
    }

    @Test
    fun wholeCropViewShowsAndADraggedWindowKeepsTheNextSizesRatio() {
        // Size id "6" is the first size used.
        SharePrefHelper.putString("zjzInitSizeId", "sizeId", "6", app)
        val intent = Intent(app, ClipSizeImageActivity::class.java).putExtra("imgPath", Gallery.picked)
        // on a device set to German, which writes decimals with a comma
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        // Only building the page runs under German; the finally restores the default locale even
        // if setup throws, so other tests are unaffected.
        val clip = try { Robolectric.buildActivity(ClipSizeImageActivity::class.java, intent).setup().get() } finally { Locale.setDefault(locale) }
        AppHost.idle()
        // the portrait photo's crop view, whole, above the size list
        val view = clip.findViewById<ClipImageView>(R.id.clipImageView)
        // The view's height to width is 800:600, shown whole.
        assertEquals(800f / 600f, view.height.toFloat() / view.width, 0.01f)
        // getLocationInWindow fills x then y; [1] is the top of the crop view and of sizeHead.
        val (viewAt, listAt) = listOf(view, clip.findViewById<View>(R.id.sizeHead)).map { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }
        // The view starts below the window's top and ends at or above the size list's header.
        assertTrue(viewAt > 0 && viewAt + view.height <= listAt)

        // the window dragged to the bottom, then a taller size (小一寸): moved up, not cut
        fun touch(action: Int, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, view.height / 2f)
        touch(MotionEvent.ACTION_MOVE, view.height.toFloat())
        // Press in the middle, drag to the bottom edge, release: the window is pushed as low as it
        // goes.
        touch(MotionEvent.ACTION_UP, view.height.toFloat())
        clip.findViewById<RecyclerView>(R.id.sizeRcv).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppHost.idle()
        // The saved crop still has the taller size's proportions, 260:378, so the window was moved
        // up instead of cut.
        assertEquals(260f / 378f, ratioOfSavedCrop(clip), 0.01f)

        // its corner dragged in: the window shrinks about its centre, inside the view
        fun window() = RectF(ReflectionHelpers.getField<RectF>(view, "windowRect"))
        val before = window()
        val corner = ReflectionHelpers.getField<RectF>(view, "leftTopCorner")
        // Down on the top-left corner, move 30 px right and down, release there: the corner is
        // dragged inward.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_UP to 30f).forEach { (action, by) ->
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, corner.centerX() + by, corner.centerY() + by, 0))
        }
        val after = window()
        assertTrue(after.width() < before.width())
        assertEquals(before.centerX(), after.centerX(), 1f)
        // Centre kept within 1 px on both axes: the window shrinks evenly about it.
        assertEquals(before.centerY(), after.centerY(), 1f)
        assertTrue(after.left >= 0 && after.right <= view.width && after.bottom <= view.height)
    }

    @Test
    fun cropViewWaitsForAReadablePictureAndDrawsTheLabelsGiven() {
        val view = ClipImageView(app)
        val canvas = Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        // nothing set yet, or a file that is gone: nothing is drawn
        view.draw(canvas)
        view.setImagePath(File(app.cacheDir, "gone.jpg").path)
        view.draw(canvas)
        // a size with its width labels alone
        view.setBitmap(BitmapFactory.decodeFile(Gallery.picked))
        // Exactly 100 wide and at most 100 tall, measured before the size model is set.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST))
        // Only the width labels are set, no height ones, with ratio 0.71.
        view.setSizeModel(ClipImageView.SizeModel().apply { pixelW = "295px"; realW = "25mm"; ratio = 0.71f })
        // The test has no assertions; it passes if none of these draws throws.
        view.draw(canvas)
    }

    @Test
    fun cancelledPickStaysOnTheCamera() {
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        // A cancelled pick starts nothing and the camera stays open.
        assertNull(pickFromGallery(camera, Activity.RESULT_CANCELED))
        assertFalse(camera.isFinishing)
        // a picture from a source that gives no file path
        assertNull(pickFromGallery(camera, Activity.RESULT_OK, Uri.parse("content://cloud.photos/1")))
        assertFalse(camera.isFinishing)
    }

    /** The device's part: a back camera (Robolectric's camera shadows) and the preview's texture. */
    private fun cameraDevice() {
        // Granting CAMERA up front lets the page open the camera without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            // JPEG (stored as BLOB, 0x21) for pictures, 0x22 for the preview's texture
            val formats = intArrayOf(0x21, 0x22)
            // Both formats offer one 1280 by 960 output with a minimum frame duration of
            // 33,333,333 ns, about 30 frames a second, and no stall; the null arguments add no
            // other configurations.
            val streams = StreamConfigurationMap(formats.map { StreamConfiguration(it, 1280, 960, false) }.toTypedArray(),
                formats.map { StreamConfigurationDuration(it, 1280, 960, 33_333_333L) }.toTypedArray(),
                formats.map { StreamConfigurationDuration(it, 1280, 960, 0L) }.toTypedArray(),
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, false)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams)
        }
        // Registers the back camera as camera id "0".
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    @Test
    fun shutterFlashAndTutorial() {
        cameraDevice()
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        val preview = camera.findViewById<TextureView>(R.id.textureView)
        // A SurfaceTexture for texture name 0 gives the preview a surface to draw into.
        val texture = SurfaceTexture(0)
        preview.setSurfaceTexture(texture)
        // The listener is called by hand with 720 by 1000, as the view would when its texture is
        // ready.
        preview.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, 720, 1000)
        // the camera's callbacks (opened, session configured) run on the helper's camera thread
        // (the newest of that name: earlier tests' cameras may have left theirs)
        val cameraThread = Thread.getAllStackTraces().keys.filter { it.name == "CameraThread" && it.isAlive }.maxByOrNull { it.id } as HandlerThread
        // Each round runs the camera thread's queue, then the main one; three rounds let the open
        // and session callbacks and their main-thread follow-ups all run.
        repeat(3) { shadowOf(cameraThread.looper).idle(); AppHost.idle() }
        // the camera opens and shows its preview; the shutter asks it for a still picture (the
        // shadows return none, so the page stays); with no preview session it would say 拍照异常
        camera.findViewById<View>(R.id.imageView14).performClick()
        AppHost.idle()
        // No toast at all was shown, so the shutter did not report an error.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(camera).nextStartedActivity)
        assertFalse(camera.isFinishing)

        // the flash cycles off -> on -> auto -> off
        val flash = camera.findViewById<ImageView>(R.id.lightType)
        // Three taps, recording the icon resource after each one.
        val icons = (1..3).map { flash.performClick(); shadowOf(flash.drawable).createdFromResId }
        // Starting from off: on, auto, then off again.
        assertEquals(listOf(R.drawable.light_open_c, R.drawable.light_auto_c, R.drawable.light_close_c), icons)

        camera.findViewById<View>(R.id.imageView15).performClick()
        val course = shadowOf(camera).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, course.component!!.className)
        val tutorial = Robolectric.buildActivity(CourseActivity::class.java, course).setup().get()
        val steps = tutorial.findViewById<LinearLayout>(R.id.course_recyle_view)
        AppHost.waitFor("the tutorial steps") { steps.childCount > 0 }
        // One row per tutorial step the backend serves.
        assertEquals(backend.steps.size, steps.childCount)
        // AppHost.texts collects the shown text, which must include step 2's name.
        assertTrue(AppHost.texts(steps).contains(backend.steps[2]["name"]))
    }
}
