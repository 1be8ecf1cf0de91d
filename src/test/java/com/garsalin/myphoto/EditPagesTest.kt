package com.garsalin.myphoto

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast

/** The image-edit screens of another version, each shown in a plain host activity. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowGPUImage::class])
class EditPagesTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun show(fragment: Fragment): Fragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        AppHost.idle()
        return fragment
    }

    /** A finger put down on the slider at fraction of its width and lifted there. */
    private fun slide(bar: SeekBar, fraction: Float) {
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * fraction
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, x, bar.height / 2f, 0))
        }
        AppHost.idle()
    }

    @Test
    fun page1WhiteningSliderWhitensTheShownPhotoAndResetBringsItBack() {
        AppHost.openGl(app)
        val page = show(Page1Fragment.newInstance("", "")).requireView()
        val photo = page.findViewById<ImageView>(R.id.imageView1)
        fun face() = (photo.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height * 45 / 100) }
        val before = face()
        val whitening = page.findViewById<SeekBar>(R.id.seekBar2)
        slide(whitening, 0.8f)
        val after = face()
        assertTrue(Color.red(after) > Color.red(before) && Color.green(after) > Color.green(before) && Color.blue(after) > Color.blue(before))
        assertEquals(" 磨皮: 0 美白: ${whitening.progress} 亮度: 0 滤镜: 0", page.findViewById<TextView>(R.id.textView1).text.toString())
        page.findViewById<View>(R.id.buttonReset).performClick()
        assertEquals(before, face())
    }

    @Test
    fun page2StickerIsDrawnIntoTheSavedPhoto() {
        val page = show(Page2Fragment.newInstance("", "")).requireView()
        assertTrue(page.findViewById<ImageView>(R.id.imageView).drawable != null)
        // the red sticker, shown in the middle, then save: the photo with the sticker drawn in, where
        // it was shown, is saved to the gallery
        val photo = page.findViewById<ImageView>(R.id.imageView)
        val shownScale = FloatArray(9).also { photo.imageMatrix.getValues(it) }[0]
        val pictureSize = listOf(photo.drawable.intrinsicWidth, photo.drawable.intrinsicHeight)
        val sticker = page.findViewById<ImageView>(R.id.imageView2)
        sticker.performClick()
        page.findViewById<View>(R.id.button3).performClick()
        AppHost.waitFor("the saved photo") { ShadowMediaScannerConnection.getSavedPaths().isNotEmpty() }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片保存成功"))
        val saved = BitmapFactory.decodeFile(ShadowMediaScannerConnection.getSavedPaths().last())
        assertEquals(pictureSize, listOf(saved.width, saved.height))
        val red = (0 until saved.width).filter { saved.getPixel(it, saved.height / 2).let { Color.red(it) > 200 && Color.green(it) < 90 && Color.blue(it) < 90 } }
        assertEquals(sticker.width / shownScale, red.size.toFloat(), 2f)
        assertEquals(saved.width / 2f, (red.first() + red.last()) / 2f, 2f)
    }
}
