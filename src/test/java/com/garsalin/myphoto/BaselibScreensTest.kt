/*
 * Drives the library's screens end to end on a fixed 360×640dp xhdpi screen: the image picker with
 * its album popup and full-image preview, the clip screen, the common fragment host with its title
 * bar and start-for-result helper, and the pull-to-refresh list. TitledFragment and RowsFragment
 * play the callers; RowsFragment takes its data and a latch from its companion, which the list
 * test sets before starting the screen. setUp starts the backend, fills the gallery through
 * Gallery.install and clears the current activity, so each test begins from the same state.
 */
package com.garsalin.myphoto

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrorio.kakaxicm.baselib.adapter.BaseRecycleAdapter
import com.pelrorio.kakaxicm.baselib.common.CommonActivity
import com.pelrorio.kakaxicm.baselib.config.ZConfig
import com.pelrorio.kakaxicm.baselib.config.ZFragment
import com.pelrorio.kakaxicm.baselib.config.start.StartForResult
import com.pelrorio.kakaxicm.baselib.media.activity.FullImageActivity
import com.pelrorio.kakaxicm.baselib.media.activity.SelectImageActivity
import com.pelrorio.kakaxicm.baselib.media.album.ClipActivity
import com.pelrorio.kakaxicm.baselib.media.model.AlbumItem
import com.pelrorio.kakaxicm.baselib.media.utils.MediaItem
import com.pelrorio.kakaxicm.baselib.mvp.impl.BasePresenter
import com.pelrorio.kakaxicm.baselib.mvp.impl.BaseUI
import com.pelrorio.kakaxicm.baselib.mvp.impl.BaseViewModel
import com.pelrorio.kakaxicm.baselib.net.fetch.PageModel
import com.pelrorio.kakaxicm.baselib.ui.base.TitleBarHandler
import com.pelrorio.kakaxicm.baselib.ui.fragment.PullToRefreshListFragment
import com.pelrorio.kakaxicm.baselib.ui.widgets.SimpleTitleBar
import com.pelrorio.kakaxicm.baselib.widget.clip.ClipImageLayout
import com.pelrorio.kakaxicm.baselib.xpulltorefresh.XRecyclerView
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.CountDownLatch

/** A fragment with a title, as a caller of the common screen writes one. */
class TitledFragment : ZFragment(), TitleBarHandler {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "内容" }

    /**
     * The common screen's title bar shows this text, which the test reads back from R.id.title.
     */
    override fun handleTitleBar(simpleTitleBar: SimpleTitleBar) {
        simpleTitleBar.title.text = "标题"
    }
}

class Row(val text: String) : BaseViewModel()

/** A list of rows in pages of 20 from [rows], counted from page 0, as a caller of the list fragment writes one. */
class RowsFragment : PullToRefreshListFragment<Row>() {
    /**
     * Pages are numbered from initPage, here 0, so page n covers rows n·20 up to n·20+19.
     */
    override fun getPageMode() = PageModel.PageMode.PAGE

    override fun initPage() = 0

    /**
     * With 30 rows, page 0 drops 0 and takes rows 1 to 20; page 1 drops 20 and takes the 10 left;
     * page 2 would be empty.
     */
    override fun requestData(pageModel: PageModel): List<Row> {
        // Blocks the loading thread until the test counts the gate down; with the default count of
        // 0 it returns at once.
        gate.await()
        return rows.drop(pageModel.page * 20).take(20).map { Row(it) }
    }

    override fun newLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    /**
     * Each row uses the platform's simple_list_item_1 layout, and the presenter writes the row's
     * text into its text1 view.
     */
    override fun newAdapter() = object : BaseRecycleAdapter<Row>() {
        override fun newView(parent: ViewGroup, viewType: Int) = object : BaseUI(parent) {
            override fun getLayoutId() = android.R.layout.simple_list_item_1
        }

        override fun newPresenter(baseUI: BaseUI, viewType: Int) = object : BasePresenter<BaseUI, Row>(baseUI) {
            override fun bind(model: Row, position: Int) {
                ui.f<TextView>(android.R.id.text1).text = model.text
            }
        }
    }

    /**
     * Kept in the companion because the common screen is started with only the fragment's class,
     * so the test cannot hand these to the instance it creates.
     */
    companion object {
        var rows = listOf<String>()
        /** Holds the requests back while closed. */
        var gate = CountDownLatch(0)
    }
}

/**
 * At xhdpi the density is 2, so dp sizes used below become twice as many pixels, for example 20dp
 * is 40px.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BaselibScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHost.start()
        // Gives the media store the pictures the picker and clip tests list and open.
        Gallery.install(app, others = 2)
        // as in a new process: no screen of an earlier test on top
        ZConfig.setCurrentActivity(null)
    }

    /**
     * The picker allows at most 2 pictures. Waiting until both the adapter and the grid hold 4
     * entries (the camera cell plus the three pictures) makes sure the child views exist before
     * the tests click them.
     */
    private fun picker(): Pair<SelectImageActivity, GridView> {
        val picker = Robolectric.buildActivity(SelectImageActivity::class.java, SelectImageActivity.createIntent(app, 2)).setup().get()
        val grid = picker.findViewById<GridView>(R.id.gridview)
        AppHost.waitFor("the pictures") { grid.adapter.count == 4 && grid.childCount == 4 }
        return picker to grid
    }

    @Test
    fun pickerListsTheMediaStoresPicturesAndReturnsTheChosenOnes() {
        val (picker, grid) = picker()
        // the camera cell, then the pictures newest first
        assertEquals(listOf("Camera") + Gallery.pictures, (0 until 4).map { (grid.adapter.getItem(it) as MediaItem).path })
        (1..3).forEach { grid.getChildAt(it).findViewById<View>(R.id.layout_check_box).performClick() }
        // two at most: the third stays unchecked
        assertEquals("2/2", picker.findViewById<TextView>(R.id.tv_title_count).text.toString())
        // Confirming returns RESULT_OK with the checked paths; children 1 and 2 are pictures 0 and
        // 1, because child 0 is the camera cell.
        picker.findViewById<View>(R.id.btn_determine).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(Gallery.pictures.take(2), shadowOf(picker).resultIntent.getStringArrayListExtra(SelectImageActivity.EXTRA_SELECTED_MEDIA))
    }

    @Test
    fun pickerShowsTheAlbumChosen() {
        val (picker, grid) = picker()
        picker.findViewById<View>(R.id.btn_photo_album).performClick()
        // The album list opens in a popup window, which Robolectric keeps as the latest one shown.
        val albums = shadowOf(app).latestPopupWindow
        val list = albums.contentView.findViewById<ListView>(R.id.list_view)
        fun choose(name: String) {
            val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as AlbumItem).name == name }
            list.performItemClick(null, position, position.toLong())
            // Runs the looper so the grid reloads with the chosen album before it is read.
            AppHost.idle()
        }
        fun shown() = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as MediaItem).path }
        // The 截图 album holds every picture but the newest, so the grid shows the camera cell and
        // then pictures 1 and 2.
        choose("截图")
        assertEquals(listOf("Camera") + Gallery.pictures.drop(1), shown())
        // Choosing an album also closes the popup.
        assertTrue(!albums.isShowing)
        choose("全部")
        assertEquals(listOf("Camera") + Gallery.pictures, shown())
    }

    /** The preview of the grid's second picture, with the first two checked, the shown one then unchecked. */
    private fun preview(picker: SelectImageActivity, grid: GridView): FullImageActivity {
        grid.getChildAt(1).findViewById<View>(R.id.layout_check_box).performClick()
        grid.getChildAt(2).findViewById<View>(R.id.layout_check_box).performClick()
        // Clicking grid position 2, which is picture 1, asks the picker to start the preview for a
        // result.
        grid.performItemClick(grid.getChildAt(2), 2, 2)
        // Peek leaves the request queued, so answer can later take the same intent and return the
        // preview's result for it.
        val preview = Robolectric.buildActivity(FullImageActivity::class.java, shadowOf(picker).peekNextStartedActivityForResult().intent).setup().get()
        assertEquals("完成", preview.findViewById<TextView>(R.id.btn_image_select).text.toString())
        preview.findViewById<View>(R.id.check_layout).performClick()
        // Unchecking the shown picture leaves 1 of the allowed 2, and the button shows that count.
        assertEquals("完成(1/2)", preview.findViewById<TextView>(R.id.btn_image_select).text.toString())
        return preview
    }

    private fun answer(picker: SelectImageActivity, preview: FullImageActivity) {
        // Hands the preview's result code and intent back to the picker as the answer to its
        // request, then runs the looper so the picker applies them.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        AppHost.idle()
    }

    @Test
    fun previewUnchecksThePictureShownForThePicker() {
        // back: the picker shows the preview's selection, and 完成 returns it
        val (picker, grid) = picker()
        val preview = preview(picker, grid)
        preview.findViewById<View>(R.id.btn_back).performClick()
        answer(picker, preview)
        // Going back still passes the preview's selection, one picture, to the picker.
        assertEquals("1/2", picker.findViewById<TextView>(R.id.tv_title_count).text.toString())
        assertEquals("Camera", (grid.adapter.getItem(0) as MediaItem).path)
        picker.findViewById<View>(R.id.btn_determine).performClick()
        assertEquals(listOf(Gallery.pictures[0]), shadowOf(picker).resultIntent.getStringArrayListExtra(SelectImageActivity.EXTRA_SELECTED_MEDIA))

        // 完成 in the preview: the picker ends with the preview's selection
        val (other, otherGrid) = picker()
        val completed = preview(other, otherGrid)
        completed.findViewById<View>(R.id.btn_image_select).performClick()
        // 完成 ends the preview with its own RESULT_COMPLETE code rather than RESULT_OK.
        assertEquals(FullImageActivity.RESULT_COMPLETE, shadowOf(completed).resultCode)
        answer(other, completed)
        // On that code the picker itself finishes with RESULT_OK and the preview's selection.
        assertTrue(other.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(other).resultCode)
        assertEquals(listOf(Gallery.pictures[0]), shadowOf(other).resultIntent.getStringArrayListExtra(SelectImageActivity.EXTRA_SELECTED_MEDIA))

        // a preview turned with the screen keeps every picture
        val (third, thirdGrid) = picker()
        // With nothing checked, grid position 2 opens the second of three pictures.
        thirdGrid.performItemClick(thirdGrid.getChildAt(2), 2, 2)
        // recreate rebuilds the activity as a screen turn does; 2/3 afterwards shows that it keeps
        // the position and all three pictures.
        val turned = Robolectric.buildActivity(FullImageActivity::class.java, shadowOf(third).peekNextStartedActivityForResult().intent).setup().recreate()
        assertEquals("2/3", turned.get().findViewById<TextView>(R.id.tv_image_count).text.toString())
    }

    @Test
    fun clipSavesTheFramesSquareOrGoesBack() {
        val intent = Intent(app, ClipActivity::class.java).setData(Uri.fromFile(File(Gallery.picked)))
        /** The frame's square, with the frame padding given in dp or its default 20dp. */
        fun clipped(paddingDp: Int?) {
            // Only created, so the frame padding can be set before the screen is started, resumed
            // and laid out.
            val opened = Robolectric.buildActivity(ClipActivity::class.java, intent).create()
            val layout = opened.get().findViewById<ClipImageLayout>(R.id.clip_image)
            paddingDp?.let { layout.setHorizontalPadding(it) }
            val clip = opened.start().postCreate(null).resume().visible().get()
            // the picture set again while it loads: one waiting dialog, gone once it shows
            layout.setImageResource(File(Gallery.picked))
            // The picture loads asynchronously; the first child of the layout holds a
            // BitmapDrawable once it is shown.
            AppHost.waitFor("the picture") { (layout.getChildAt(0) as ImageView).drawable is BitmapDrawable }
            AppHost.waitFor("the dialogs gone") { ShadowDialog.getShownDialogs().none { it.isShowing } }
            clip.findViewById<View>(R.id.user__tv_confirm).performClick()
            AppHost.waitFor("the clip") { clip.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(clip).resultCode)
            // The clip is written to a file whose path comes back in EXTRA_IMAGE_URL.
            val saved = BitmapFactory.decodeFile(shadowOf(clip).resultIntent.getStringExtra(ClipActivity.EXTRA_IMAGE_URL))
            // The frame is the layout's width minus the padding on both sides; at density 2, a
            // 720px-wide layout gives 720 − 2·40 = 640 with the default 20dp, and 720 − 2·120 =
            // 480 with 60dp.
            val frame = layout.width - 2 * ((paddingDp ?: 20) * app.resources.displayMetrics.density).toInt()
            assertEquals(listOf(frame, frame), listOf(saved.width, saved.height))
            // the picture under the frame: the person (dark) in the middle of the portrait
            assertTrue(Color.red(saved.getPixel(frame / 2, frame / 2)) < 100)
        }
        clipped(null)
        clipped(60)

        val other = Robolectric.buildActivity(ClipActivity::class.java, intent).setup().get()
        other.findViewById<View>(R.id.user__tv_back).performClick()
        // Going back ends the clip screen with RESULT_CANCELED and no saved file.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
    }

    @Test
    fun commonScreenShowsTheFragmentWithItsTitleAndStartsForResult() {
        CommonActivity.start(app, TitledFragment::class.java)
        // The start only queues the intent; the test builds the screen from that queued intent.
        val screen = Robolectric.buildActivity(CommonActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("标题", screen.findViewById<TextView>(R.id.title).text.toString())
        // The fragment's view is placed under the screen's container.
        assertTrue(AppHost.texts(screen.findViewById(R.id.container)).contains("内容"))

        // start-for-result hands the result to its listener
        var answer: Intent? = null
        val asked = Intent(app, ClipActivity::class.java)
        // The listener keeps the data only on RESULT_OK, so a null answer afterwards would mean
        // the result never reached it or came with another code.
        StartForResult.from(screen).startForResult(asked) { code, data -> if (code == Activity.RESULT_OK) answer = data }
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ClipActivity::class.java.name, started.intent.component!!.className)
        // Delivers the result as the started screen would, for the very intent that was started.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("path", "a.png"))
        assertEquals("a.png", answer!!.getStringExtra("path"))
    }

    /** A finger pulls the list down by 400 px and lets go. */
    private fun pull(list: View) {
        // Each event is sent at x = 100 with both times set to 0, straight to the list's touch
        // dispatch.
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        (1..8).forEach { touch(MotionEvent.ACTION_MOVE, 10f + it * 50) }
        touch(MotionEvent.ACTION_UP, 410f)
    }

    @Test
    fun listFragmentRefreshesLoadsTheNextPageAndShowsEmpty() {
        RowsFragment.rows = (1..30).map { "第${it}行" }
        // A gate of count 1 blocks the first request, so the loading panel can be checked before
        // any data comes.
        RowsFragment.gate = CountDownLatch(1)
        CommonActivity.start(app, RowsFragment::class.java)
        val screen = Robolectric.buildActivity(CommonActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // the loading panel with its icon while the first page comes
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.loading_icon).visibility)
        RowsFragment.gate.countDown()
        val list = screen.findViewById<XRecyclerView>(R.id.recycler_view)
        // the items between the pull header and the load-more footer
        fun items() = list.adapter!!.itemCount - 2
        // 20 items: page 0 of the 30 rows.
        AppHost.waitFor("the first page") { items() == 20 }
        // more to come: the load-more footer shows
        assertEquals(View.VISIBLE, list.footView.visibility)

        // scrolled to the end: the second page
        list.scrollBy(0, 100_000)
        // 30 = the 20 rows of page 0 plus the 10 of page 1.
        AppHost.waitFor("the second page") { items() == 30 }

        // refreshed: the first page anew
        RowsFragment.rows = listOf("新的一行")
        // The pull starts with the list at its top and laid out there.
        list.scrollToPosition(0)
        AppHost.idle()
        pull(list)
        // One item: the refresh asks for page 0 again and replaces the list instead of adding to
        // it.
        AppHost.waitFor("the refresh") { items() == 1 }

        // refreshed with nothing: the empty state
        RowsFragment.rows = emptyList()
        pull(list)
        // An empty first page shows the error panel with its empty-state text instead of the list.
        AppHost.waitFor("the empty state") { screen.findViewById<View>(R.id.core_error_content).visibility == View.VISIBLE }
        assertEquals("暂无数据~", screen.findViewById<TextView>(R.id.tv_error_tip).text.toString())
    }
}
