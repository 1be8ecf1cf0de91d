/*
 * Robolectric tests take a picture from the crop screen (ClipSizeImageActivity) into the editing
 * page PhotoManagerFragment and on to the order page. GPUImage is replaced by ShadowGPUImage, and
 * GL is prepared by AppHost.openGl. setUp logs in, installs a gallery picture and stores size id
 * "1", which the crop uses unless a test stores another first. Tests then wait for the cut-out,
 * read the shown bitmap by reflection, and tap the tool items listed in photoManagerView. The last
 * test checks the uploaded file's proportions and background colour through its pixels.
 */
package com.garsalin.myphoto

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.dorririx.SharePrefHelper
import com.ui.processor.activity.ClipSizeImageActivity
import com.ui.widget.ZoomMoveImageView
import com.ui.zjz.order.ConfirmOrderActivity
import com.ui.zjz.photo.GPUImageBeautyFilter
import com.ui.zjz.photo.PhotoManagerFragment
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.URL

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowGPUImage::class])
class PhotoEditTest {
    /**
     * Its httpErrors map lets a test force an HTTP status for one request path.
     */
    private val backend = AppHost.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHost.storeConfig(app)
        AppHost.logIn(app)
        Gallery.install(app)
        AppHost.openGl(app)
        // Size id "1" gives a width to height of about 295:413, which the upload test checks.
        SharePrefHelper.putString("zjzInitSizeId", "sizeId", "1", app)
    }

    /** The crop screen's confirm opens the photo page with the cropped photo. */
    private fun photoPage(photo: String = Gallery.picked): PhotoManagerFragment {
        val clip = Robolectric.buildActivity(ClipSizeImageActivity::class.java,
            Intent(app, ClipSizeImageActivity::class.java).putExtra("imgPath", photo)).setup().get()
        // Runs work posted during setup before confirm is tapped.
        AppHost.idle()
        clip.findViewById<View>(R.id.confirm).performClick()
        // Runs what the confirm posted, so the photo page's intent is already queued for
        // nextStartedActivity.
        AppHost.idle()
        // The started intent carries the saved crop's path, so the page edits exactly what the
        // crop screen wrote.
        return Robolectric.buildActivity(PhotoManagerFragment::class.java, shadowOf(clip).nextStartedActivity).setup().get()
    }

    /**
     * currentBitmap is private to GPUImage, so it is read by reflection; it is null until the page
     * has given it a photo.
     */
    private fun shownPhoto(page: PhotoManagerFragment): Bitmap? =
        ReflectionHelpers.getField(page.findViewById<GPUImageView>(R.id.imageManager).gpuImage, "currentBitmap")

    private fun items(page: PhotoManagerFragment) = page.findViewById<ViewGroup>(R.id.photoManagerView)

    @Test
    fun cutOutPersonWithBeautyBackgroundAndClothes() {
        val page = photoPage()
        // Both must hold: frameLayout11 hidden and a bitmap present.
        AppHost.waitFor("the cut-out") { page.findViewById<View>(R.id.frameLayout11).visibility == View.GONE && shownPhoto(page) != null }
        // the person, bottom-aligned, on a transparent ground
        val photo = shownPhoto(page)!!
        // Corner pixel (2,2) has alpha 0: everything around the person was removed.
        assertEquals(0, Color.alpha(photo.getPixel(2, 2)))
        // The pixel three rows above the bottom edge at mid width is opaque, so the person reaches
        // the bottom.
        assertEquals(255, Color.alpha(photo.getPixel(photo.width / 2, photo.height - 3)))

        // beautify: smoothing's slider starts at the config's value, and every change refilters
        items(page).getChildAt(1).performClick()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.beaManagerWarp).visibility)
        val slider = page.findViewById<SeekBar>(R.id.beaSeekBar)
        assertEquals(0, slider.progress)
        // Setting progress fires the change listener, which updates the label and rebuilds the
        // filters.
        slider.progress = 80
        assertEquals("80", page.findViewById<TextView>(R.id.seekBarMinVal).text.toString())
        val filters = (page.findViewById<GPUImageView>(R.id.imageManager).filter as GPUImageFilterGroup).filters
        // Five filters in the group, the first two of them GPUImageBeautyFilter.
        assertEquals(5, filters.size)
        assertTrue(filters[0] is GPUImageBeautyFilter && filters[1] is GPUImageBeautyFilter)

        // background: white and the config's colours; the chosen one shows behind the person
        page.findViewById<View>(R.id.photoBg).performClick()
        // Four items: white plus three colours from the config.
        assertEquals(4, items(page).childCount)
        items(page).getChildAt(1).performClick()
        // Item 1, the first config colour, is #438EDB; the upload test later finds it in the
        // uploaded corner.
        assertEquals(Color.parseColor("#438EDB"), (page.findViewById<View>(R.id.imageBg).background as ColorDrawable).color)

        // clothes: none, then the config's clothes, drawn over the photo to move and scale
        page.findViewById<View>(R.id.photoSetting).performClick()
        // Three items: "none" plus two clothes from the config.
        assertEquals(3, items(page).childCount)
        items(page).getChildAt(1).performClick()
        val clothes = page.findViewById<ZoomMoveImageView>(R.id.zoomIv)
        // The clothes bitmap arrives asynchronously, so visibility is checked only after it is
        // set.
        AppHost.waitFor("the clothes") { clothes.bitmap != null }
        assertEquals(View.VISIBLE, clothes.visibility)
    }

    @Test
    fun sizeOrConfigTheAppNoLongerHasIsReportedNotFatal() {
        // a size the config no longer lists
        SharePrefHelper.putString("zjzInitSizeId", "sizeId", "99", app)
        val page = photoPage()
        // The unknown size ends in a load-failure toast instead of a crash.
        AppHost.waitFor("the report") { ShadowToast.getTextOfLatestToast() == "图片加载失败" }
        // no stored config: the built-in white ground and no clothes
        SharePrefHelper.putString("zjzConfig", "zjzConfig.AmDataConfig", "", app)
        // Reuses the first page's intent, so the same cropped photo is edited without a config.
        val bare = Robolectric.buildActivity(PhotoManagerFragment::class.java, page.intent).setup().get()
        AppHost.waitFor("the cut-out") { bare.findViewById<View>(R.id.frameLayout11).visibility == View.GONE }
        bare.findViewById<View>(R.id.photoBg).performClick()
        // Only the built-in background remains.
        assertEquals(1, items(bare).childCount)
        // At least 2, since the first page's report counts too; the bare page adds at least one of
        // its own.
        AppHost.waitFor("its report") { ShadowToast.shownToastCount() >= 2 }
    }

    @Test
    fun photoWithNoPersonGoesBackToTheCamera() {
        val plain = File(app.filesDir, "plain.jpg")
        plain.outputStream().use {
            // A 400 by 500 light grey JPEG: a readable picture with no person in it.
            Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val page = photoPage(plain.absolutePath)
        AppHost.waitFor("the answer") { page.isFinishing }
        assertEquals("照片中没有检测到人像，请更换照片", ShadowToast.getTextOfLatestToast())
        // The page finishes and starts CameraActivity so another photo can be taken.
        assertEquals(CameraActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun confirmUploadsThePhotoAtTheSizesProportionsAndOpensTheOrder() {
        val page = photoPage()
        AppHost.waitFor("the cut-out") { shownPhoto(page) != null }
        page.findViewById<View>(R.id.photoBg).performClick()
        // Background item 1 (#438EDB) is chosen, then the clothes tab opened without choosing any
        // clothes.
        items(page).getChildAt(1).performClick()
        page.findViewById<View>(R.id.photoSetting).performClick()

        // ✓ asks first; cancel keeps the page
        page.findViewById<View>(R.id.imageView21).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确认生成证件照？", dialog.findViewById<TextView>(R.id.title).text.toString())
        dialog.findViewById<View>(R.id.negtive).performClick()
        assertFalse(dialog.isShowing)
        // Cancelling only closes the dialog; no page is started.
        assertNull(shadowOf(page).nextStartedActivity)

        // the upload refused by the server: reported, and the page stays
        backend.httpErrors["/api/admin/file/uploadByBase64/2"] = 500
        try {
            page.findViewById<View>(R.id.imageView21).performClick()
            // Confirming starts the upload, which the forced 500 refuses.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
            AppHost.waitFor("the report") { ShadowToast.getTextOfLatestToast() == "请求失败" }
            assertNull(shadowOf(page).nextStartedActivity)
        } finally {
            backend.httpErrors.clear()
        }

        page.findViewById<View>(R.id.imageView21).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        // peekNextStartedActivity looks without taking, so the intent is still there for the next
        // line.
        AppHost.waitFor("the upload") { shadowOf(page).peekNextStartedActivity() != null }
        val order = shadowOf(page).nextStartedActivity
        assertEquals(ConfirmOrderActivity::class.java.name, order.component!!.className)
        // The extra's four strings: file id, url, size id, background id, the layout OrderTest
        // sends to the order page.
        val (fileId, url, sizeId, bgId) = order.getStringArrayExtra("uploadPhoto")!!
        assertTrue(fileId.toInt() > 0)
        assertEquals("1", sizeId)
        assertEquals("1", bgId)
        // Downloads the uploaded file from its url and decodes it, so the checks below see what
        // was uploaded.
        val uploaded = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        // Size 1's proportions, 295:413, within 0.01.
        assertEquals(295f / 413f, uploaded.width.toFloat() / uploaded.height, 0.01f)
        val corner = uploaded.getPixel(3, 3)
        // Each corner channel lies within 6 of #438EDB, so the chosen background is part of the
        // uploaded picture.
        assertEquals(0x43.toFloat(), Color.red(corner).toFloat(), 6f)
        assertEquals(0x8E.toFloat(), Color.green(corner).toFloat(), 6f)
        assertEquals(0xDB.toFloat(), Color.blue(corner).toFloat(), 6f)
    }
}
