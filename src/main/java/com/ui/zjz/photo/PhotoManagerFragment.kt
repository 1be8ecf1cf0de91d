/*
 * Takes a photo path from the intent and asks the view model to remove its background. It then
 * shows the cut-out person in a GPU image view, on a coloured frame sized to the configured
 * ID-photo ratio. Three tabs switch the bottom panel between beauty sliders, background colours
 * and stickers. Each panel is rebuilt by renderPhotoManagerContainer, which also rewires the two
 * bottom buttons so the flow runs beauty, then background, then stickers. Slider values, bgIndex
 * and settingIndex hold the user's choices. Confirming paints the filtered photo over the chosen
 * colour with the sticker on top, uploads it as Base64 and opens the order screen with the result.
 */
package com.ui.zjz.photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Constraints
import androidx.core.content.ContextCompat

import com.base.BaseActivity2
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dorririx.BitmapHelper
import com.dorririx.CameraBitmapHelper
import com.dorririx.SharePrefHelper
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils
import com.ui.component.CommonDialog
import com.ui.widget.ZoomMoveImageView
import com.ui.zjz.models.AmDataConfig
import com.ui.zjz.order.ConfirmOrderActivity
import com.garsalin.myphoto.CameraActivity
import com.garsalin.myphoto.R


import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter

import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.info
import org.jetbrains.anko.startActivity

/**
 * Supplies its layout, data setup and listeners to BaseActivity2 through the three overrides
 * below.
 */
class PhotoManagerFragment : BaseActivity2() {
    // activity_img_manager's views, looked up by the names the code uses
    private val photo_bg: TextView get() = findViewById(R.id.photoBg)
    private val photo_beautilful: TextView get() = findViewById(R.id.photoBeautilful)
    private val photo_setting: TextView get() = findViewById(R.id.photoSetting)
    private val frameLayout11: FrameLayout get() = findViewById(R.id.frameLayout11)
    private val robot_loading: View get() = findViewById(R.id.robotLoading)
    private val imageBgManager: FrameLayout get() = findViewById(R.id.imageBgManager)
    private val imageBg: FrameLayout get() = findViewById(R.id.imageBg)
    /**
     * Same view id as gpuImageView; this getter looks the view up on each access, while
     * gpuImageView is the lateinit copy whose initialization getCurrentSizeWH checks.
     */
    private val imageManager: GPUImageView get() = findViewById(R.id.imageManager)
    private val zoomIv: ZoomMoveImageView get() = findViewById(R.id.zoomIv)
    private val beaSeekBar: SeekBar get() = findViewById(R.id.beaSeekBar)
    private val seekBarMinVal: TextView get() = findViewById(R.id.seekBarMinVal)
    private val confirmSeekBarValue: ImageView get() = findViewById(R.id.confirmSeekBarValue)
    private val beaManagerWarp: LinearLayout get() = findViewById(R.id.beaManagerWarp)
    private val tipsTxt: TextView get() = findViewById(R.id.tipsTxt)
    private val imageView20: ImageView get() = findViewById(R.id.imageView20)
    private val imageView21: ImageView get() = findViewById(R.id.imageView21)
    private val photoManagerView: LinearLayout get() = findViewById(R.id.photoManagerView)
    /**
     * Created lazily on first access and scoped to this activity by the androidx viewModels()
     * delegate.
     */
    private val currentViewModel: PhotoViewModel by viewModels()

    /**
     * First assigned in initWarpHeight; processPicture, photoBeaItemListener and
     * generateFinalZjzPhoto read it, so they need the background-removal result to have arrived
     * first.
     */
    private lateinit var gpuImageView: GPUImageView


    /**
     * Holds the latest frame-sized composite built by initGpuImage.
     */
    private var currentSizePhotoBitmap: Bitmap? = null

    //上个页面带过来的图片旋转角度,默认0,拍照除外
    private var forPhotoLibImgOri = 0
    /**
     * The tab whose panel is on screen; renderPhotoManagerContainer returns early when asked for
     * it again.
     */
    private var currentChooseManagerView: View? = null

    //抠图后的图片地址
    private var imgUrl: String = ""
    /**
     * Index into bgDataArr; 0 is the built-in white entry, so the default background is white.
     */
    private var bgIndex = 0
    /**
     * Position in beaDataArr; 0 is the original-image entry, and positions 1 to 5 map to the
     * slider keys bea_1 to bea_5.
     */
    private var beaIndex = 0

    private var oldBeaIndex = 0

    /**
     * Each pair is "id-name" to a "#RRGGBB" colour; splitting the key on "-" gives the id at index
     * 0 and the label at index 1.
     */
    private var bgDataArr: MutableList<Pair<String, String>> = ArrayList()

    //证件照尺寸id
    private var initSizeId = ""

    /**
     * 0 is the built-in no-sticker entry; other values index stickers from the config.
     */
    private var settingIndex = 0
    /**
     * The first entry's value is a drawable resource id as a string; later values are strings that
     * Glide loads.
     */
    private var settingDataArr: MutableList<Pair<String, String>> = ArrayList()
    /**
     * The value is a drawable resource id stored as a string and turned back with toInt() when the
     * panel is drawn; list order fixes the beaIndex to bea_N mapping.
     */
    private val beaDataArr = mutableListOf(
        Pair("原图", R.drawable.bea_selector_1.toString()),
        Pair("磨皮", R.drawable.bea_selector_2.toString()),
        Pair("美白", R.drawable.bea_selector_3.toString()),
        Pair("亮度", R.drawable.bea_selector_4.toString()),
        Pair("对比度", R.drawable.bea_selector_5.toString()),
        Pair("饱和度", R.drawable.bea_selector_6.toString()),
    )

    //各美颜项的取值,0-100的整数
    private var beaItemSeekBarValue = mutableMapOf(
        "bea_1" to 0,
        "bea_2" to 44,
        "bea_3" to 0,
        "bea_4" to 25,
        "bea_5" to 50,
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_img_manager
    }

    /**
     * initConfigDataArr fills bgDataArr and initSizeId before dealWithPhoto registers the observer
     * that sizes the frame from them.
     */
    override fun initData() {
        currentViewModel.setMyContext(this)

        initConfigDataArr()

        dealWithPhoto()

        // Opens the beauty panel first, which also sets the bottom buttons to close and next.
        changeStyles(photo_beautilful)

        initToolBar()
    }

    /**
     * The toolbar's navigation icon acts as the back button.
     */
    private fun initToolBar() {
        var toolbar : Toolbar = this.findViewById(R.id.toolbar)
        toolbar.setTitle("相片处理")
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener(View.OnClickListener {
            onBackPressed()
        })
    }

    /**
     * Reads the "imgPath" and "type" extras; only the "forPhotoLib" source has its rotation read
     * from the file.
     */
    private fun dealWithPhoto() {
        val imgPath = getIntent().getStringExtra("imgPath")
        val photoSrc = getIntent().getStringExtra("type")

        if (photoSrc == "forPhotoLib") {
            forPhotoLibImgOri = BitmapHelper.getBitmapDegree(imgPath)

            info("forPhotoLibImgOri->$forPhotoLibImgOri")
        }

        // With no path, no removal request is made.
        imgPath?.let {
            currentViewModel.removePhotoBg(imgPath,forPhotoLibImgOri)
        }


        // A null result means no person was found, so the user is sent back to the camera and this
        // screen ends; otherwise the cut-out URL is kept, the loading overlays are hidden and the
        // frame is sized.
        currentViewModel.liveDataRemoveBg.observe(this) { data ->
            if (data == null) {
                Toast.makeText(this, "照片中没有检测到人像，请更换照片", Toast.LENGTH_SHORT).show()
                startActivity<CameraActivity>()
                finish()
            } else {
                imgUrl = data.ImageURL
                frameLayout11.visibility = View.GONE
                robot_loading.visibility = View.GONE

                initWarpHeight()

            }
        }
    }

    /**
     * Sizes the frame, the sticker view and the GPU view to the same width and height, so sticker
     * coordinates and output pixels line up later in drawFinalZjzPhoto.
     */
    private fun initWarpHeight() {
        //初始化图片加工window
        gpuImageView = findViewById(R.id.imageManager)

        // Channel values come back as 0 to 255 floats, for example "#FFFFFF" gives 255, 255, 255.
        val bgColor = getRGBForStringColor(bgDataArr[bgIndex].second)
        gpuImageView.setBackgroundColor(
            bgColor[0],
            bgColor[1],
            bgColor[2]
        );

        // Example: a 1080 px wide screen at 480 dpi gives 1080 - 240 = 840 px; with a ratio of
        // 0.75, the height is 840 / 0.75 = 1120 px.
        val (width, height) = getCurrentSizeWH()

        val warpLp = imageBgManager.getLayoutParams()
        warpLp.height = height
        warpLp.width = width
        imageBgManager.setLayoutParams(warpLp)

        val bgLp = zoomIv.getLayoutParams()
        bgLp.height = height
        bgLp.width = width
        zoomIv.setLayoutParams(bgLp)

        imageBg.setBackgroundColor(Color.parseColor(bgDataArr[bgIndex].second))

        val lp = imageManager.layoutParams
        lp.height = height
        lp.width = width
        imageManager.layoutParams = lp
        // Keeps the GL surface at the frame's aspect ratio.
        gpuImageView.setRatio(width.toFloat() / height)

        // initGpuImage blocks on a Glide download, so it runs on its own thread.
        Thread(Runnable {
            initGpuImage(imgUrl)
        }).apply {
            // A failed load is reported instead of ending the app.
            setUncaughtExceptionHandler { _, _ -> MainThreadUtils.toast("图片加载失败") }
        }.start()
    }

    /**
     * Downloads the cut-out, trims it with cutStickerBitmap and scales it to the frame width. It
     * then places it at the bottom-left of a transparent frame-sized bitmap, so the person sits on
     * the bottom edge.
     */
    private fun initGpuImage(url: String) {
        val (currSizeW, currSizeH) = getCurrentSizeWH()
        val bitmap = Glide.with(this)
            .asBitmap()
            .load(url).submit().get()
        var newImageBitmap = BitmapHelper.cutStickerBitmap(bitmap)

        val scaledImageBitmap = getNewImageBitMap(newImageBitmap, currSizeW)

        // A height of 0, which occurs when no config size matches initSizeId, makes createBitmap
        // throw; on the thread started by initWarpHeight, that reaches the toast handler.
        val newBitmap =
            Bitmap.createBitmap(currSizeW, currSizeH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        // Leaves everything outside the person fully transparent.
        canvas.drawARGB(0, 0, 0, 0);
        // Example: frame 840×1120 with a scaled cut-out of 840×900 draws at y = 220; a cut-out
        // taller than the frame gets a negative y and loses its top.
        canvas.drawBitmap(
            scaledImageBitmap,
            0f,
            (currSizeH - scaledImageBitmap.height).toFloat(),
            null
        );

        gpuImageView = findViewById(R.id.imageManager)
        // CENTER_INSIDE fits the whole composite inside the view without cropping.
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
        gpuImageView.setImage(newBitmap)
        gpuImageView.requestRender()
        currentSizePhotoBitmap = newBitmap

    }


    /**
     * Scales uniformly to width w, for example 600×800 with w = 840 gives a scale of 1.4 and
     * 840×1120; the final true turns on bilinear filtering.
     */
    private fun getNewImageBitMap(bm: Bitmap, w: Int): Bitmap {
        val width = bm.width//得到源位图的属性
        val height = bm.height
        val scale = w.toFloat() / width//得到缩放比例
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        //创建新的位图
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
    }


    /**
     * 用处: #FFFFFF 格式rgb值获取
     * @param color: #FFFFFF
     * @return red->FF,green->FF,blue->FF
     */
    private fun getRGBForStringColor(color: String): List<Float> {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so every
        // colour in bgDataArr must be in a form it accepts.
        val parseColor = Color.parseColor(color)
        val red = Color.red(parseColor).toFloat()
        val green = Color.green(parseColor).toFloat()
        val blue = Color.blue(parseColor).toFloat()
        info("color-$color->$parseColor")
        return listOf(red, green, blue)
    }

    /**
     * Starts both lists with one built-in entry, then appends entries from the JSON config stored
     * in shared preferences and overrides the slider defaults from it.
     */
    private fun initConfigDataArr() {
        val bgList = mutableListOf<Pair<String, String>>(
            Pair("0-白色", "#FFFFFF"),
        )

        val settingList = mutableListOf<Pair<String, String>>(
            Pair("1", R.drawable.setting_1.toString()),
        )
        // The built-in entries stand even when the config is missing or unreadable.
        bgDataArr = bgList
        // The fields now point at the same list objects, so the adds further down also land in
        // bgDataArr and settingDataArr.
        settingDataArr = settingList

        // Compared later with each photo_size id in getCurrentSizeWH to choose the frame ratio.
        initSizeId = SharePrefHelper.getString("zjzInitSizeId", "sizeId",this).toString()
        val gson = Gson()
        val localAmDataConfig =
            SharePrefHelper.getString("zjzConfig", "zjzConfig.AmDataConfig", this@PhotoManagerFragment)
        // An empty config only shows a toast; the lists keep their single built-in entries and the
        // sliders keep their defaults.
        if (!StringUtils.isEmpty(localAmDataConfig)) {
            val amDataConfig: AmDataConfig
            try {
                amDataConfig = gson.fromJson(localAmDataConfig, AmDataConfig::class.java)
            } catch (e: Exception) {
                MainThreadUtils.toast("证件照配置信息加载失败，请重新启动app")
                // Returns before the config's entries are added, so bgDataArr and settingDataArr
                // hold the built-in ones and the slider defaults stay.
                return
            }

            // Config fields map to slider keys in beaDataArr order: bea_1 smoothing through bea_5
            // saturation.
            beaItemSeekBarValue["bea_1"] = amDataConfig.exfoliating
            beaItemSeekBarValue["bea_2"] = amDataConfig.whitening
            beaItemSeekBarValue["bea_3"] = amDataConfig.brightness
            beaItemSeekBarValue["bea_4"] = amDataConfig.contrast
            beaItemSeekBarValue["bea_5"] = amDataConfig.saturated

            // Example: a background with id 3 and name Blue becomes key "3-Blue"; the label shown
            // is the part after the first "-".
            amDataConfig.image_backgroup.forEach {
                bgList.add(
                    Pair(
                        it.id.toString() + "-" + it.name,
                        it.content
                    )
                )
            }

            // Sticker keys are just the config id; the content string is loaded by Glide when the
            // panel is drawn and when the sticker is picked.
            amDataConfig.formal_wear.forEach {

                settingList.add(
                    Pair(
                        it.id.toString(),
                        it.content
                    )
                )
            }

        } else {
            MainThreadUtils.toast("证件照配置信息加载失败，请重新启动app")
        }

    }

    /**
     * The sticker tab shows the sticker view, and the other two tabs hide it, so stickers are only
     * visible while editing them.
     */
    override fun initListener() {
        photo_bg.setOnClickListener {
            changeStyles(photo_bg)
            hideStickerView()
        }

        photo_beautilful.setOnClickListener {
            changeStyles(photo_beautilful)

            hideStickerView()

        }

        photo_setting.setOnClickListener {
            showStickerView()
            changeStyles(photo_setting)
        }

        // onProgressChanged also fires for changes made in code, because fromUser is ignored;
        // photoBeaItemListener relies on this.
        beaSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar?, value: Int, fromUser: Boolean) {
                // The value is stored under the item now selected; photoBeaItemListener shows the
                // slider panel only for items 1 to 5.
                beaItemSeekBarValue["bea_" + beaIndex] = value
                seekBarMinVal.text = value.toString()
                processPicture(value)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })

        // Only hides the panel; the value is already stored in beaItemSeekBarValue.
        confirmSeekBarValue.setOnClickListener {
            beaManagerWarp.visibility = View.GONE
        }
    }

    private fun hideStickerView() {
        zoomIv.visibility = View.GONE
    }

    private fun showStickerView() {
        zoomIv.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the whole filter chain from all five stored values on each call, using progressVal
     * in place of the selected item's value. The map keeps insertion order, so filters always
     * apply bea_1 through bea_5.
     */
    private fun processPicture(progressVal: Int) {
        val group: GPUImageFilterGroup  = GPUImageFilterGroup()


        info("beaValue-->" + beaItemSeekBarValue)
        for ((key, value) in beaItemSeekBarValue) {
            var progress: Int = value
            if (key == "bea_" + beaIndex) {
                progress = progressVal
            }

            info("bea_key->$key")
            when (key) {
                "bea_1" -> {
                    //磨皮
                    val beautyFilter: GPUImageBeautyFilter
                    // Smoothing curve: 20 gives -(100 - 40) / 100 = -0.6, 80 gives 0.8, 0 gives
                    // -1, and exactly 50 falls to the else branch and gives 0.
                    var smoothLevel: Float = if (1 <= progress && 49 >= progress) {
                        0f - ((100 - (progress * 2))).toFloat() / 100.toFloat()
                    } else if (progress > 50) {
                        progress.toFloat() / 100.toFloat()
                    } else if (progress == 0) {
                        -1f
                    } else {
                        0f
                    }
                    // The second argument is fixed at 0.44 here; bea_2 passes its own value as
                    // that argument instead, with -1 as the first.
                    beautyFilter = GPUImageBeautyFilter(smoothLevel, 0.44f)
                    group.addFilter(beautyFilter)
                }                //美白
                "bea_2" -> group.addFilter(
                    GPUImageBeautyFilter(
                        -1f,
                        progress.toFloat() / 100
                    )
                )
                "bea_3" -> group.addFilter(GPUImageBrightnessFilter(progress.toFloat() / 100))  //亮度
                "bea_4" -> group.addFilter(GPUImageContrastFilter(progress.toFloat() / 100 * 4))    //对比度
                "bea_5" -> group.addFilter(GPUImageSaturationFilter(progress.toFloat() / 100 * 2))   //饱和度
            }
        }

        // Replaces any earlier filter group, so only the newest chain is rendered.
        gpuImageView.setFilter(group)
        gpuImageView.requestRender()
    }


    /**
     * Picks the list, item layout and last-item left margin for the tapped tab; the tips text
     * shows only for the sticker tab.
     */
    private fun changeStyles(v: View?) {
        if (v == photo_bg) {
            renderPhotoManagerContainer(photo_bg, bgDataArr, R.layout.fragment_photo_bg_item, 20)
        } else if (v == photo_beautilful) {
            renderPhotoManagerContainer(
                photo_beautilful,
                beaDataArr,
                R.layout.fragment_photo_beautilful_item,
                10
            )
        } else if (v == photo_setting) {
            renderPhotoManagerContainer(
                photo_setting,
                settingDataArr,
                R.layout.fragment_photo_setting_item,
                10
            )
        }

        if(v == photo_setting)
            tipsTxt.visibility = View.VISIBLE
        else
            tipsTxt.visibility = View.GONE

    }

    /**
     * 用处:根据不同选中的模块渲染相应的模块页面,还有相应的监听事件
     * @param items :
     * @param layoutId : 相应布局id
     * @return
     */
    private fun renderPhotoManagerContainer(
        current: View?,
        items: List<Pair<String, String>>,
        layoutId: Int,
        leftDp: Int
    ) {
        // A repeated tap on the open tab does nothing, which also keeps the bottom buttons as they
        // are.
        if (currentChooseManagerView == current) {
            return
        }
        // Bottom buttons are rewired before the panel is rebuilt.
        resetBottomConfirmAndReturnBtn(current)

        val inflater = LayoutInflater.from(this)
        // Resets all tabs to 12sp and enabled, then makes the chosen one 16sp and disabled so it
        // cannot be tapped again; current must be one of the three TextViews.
        photo_bg.textSize=12f
        photo_beautilful.textSize=12f
        photo_setting.textSize=12f
        photo_bg.isEnabled=true
        photo_beautilful.isEnabled=true
        photo_setting.setEnabled(true)
        (current as TextView).textSize=16f
        current.setEnabled(false)
        currentChooseManagerView = current
        photoManagerView.removeAllViews()
        val itemsSize = items.size

        // Each item is inflated fresh; the first gets a 20dp left margin, and the sticker tab uses
        // a separate layout for its first item.
        for (i in 0 until itemsSize) {
            var itemView = inflater.inflate(layoutId, photoManagerView, false)
            if (i == 0) {
                if (current == photo_setting) {
                    itemView = inflater.inflate(R.layout.fragment_photo_setting_item2, photoManagerView, false)
                    val lp = Constraints.LayoutParams(
                        Constraints.LayoutParams.MATCH_PARENT, Constraints.LayoutParams.MATCH_PARENT
                    )
                    lp.leftMargin = dip2px(this@PhotoManagerFragment,20)
                    itemView.setLayoutParams(lp)
                } else {
                    val lp = Constraints.LayoutParams(
                        Constraints.LayoutParams.MATCH_PARENT, Constraints.LayoutParams.MATCH_PARENT
                    )
                    lp.leftMargin = dip2px(this@PhotoManagerFragment,20)
                    itemView.setLayoutParams(lp)
                }
            }
            else {
                // Sticker items after the first start with a white square and grey border; the
                // selected one is given a pink border below.
                if (current == photo_setting && i != 0) {
                    itemView.findViewById<ImageView>(R.id.photoManagerItemImg)
                        .setBackground(rectBackground("#FFFFFF"))
                }
            }

            // Runs after the first-item margins, so a single-item list uses leftDp on the left and
            // 20dp on the right; for example, white alone in the background tab gets 20dp on both
            // sides.
            if (i == items.size - 1) {
                val lp = Constraints.LayoutParams(
                    Constraints.LayoutParams.MATCH_PARENT, Constraints.LayoutParams.MATCH_PARENT
                )
                lp.leftMargin = dip2px(this@PhotoManagerFragment, leftDp)
                lp.rightMargin = dip2px(this@PhotoManagerFragment,20)
                itemView.setLayoutParams(lp)
            }

            // Every key built in initConfigDataArr has the "id-name" form, so index 1 exists.
            if (current == photo_bg) {
                val bgPairFirstStrArr = items[i].first.split("-")

                info(items[i].first + " ---> bgPairFirstStrArr --->" + bgPairFirstStrArr.toString())

                itemView.findViewById<TextView>(R.id.photoManagerItemTxt).text =
                    bgPairFirstStrArr[1]
                itemView.findViewById<ImageView>(R.id.photoManagerItemImg)
                    .setBackground(circleBackground((items[i].second)))

                // The selected colour shows a check; white gets img_choose_c and other colours get
                // img_choose_d.
                if (i == bgIndex) {
                    if (bgDataArr[i].second == "#FFFFFF") {
                        itemView.findViewById<ImageView>(R.id.photoManagerItemImg)
                            .setImageResource(R.drawable.img_choose_c)
                    } else {
                        itemView.findViewById<ImageView>(R.id.photoManagerItemImg)
                            .setImageResource(R.drawable.img_choose_d)
                    }
                }
            } else if (current == photo_beautilful) {
                itemView.findViewById<TextView>(R.id.photoManagerItemTxt).text = items[i].first
                itemView.findViewById<ImageView>(R.id.photoManagerItemImg)
                    .setBackground(circleBackground(("#F4F4F4")))
                itemView.findViewById<ImageView>(R.id.photoManagerItemImg)
                    .setImageResource(items[i].second.toInt())

                // The selected beauty item is marked by having its image disabled.
                itemView.findViewById<ImageView>(R.id.photoManagerItemImg)
                    .isEnabled = beaIndex != i
            } else if (current == photo_setting) {
                // Item 0 holds a drawable id and is set directly; the others are strings loaded
                // through Glide with a grey placeholder.
                if (i == 0) {
                    itemView.findViewById<ImageView>(R.id.photoManagerItemImg)
                        .setImageResource(items[i].second.toInt())
                } else {
                    Glide
                        .with(itemView)
                        .load(items[i].second)
                        .placeholder(R.drawable.ic_baseline_photo_gray_24)
                        .into(itemView.findViewById<ImageView>(R.id.photoManagerItemImg)
                        )
                }

                // Outlines the chosen sticker in pink; the no-sticker entry never gets this
                // border.
                if (i == settingIndex && i != 0) {
                    itemView.findViewById<ImageView>(R.id.photoManagerItemImg).setBackground(rectBackground(("#FFFFFF"),("#EE76B4")))
                }
            }

            photoManagerView.addView(itemView)
        }

        // Listeners are attached only after all children exist, because they are looked up by
        // child index.
        initPhotoManagerItemListener(current)
    }



    /**
     * Sets the bottom buttons for each tab. Beauty: close asks to leave and next goes to
     * backgrounds. Backgrounds: back goes to beauty and next goes to stickers. Stickers: back goes
     * to backgrounds and confirm asks before generating the photo. Each call replaces the previous
     * click listeners.
     */
    private fun resetBottomConfirmAndReturnBtn(current: View?) {
        if (current == photo_beautilful) {
            imageView20.setImageResource(R.drawable.c_close)
            imageView21.setImageResource(R.drawable.c_next)

            imageView20.setOnClickListener {showCancelDialog()}
            imageView21.setOnClickListener {
                changeStyles(photo_bg)
                hideStickerView()
                beaManagerWarp.visibility = View.GONE
            }

        } else if (current == photo_bg) {
            imageView20.setImageResource(R.drawable.return_d)
            imageView21.setImageResource(R.drawable.c_next)
            imageView20.setOnClickListener {changeStyles(photo_beautilful)
                hideStickerView()}

            imageView21.setOnClickListener {
                changeStyles(photo_setting)
                showStickerView()
                beaManagerWarp.visibility = View.GONE
            }

        } else if (current == photo_setting) {
            imageView20.setImageResource(R.drawable.return_d)
            imageView21.setImageResource(R.drawable.img_choose_c)
            imageView20.setOnClickListener {
                changeStyles(photo_bg)
                hideStickerView()
            }
            imageView21.setOnClickListener {
                // The positive button starts generateFinalZjzPhoto; the negative button only
                // closes the dialog.
                var mDialog = CommonDialog(this)
                mDialog.setMessage("").setTitle("确认生成证件照？")
                    .setSingle(false).setOnClickBottomListener(
                        object : CommonDialog.OnClickBottomListener {
                            override fun onPositiveClick() {
                                mDialog.dismiss()
                                generateFinalZjzPhoto()
                            }

                            override fun onNegativeClick() {
                                mDialog.dismiss()
                            }
                        }).show()
            }
        }

        if(current == photo_setting)
            tipsTxt.visibility = View.VISIBLE
        else
            tipsTxt.visibility = View.GONE
    }

    /**
     * Leaves only after the user confirms, through onBackPressed.
     */
    private fun showCancelDialog() {
        var mDialog = CommonDialog(this)
        mDialog.setMessage("").setTitle("确认退出?")
            .setSingle(false).setOnClickBottomListener(
                object : CommonDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        mDialog.dismiss()
                        onBackPressed()
                    }

                    override fun onNegativeClick() {
                        mDialog.dismiss()
                    }
                }).show()
    }


    /**
     * 用处:相应模块下,监听相应item事件
     * @param current :
     * @return
     */
    private fun initPhotoManagerItemListener(current: View?) {
        // Each child's listener captures its index and the tab it was built for, then routes to
        // that tab's handler.
        val parentItem =
            findViewById<ViewGroup>(R.id.photoManagerView) //获取父类控件
        val childCount = parentItem.getChildCount() //获取子控件的数量


        for (i in 0 until childCount) {
            parentItem.getChildAt(i).setOnClickListener {
                if (current == photo_bg) {
                    photoBgItemListener(i)
                } else if (current == photo_beautilful) {
                    photoBeaItemListener(i)
                } else if (current == photo_setting) {
                    photoSettingItemListener(i)
                }
            }
        }
    }

    /**
     * Shows the check mark on the tapped colour and clears it from the rest. It then repaints the
     * frame colour and records bgIndex, which drawFinalZjzPhoto uses as the output background.
     */
    private fun photoBgItemListener(index: Int) {
        //设置样式
        val parentItem =
            findViewById<ViewGroup>(R.id.photoManagerView) //获取父类控件
        val childCount = parentItem.getChildCount() //获取子控件的数量
        for (i in 0 until childCount) {
            if (index == i) {
                val itemView = parentItem.getChildAt(i) //取得第i个子控件的引用

                if (bgDataArr[index].second == "#FFFFFF") {
                    itemView.findViewById<ImageView>(R.id.photoManagerItemImg)
                        .setImageResource(R.drawable.img_choose_c)
                } else {
                    itemView.findViewById<ImageView>(R.id.photoManagerItemImg)
                        .setImageResource(R.drawable.img_choose_d)
                }

            } else {
                val itemView = parentItem.getChildAt(i) //取得第i个子控件的引用
                itemView.findViewById<ImageView>(R.id.photoManagerItemImg).setImageResource(R.drawable.round_trans)
            }
        }
        imageBg.setBackgroundColor(Color.parseColor(bgDataArr[index].second))
        bgIndex = index
    }


    /**
     * 用处:美颜模块的item事件
     * @param index :
     * @return
     */
    private fun photoBeaItemListener(index: Int) {
        //设置样式
        val parentItem =
            findViewById<ViewGroup>(R.id.photoManagerView) //获取父类控件
        val childCount = parentItem.getChildCount() //获取子控件的数量
        for (i in 0 until childCount) {

            val itemView = parentItem.getChildAt(i) //取得第i个子控件的引用
            // Disables only the tapped item's image and re-enables the others.
            itemView.findViewById<ImageView>(R.id.photoManagerItemImg).isEnabled = i != index

        }

        // beaIndex must be set before the slider is moved, because onProgressChanged writes the
        // new value back under "bea_" + beaIndex.
        oldBeaIndex = beaIndex
        beaIndex = index
        beaManagerWarp.visibility = if (index == 0) View.GONE else View.VISIBLE

        if(index != 0){
            // Moving the slider to a different value fires onProgressChanged and re-renders; the
            // explicit processPicture call covers a new item whose stored value equals the current
            // progress.
            beaSeekBar.progress = (beaItemSeekBarValue["bea_" + index])!!
            processPicture((beaItemSeekBarValue["bea_" + index])!!)
        }

        info(beaItemSeekBarValue.toString())
        // The original entry drops all filters and rebuilds the composite from imgUrl on a new
        // thread; the stored slider values are kept, so picking another item reapplies all five.
        if(index == 0) {
            Thread(Runnable {
                gpuImageView.filter = GPUImageFilter()
                initGpuImage(imgUrl)
            }).start()

        }
    }

    /**
     * 用处:处理贴纸模块事件以及强制不选中其他模块的贴纸模块
     * @param index :
     * @return
     */
    private fun photoSettingItemListener(index: Int) {
        //设置样式
        val parentItem =
            findViewById<ViewGroup>(R.id.photoManagerView) //获取父类控件
        val childCount = parentItem.getChildCount() //获取子控件的数量
        for (i in 0 until childCount) {
            // The no-sticker entry clears the sticker view and resets every other item's border;
            // otherwise only the tapped item is outlined.
            if (index == 0) {
                zoomIv.clear()
                if (i != 0) {
                    val itemView = parentItem.getChildAt(i) //取得第i个子控件的引用
                        itemView.findViewById<ImageView>(R.id.photoManagerItemImg)
                            .setBackground(rectBackground(("#FFFFFF")))
                }
            } else {
                if (index == i) {
                    if (i != 0) {
                        val itemView = parentItem.getChildAt(i) //取得第i个子控件的引用
                            itemView.findViewById<ImageView>(R.id.photoManagerItemImg)
                                .setBackground(rectBackground(("#FFFFFF"),("#EE76B4")))
                    }
                } else {
                    if (i != 0) {
                        val itemView = parentItem.getChildAt(i) //取得第i个子控件的引用
                            itemView.findViewById<ImageView>(R.id.photoManagerItemImg)
                                .setBackground(rectBackground(("#FFFFFF")))
                    }
                }

            }
        }
        settingIndex = index

        // Only config stickers are downloaded, because entry 0 holds a drawable id; the blocking
        // Glide call runs off the main thread, and the bitmap is handed to the view on the UI
        // thread.
        if (index != 0) {
            Thread(Runnable {
                val sticker = Glide.with(this)
                    .asBitmap()
                    .load(settingDataArr.get(index).second)
                    .submit().get()

                runOnUiThread(Runnable {
                    setStickerWithBitmap(sticker)
                })
            }).start()
        }
    }

    /**
     * 用处: 贴纸赋值
     * @param mBitmap :
     * @return
     */
    internal fun setStickerWithBitmap(mBitmap: Bitmap) {
        // Clears any previous sticker before setting the new one, then makes the view visible.
        zoomIv.clear()
        zoomIv.setBitmap(mBitmap)
        zoomIv.visibility =View.VISIBLE
    }


    /**
     * Returns the frame size in pixels. Width comes from the screen, or from the laid-out GPU view
     * once it exists. Height comes from the photo_size whose id matches initSizeId.
     */
    private fun getCurrentSizeWH(): Pair<Int, Int> {
        val dm = this.getWindowManager()
        val display: Display = dm.getDefaultDisplay()
        val widthPixels = display.getWidth() - dip2px(this,80)

        var targetW = widthPixels
        // Before the GPU view is set and laid out, the width is the screen width less 80 dp. After
        // that its laid-out width is used, so later sizes match what is shown.
        if (this::gpuImageView.isInitialized && gpuImageView.width > 0) {
            targetW = gpuImageView.width
        }

        var targetH = 0
        val gson = Gson()
        val configData = SharePrefHelper.getString("zjzConfig", "zjzConfig.AmDataConfig",this@PhotoManagerFragment)
        val amDataConfig = gson.fromJson(configData, AmDataConfig::class.java)

        var ratio = 0f

        // A missing config holds no sizes.
        amDataConfig?.photo_size?.forEach {
            if(it.id.toString() == initSizeId){
                // photo_pixel is "width*height"; the ratio is floored to two decimals, for example
                // "5*7" gives 0.714... then 0.71, and a width of 840 gives a height of 1183.
                val split = it.photo_pixel.split("*")

                ratio = split[0].toFloat() / split[1].toFloat()

                val format = DecimalFormat("0.##")
                format.roundingMode = RoundingMode.FLOOR
                ratio = format.format(ratio).toFloat()

            }
        }

        // With no matching size the ratio stays 0 and the height returned is 0.
        if(ratio != 0f){
            targetH = (targetW / ratio).toInt()
        }

        return Pair(targetW, targetH)
    }


    /**
     * Renders the photo with the current filter chain applied, saves it as a PNG, reads it back
     * from the saved path, composes the final image and deletes the file.
     */
    internal fun generateFinalZjzPhoto() {
        val gpuImage = gpuImageView.getGPUImage()

        var gpuImageBitmap = gpuImage.getBitmapWithFilterApplied()

        CameraBitmapHelper.savePicResultAsPng(gpuImageBitmap, false,
            { savedPath, time ->
                runOnUiThread {
                    val uri = Uri.fromFile(File(savedPath))
                    gpuImageBitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(uri))

                    drawFinalZjzPhoto(gpuImageBitmap)
                    // Deleted only after drawFinalZjzPhoto has decoded and used the file's
                    // contents.
                    File(savedPath).delete()
                }
            },
            {
                runOnUiThread {
                    Toast.makeText(this, "图片保存失败！", Toast.LENGTH_SHORT).show()
                }
            })
    }

     /**
      * Builds the upload image at the sticker view's size, with the frame height when one is
      * known. Since initWarpHeight gave the sticker view the frame size, getDstRect's coordinates
      * fit the canvas directly.
      */
     internal fun drawFinalZjzPhoto(mainBitmap:Bitmap) {
        val (currSizeW, currSizeH) = getCurrentSizeWH()

        val zoomIvWidth = zoomIv.width
        val zoomIvHeight = if(currSizeH == 0) zoomIv.height else currSizeH

        val newBitmap =
            Bitmap.createBitmap(zoomIvWidth, zoomIvHeight, Bitmap.Config.ARGB_8888)
        newBitmap.setDensity(resources.displayMetrics.densityDpi)
        val canvas = Canvas(newBitmap)
        canvas.drawColor(Color.parseColor(bgDataArr[bgIndex].second)) // 防止透明背景变成黑色




        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        val photoRect = Rect(
            0, 0,
            mainBitmap.width, mainBitmap.height
        )
        val canvasRect = Rect(0, 0, zoomIvWidth, zoomIvHeight)
        // Stretches the filtered photo over the whole canvas.
        canvas.drawBitmap(mainBitmap, photoRect, canvasRect, paint)

        // The sticker is drawn only when one is set.
        if(zoomIv.bitmap != null){
            val sticker = zoomIv.getBitmap()
            val rect = Rect(
                0, 0,
                sticker.width, sticker.height
            )
            val destRect = zoomIv.getDstRect()

            canvas.drawBitmap(sticker, rect, destRect, paint)
        }

        val imgBase64 = BitmapHelper.bitmapToBase64(newBitmap)
        var pd = indeterminateProgressDialog(message = "生成中...")
        pd.show()
        // If uploadPhoto throws, the dialog is closed, but the observer below is still registered.
        try{
            currentViewModel.uploadPhoto(imgBase64)
        }catch (e:Exception){
            pd.hide()
            pd.dismiss()
        }
        // LiveData delivers its latest value to a new active observer, so a result set before this
        // line is still received.
        currentViewModel.liveDataUpload.observe(this) { data ->
            pd.hide()
            pd.dismiss()

            // The background id is the part before "-", for example "0" for the built-in white
            // entry.
            val bgId = bgDataArr[bgIndex].first.split("-")
            info("bgId---->" + bgId[0])

            // Passes file id, file URL, size id and background id, in that order, under the
            // "uploadPhoto" key.
            this@PhotoManagerFragment.startActivity<ConfirmOrderActivity>( "uploadPhoto" to arrayOf<String>(data.file_id.toString(),data.file_url,initSizeId,bgId[0]))
            finish()
        }
    }

    /**
     * A 46×46 px square; only a white fill gets a 3 px border, grey by default or the colour
     * passed in.
     */
    private fun rectBackground(color: String,borderColor:String = "#F4F4F4"): GradientDrawable {
        var drawable = GradientDrawable()
        // 指定为矩形
        drawable.shape = GradientDrawable.RECTANGLE

        drawable.setColor(Color.parseColor(color))
        //设置矩形大小
        drawable.setSize(46, 46);

        if(color == "#FFFFFF"){
            drawable.setStroke(3, Color.parseColor(borderColor));
        }

        return  drawable
    }

    /**
     * A 46×46 px circle; only white gets a 1 px black outline.
     */
    private fun circleBackground(color: String): GradientDrawable {
        var drawable = GradientDrawable()
        // 指定为圆形
        drawable.shape = GradientDrawable.OVAL

        drawable.setColor(Color.parseColor(color))
        drawable.setSize(46, 46);

         if(color == "#FFFFFF"){
            drawable.setStroke(1, ContextCompat.getColor(this, R.color.black));
         }

        return  drawable
    }

    private fun dip2px(context: Context, dp: Int): Int {
        // Integer division truncates the scale, for example 480 dpi gives 3 so 20 dp is 60 px,
        // while 420 dpi gives 2 so 20 dp is 40 px.
        return dp * (context.resources.displayMetrics.densityDpi / 160)
    }

}
