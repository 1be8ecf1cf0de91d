package com.garsalin.myphoto

import android.graphics.Bitmap
import android.os.Parcel
import android.view.View
import android.widget.ImageView
import com.pelrorio.kakaxicm.baselib.image.ImageLoadListener
import com.pelrorio.kakaxicm.baselib.image.ZImage
import com.pelrorio.kakaxicm.baselib.net.fetch.BaseFetcher
import com.pelrorio.kakaxicm.baselib.net.fetch.FetchHelper
import com.pelrorio.kakaxicm.baselib.net.fetch.PageModel
import com.pelrorio.kakaxicm.baselib.share.core.data.MediaShareData
import com.pelrorio.kakaxicm.baselib.share.core.data.ShareData
import com.pelrorio.kakaxicm.baselib.starter.ActivityStarterImpl
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.CountDownLatch

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BaselibPartsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHost.start()
    }

    @Test
    fun pricesAndLinks() {
        // 2.675 is written as such, and rounds half up
        assertEquals("2.68", StringUtils.formatScaleDecimal(2, 2.675))
        // a mail link, which no starter takes
        assertFalse(ActivityStarterImpl(app).maybeStart("mailto:someone@example.com"))
    }

    @Test
    fun musicShareDataComesBackFromAParcel() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(MediaShareData().setMediaUrl("https://example.com/a.mp3").setTitle("歌"), 0)
        // The parcel's position sits after the written data, so it must be rewound to 0 before
        // reading, or the read finds nothing.
        parcel.setDataPosition(0)
        // Reading as the base ShareData type and then casting checks that the parcel brings back
        // the MediaShareData subclass with both fields.
        val back = parcel.readParcelable<ShareData>(javaClass.classLoader) as MediaShareData
        assertEquals(listOf("https://example.com/a.mp3", "歌"), listOf(back.mediaUrl, back.title))
    }

    @Test
    fun closedFetcherFetchesThePageAgain() {
        // The latch holds every fetchHttpData call until the test counts it down, so the first
        // fetch is still under way when the fetcher is closed and fetched again.
        val gate = CountDownLatch(1)
        val fetcher = object : BaseFetcher<String>() {
            override fun fetchHttpData(page: PageModel): List<String> = listOf("行").also { gate.await() }
        }
        var starts = 0
        val callback = object : BaseFetcher.Callback<String> {
            override fun onStart() { starts++ }
            override fun onFetched(pageModel: PageModel, fetchedData: List<String>) {}
            override fun onFailed(pageModel: PageModel, throwable: Throwable) {}
        }
        val page = FetchHelper.getPageModel(PageModel.PageMode.PAGE)
        fetcher.fetch(page, callback)
        fetcher.close()
        fetcher.fetch(page, callback)
        gate.countDown()
        // Two starts: the second fetch of the same page after close is started too, not dropped
        // because the first one is still pending.
        assertEquals(2, starts)
    }

    @Test
    fun downloadFileHandsTheListenerAFile() {
        val picture = File(app.cacheDir, "a.png")
        // A real 4×4 PNG on disk, so the loader has a file to hand back whose bytes can be
        // compared.
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        var downloaded: File? = null
        ZImage.downloadFile(picture).loadListener(object : ImageLoadListener<File> {
            override fun onLoadingStarted(imageUri: String, view: View) {}
            override fun onLoadingFailed(imageUri: String, view: View, throwable: Throwable?) = false
            override fun onLoadingComplete(imageUri: String, view: View, model: File): Boolean {
                downloaded = model
                return false
            }
        }).into(ImageView(app))
        // The load finishes off the test's thread, so this polls with the main looper run between
        // checks, for up to the default 10 seconds.
        AppHost.waitFor("the file") { downloaded != null }
        // Equal bytes show that the listener receives the file's content unchanged, not an image
        // that was decoded and written again.
        assertTrue(downloaded!!.readBytes().contentEquals(picture.readBytes()))
    }
}
