/*
 * Shows the order confirmation screen for an uploaded photo, prices the chosen print package,
 * delivery option and optional membership, then submits the order and starts a WeChat Pay request.
 * getLayoutId reads the stored user record first and picks one of two layouts, and later code
 * branches on currentUserIsMember. initData fills the photo panel and asks the view model for
 * delivery options and, for non-members, packages. Their LiveData observers build the option rows,
 * and the row handlers call resetPrice to update the totals from choosePrintStyle, expressType,
 * chooseVip and expressPrice. The pay button reads those same fields to build the order
 * parameters, and its result observer hands the returned prepay data to wechatPay.
 */
package com.ui.zjz.order

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.base.BaseActivity2
import com.bumptech.glide.Glide
import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.get
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.dorririx.BitmapHelper
import com.dorririx.CameraBitmapHelper
import com.dorririx.FileHelper
import com.dorririx.SharePrefHelper
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ui.zjz.models.AmDataConfig
import com.ui.zjz.models.AmDataExpress
import com.ui.zjz.models.AmDataOrderPkg
import com.ui.zjz.models.AmDataVip
import com.ui.zjz.models.AmDataWxPay
import com.ui.zjz.models.AmDataSubmitOrderReturn
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils
import com.garsalin.myphoto.R

import java.io.FileInputStream
import java.math.RoundingMode
import java.text.DecimalFormat

import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.info
import org.jetbrains.anko.startActivity

/**
 * Its fields hold the selection state that both the price labels and the submitted order
 * parameters are computed from.
 */
class ConfirmOrderActivity : BaseActivity2() {

    /**
     * Activity-scoped view model; its getOrderPackage, getExpress and submitOrder calls publish
     * results through the LiveData fields observed below.
     */
    val currentViewModel: OrderViewModel by viewModels()
    /**
     * Assigned only in the express observer, so reading it before that response arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var expressData: Array<AmDataExpress>
    /**
     * Filled only for non-members, after the package response; the member branches of resetPrice
     * and the pay handler never read it.
     */
    lateinit var orderPackageData: ArrayList<AmDataOrderPkg>
    /**
     * Position in orderPackageData, not a package id; fetchOrderPackageData maps the default
     * package id to this position.
     */
    var choosePrintStyle = 0
    /**
     * Stays null until the background size lookup in initPayPageInfo finishes; the pay handler
     * dereferences it with !!.
     */
    var currentSize: AmDataConfig.PhotoSize? = null
    var currentBg: AmDataConfig.ImageBackgroup? = null
    /**
     * Starts true, so a non-member's first total includes the membership price until the switch is
     * tapped.
     */
    var chooseVip = true
    /**
     * Position in expressData; 0 selects the first delivery option.
     */
    var expressType = 0
    /**
     * Uses the same units as package prices; every label divides by 100 only for display.
     */
    var expressPrice = 0F
    /**
     * The package whose is_member is 1, kept out of the selectable package list.
     */
    var vipInfo: AmDataOrderPkg? = null
    /**
     * From the intent: index 0 is parsed as the product id, 1 is the image Glide loads, 2 is
     * matched against size ids and 3 against background ids.
     */
    var uploadPhotoInfo: Array<String>? = null
    /**
     * first is the list price, second the sale price of the selected package.
     */
    var pkgPrice: Pair<Float, Float> = Pair(0F, 0F)
    /**
     * Pixel width and height split from the matched size's photo_pixel; set by getCurrentSizeWH
     * and needed by the download button and the order result handler.
     */
    var sizeArr: List<String>? = null
    /**
     * Whether delivery is charged; set by toggleExpressView and by the two tabs.
     */
    var currentPkgHasExpress = false
    var currentUserIsMember: String = "0"
    var vipIsUse: Boolean = true
    private var vipIsUseAt: String = ""
    /**
     * Set only in the member pay branch; when true the result observer skips payment.
     */
    var freeApplyCurrentOrder: Boolean = false

    /**
     * Membership benefits shown in a grid by initVipData; each entry holds a name, a duration text
     * and an icon.
     */
    private val vipArray = arrayOf(
        AmDataVip("免费保存", "永久", R.drawable.vip1),
        AmDataVip("免费制作", "永久", R.drawable.vip2),
        AmDataVip("免费美颜", "永久", R.drawable.vip3),
        AmDataVip("免费换服装", "永久", R.drawable.vip4),
        AmDataVip("免费冲印", "每年一次", R.drawable.vip5),
        AmDataVip("免费换背景", "永久", R.drawable.vip6)
    )

    /**
     * Runs before initData needs any of the member fields; the stored user JSON must contain
     * is_member, is_exemption and exemption_at as string values.
     */
    override fun getLayoutId(): Int {
        // Gives the view model this context before any request is made.
        currentViewModel.setMyContext(this)
        val vipInfo = SharePrefHelper.getString("user", "user_info", this)
        val jsonObject = Gson().fromJson<JsonElement>(vipInfo.toString())
        currentUserIsMember = jsonObject["is_member"].asString
        vipIsUse = jsonObject["is_exemption"].asString == "1"
        vipIsUseAt = jsonObject["exemption_at"].asString

        // 如果已开通，则换一下页面
        if (currentUserIsMember == "1") {
            // Members get a different layout, so views looked up later may exist in only one of
            // the two layouts.
            return R.layout.activity_pay_index_vip
        }
        return R.layout.activity_pay_index
    }

    /**
     * Express data is fetched for everyone, while package and membership data are fetched only for
     * non-members.
     */
    override fun initData() {
        initPayPageInfo()
        initToolBar("冲印照片")
        fetchExpressData()

        // 如果不是会员，需要拉取会员相关信息
        if (currentUserIsMember != "1") {
            initVipData()
            fetchOrderPackageData()
        }

        if (currentUserIsMember == "1") {
        }
    }

    /**
     * 初始化信息(页面)
     */
    private fun initPayPageInfo() {
        // The !! on the next line makes this extra a precondition for opening the screen.
        uploadPhotoInfo = intent.getStringArrayExtra("uploadPhoto")

        // 计算放大缩小倍数
        val mHeight = dip2px(this, 190)
        val currentSize = getCurrentSizeWH(mHeight, uploadPhotoInfo!![2])
        val imageViewPhoto: ImageView = findViewById(R.id.photoView)
        val layoutParams = imageViewPhoto.layoutParams
        layoutParams.width = currentSize.first
        layoutParams.height = currentSize.second
        imageViewPhoto.layoutParams = layoutParams
        info("whaaa--->${currentSize}")
        // The resized view is photoView, while the image itself is loaded into imageViewPhoto with
        // a grey placeholder.
        Glide.with(findViewById<ImageView>(R.id.imageViewPhoto))
            .load(uploadPhotoInfo?.get(1))
            .placeholder(R.drawable.ic_baseline_photo_gray_24)
            .into(findViewById(R.id.imageViewPhoto))

        // Glide's submit().get() blocks until the file is ready, so the download and size
        // measurement run on a worker thread.
        Thread {
            val myFile = Glide.with(this)
                .asFile()
                .load(uploadPhotoInfo?.get(1))
                .submit()
                .get()
            // available() on a freshly opened stream gives the remaining byte count, which is used
            // as the file size here.
            val myFileSize = FileInputStream(myFile).available()
            val fileSize = FileHelper.bytes2kb(myFileSize.toLong()).toString()

            // View updates and the currentSize and currentBg assignments are posted back to the UI
            // thread.
            runOnUiThread {
                val configRes = SharePrefHelper.getString("zjzConfig", "zjzConfig.AmDataConfig", this)
                val config = Gson().fromJson(configRes, AmDataConfig::class.java)
                config.photo_size.forEach {
                    // Size ids are compared as strings, because the intent carries them as
                    // strings.
                    if (it.id.toString() == uploadPhotoInfo?.get(2)) {
                        this.currentSize = it

                        findViewById<TextView>(R.id.payinfo_size).text = "相片尺寸： ${it.name}"
                        findViewById<TextView>(R.id.payinfo_sp).text = "像素： ${it.photo_pixel}px"
                        findViewById<TextView>(R.id.payinfo_dp).text = "分辨率： ${it.photo_resolution}dpi"
                        findViewById<TextView>(R.id.payinfo_print_size).text = "冲印尺寸： ${it.photo_size}mm"
                        // The print count is fixed text, not taken from the config.
                        findViewById<TextView>(R.id.payinfo_print_count).text = "冲印数量： 8张"

                        findViewById<TextView>(R.id.payinfo_file_size).text = "文件大小： $fileSize"
                    }
                }

                config.image_backgroup.forEach {
                    if (it.id.toString() == uploadPhotoInfo?.get(3)) {
                        this.currentBg = it
                    }
                }
            }
        }.start()

    }

    /**
     * Derives preview width from height and the size's W*H pixels, rounding the ratio down to two
     * decimals. For example, with photo_pixel 295*413 the ratio 0.714 becomes 0.71, and a height
     * of 570 gives a width of 404. If no size id matches, the width stays 0. As a side effect it
     * sets sizeArr.
     */
    private fun getCurrentSizeWH(mHeight: Int, sizeId: String): Pair<Int, Int> {
        var mWidth = 0
        val config =
            Gson().fromJson(
                SharePrefHelper.getString("zjzConfig", "zjzConfig.AmDataConfig", this),
                AmDataConfig::class.java
            )
        config.photo_size.forEach {
            if (it.id.toString() == sizeId) {
                sizeArr =  it.photo_pixel.split("*")
                val scaleVal = sizeArr!![0].toFloat() / sizeArr!![1].toFloat()

                val df = DecimalFormat("0.##")
                df.roundingMode = RoundingMode.FLOOR
                mWidth = (mHeight * df.format(scaleVal).toFloat()).toInt()
            }
        }
        return Pair(mWidth, mHeight)
    }

    /**
     * 拉取套餐信息
     */
    private fun fetchOrderPackageData() {
        // The observer runs on every emission of liveDataOrderPkg, rebuilding the list and calling
        // initPayStyleData each time.
        try {
            currentViewModel.getOrderPackage()
            currentViewModel.liveDataOrderPkg.observe(this, Observer<Array<AmDataOrderPkg>> {
                val list = arrayListOf<AmDataOrderPkg>()
                var index = 0
                var findIndex = 0
                var chooseIndex = 0

                // Splits the response: any is_member package becomes vipInfo, with the last one
                // winning, and the rest are selectable. The last is_radio package becomes the
                // default. If none is marked, findIndex stays 0 and chooseIndex stays 0 unless a
                // package has id 0.
                it.forEach {
                    if (it.is_member == 1) { // 会员优免会员以及冲印费
                        vipInfo = it
                    } else { // 非会员正常走套餐信息即可
                        list.add(it)
                        if (it.is_radio == 1) { // 默认选择一次
                            findIndex = it.id
                        }
                    }
                }
                // Converts the default package id into its list position. For example, ids [5, 7,
                // 9] with 7 marked give position 1.
                list.forEach {
                    if (it.id == findIndex) {
                        choosePrintStyle = index
                        chooseIndex = index
                    }
                    index++
                }

                this.orderPackageData = list
                // The list must be non-empty here; an empty list throws at list[chooseIndex].
                this.pkgPrice = Pair(
                    list[chooseIndex].price.toFloat(),
                    list[chooseIndex].sale_price.toFloat()
                )
                // The rows are built only after pkgPrice and choosePrintStyle are set, because
                // initPayStyleData highlights and prices from them.
                initPayStyleData()
            })
        } catch (e: Exception) {
            info("$e")
        }

    }

    /**
     * Each emission replaces expressData and rebuilds the delivery rows.
     */
    private fun fetchExpressData() {
        try {
            currentViewModel.getExpress()
            currentViewModel.liveDataExpress.observe(this, Observer<Array<AmDataExpress>> {
                expressData = it
                info("---> ${it.size}")
                // The first option's price becomes the initial delivery cost; the response must
                // contain at least one item.
                expressPrice = it[0].dict_item_value.toFloat()
                initExpressViewItem()
            })
        } catch (e: Exception) {
            info("$e")
        }
    }

    /**
     * The lookups use ?. because each button exists only in one of the two layouts.
     */
    override fun initListener() {

        // 开通会员支付页才有的按钮
        findViewById<ImageView>(R.id.chooseVipSwitch)?.setOnClickListener {
            chooseVip = !chooseVip
            findViewById<ImageView>(R.id.chooseVipSwitch)
                .setImageResource(if (chooseVip) R.drawable.sw_on else R.drawable.sw_off)
            // resetPrice recomputes both labels with the new chooseVip value.
            resetPrice()
        }

        // Saves the photo scaled to the size's exact pixel dimensions; sizeArr must have been set
        // by getCurrentSizeWH.
        findViewById<Button>(R.id.downloadPhotoBtn)?.setOnClickListener {
            Thread {
                val bitmap = Glide.with(this)
                    .asBitmap()
                    .load(uploadPhotoInfo?.get(1))
                    .submit()
                    .get()

                info("size arr- > ${sizeArr!![0]} : ${sizeArr!![1]}")
                val bitmapTmp =
                    BitmapHelper.getNewImg(bitmap, sizeArr!![0].toInt(), sizeArr!![1].toInt())
                // The callbacks run on the worker thread, so the messages go through
                // MainThreadUtils.toast.
                CameraBitmapHelper.savePicResult(bitmapTmp, false, { savedPath, time ->
                    MainThreadUtils.toast("图片保存成功！ 保存路径：$savedPath 耗时：$time")
                }, { msg ->
                    MainThreadUtils.toast("图片保存失败！ $msg")
                })
            }.start()

        }

        // 会员支付和普通支付的简单切换
        findViewById<TextView>(R.id.tabOne)?.setOnClickListener {
            findViewById<TextView>(R.id.tabOne).setTextColor(Color.parseColor("#EE76B4"))
            findViewById<FrameLayout>(R.id.tabOneLine)
                .setBackgroundColor(Color.parseColor("#EE76B4"))
            findViewById<TextView>(R.id.tabTwo).setTextColor(Color.parseColor("#000000"))
            findViewById<FrameLayout>(R.id.tabTwoLine)
                .setBackgroundColor(Color.parseColor("#FFFFFF"))

            findViewById<LinearLayout>(R.id.vipIsUnUseWarp).visibility = View.GONE
            findViewById<LinearLayout>(R.id.vipIsUseWarp).visibility = View.GONE
            findViewById<LinearLayout>(R.id.vipOnlinePicWarp).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.otherInfoWarp).visibility = View.GONE
            findViewById<LinearLayout>(R.id.bottomPayBar).visibility = View.GONE
            currentPkgHasExpress = false
        }

        // Switches to the print view; vipIsUse decides whether the used or unused exemption block
        // is shown, with its date.
        findViewById<TextView>(R.id.tabTwo)?.setOnClickListener {
            findViewById<TextView>(R.id.tabTwo).setTextColor(Color.parseColor("#EE76B4"))
            findViewById<FrameLayout>(R.id.tabTwoLine)
                .setBackgroundColor(Color.parseColor("#EE76B4"))
            findViewById<TextView>(R.id.tabOne).setTextColor(Color.parseColor("#000000"))
            findViewById<FrameLayout>(R.id.tabOneLine)
                .setBackgroundColor(Color.parseColor("#FFFFFF"))

            findViewById<LinearLayout>(R.id.vipOnlinePicWarp).visibility =
                View.GONE

            if (vipIsUse) {
                findViewById<LinearLayout>(R.id.vipIsUseWarp).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.vipIsUnUseWarp).visibility = View.GONE
                findViewById<TextView>(R.id.vipIsUseAtTxt).text = "（使用日期：${vipIsUseAt}）"
            } else {
                findViewById<LinearLayout>(R.id.vipIsUseWarp).visibility = View.GONE
                findViewById<LinearLayout>(R.id.vipIsUnUseWarp).visibility = View.VISIBLE
            }

            findViewById<LinearLayout>(R.id.otherInfoWarp).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.bottomPayBar).visibility = View.VISIBLE

            // initExpressViewItem clears the container first, so tapping this tab again does not
            // duplicate rows.
            initExpressViewItem()
            currentPkgHasExpress = true
        }

        // 支付按钮
        findViewById<TextView>(R.id.handleClickPayBtn)?.setOnClickListener {

            // The dialog is closed either by the submit exception path or by the result observer.
            val progressDialog = indeterminateProgressDialog("提交订单中...")
            progressDialog.show()

            // 如果已经是开通会员的话，按照规则处理
            var submitParams: Array<Pair<String, Int>>

            info("--->$currentUserIsMember")
            if (currentUserIsMember != "1") {
                // Marked exempt (1) unless delivery is charged and the chosen option costs more
                // than 0.
                var isExemption = if (currentPkgHasExpress && expressData[expressType].dict_item_value.toInt() != 0) 0 else 1
                var shipType = if (currentPkgHasExpress) expressData[expressType].item_value.toInt() else 0
                var packageId = orderPackageData[choosePrintStyle].type
                var productId = uploadPhotoInfo!![0].toInt()
                // Amounts are truncated to Int after adding delivery. For example, a price of 2990
                // plus delivery of 800 gives 3790.
                var totalAmount = (pkgPrice.first + expressPrice).toInt()
                var payAmount = (pkgPrice.second + expressPrice).toInt()
                var isBuyMember = if (chooseVip) 1 else 0
                var bgId = currentBg?.id ?: 0

                // 开通会员, 使用会员价
                if (chooseVip) {
                    totalAmount = vipInfo!!.price + expressPrice.toInt()
                    payAmount = vipInfo!!.sale_price + expressPrice.toInt()
                }

                submitParams = arrayOf(
                    "order_type" to 1,
                    "pay_type" to 1, // 微信支付
                    "is_exemption" to isExemption,
                    "total_amount" to totalAmount,
                    "pay_amount" to payAmount,
                    "ship_type" to shipType,
                    "package_id" to packageId, // 普通
                    "product_id" to productId,
                    "channel_id" to 1,
                    "is_buy_member" to isBuyMember,
                    "size_id" to currentSize!!.id,
                    "bg_id" to bgId// 背景Id
                )
            } else {
                // Members pay only for delivery, and the order is exempt exactly when the chosen
                // option costs 0.
                var isExemption = if (expressData[expressType].dict_item_value.toInt() == 0) 1 else 0
                var shipType = expressData[expressType].item_value.toInt()
                var productId = uploadPhotoInfo!![0].toInt()
                var totalAmount = expressPrice.toInt()
                var payAmount = expressPrice.toInt()
                var isBuyMember = 0
                var bgId = currentBg?.id ?: 0

                // An unused exemption with a zero total marks the order as a free application,
                // which the result observer handles without payment.
                if (!vipIsUse && totalAmount == 0) {
                    freeApplyCurrentOrder = true
                }
                submitParams = arrayOf(
                    "order_type" to 1,
                    "pay_type" to 1, // 微信支付
                    "is_exemption" to isExemption,
                    "total_amount" to totalAmount,
                    "pay_amount" to payAmount,
                    "ship_type" to shipType,
                    "package_id" to 0, // 不使用套餐
                    "product_id" to productId,
                    "channel_id" to 1,
                    "is_buy_member" to isBuyMember,
                    "size_id" to currentSize!!.id,
                    "bg_id" to bgId// 背景Id
                )
            }

            // Only a synchronous exception is caught here; a failed request that never emits
            // leaves the dialog open.
            try {
                currentViewModel.submitOrder(submitParams)
            } catch (e: Exception) {
                progressDialog.hide()
                progressDialog.dismiss()
            }

            // The observer is registered after submitOrder is called, and LiveData delivers its
            // latest value to a newly active observer.
            currentViewModel.liveDataSubmitOrder.observe(this, Observer<AmDataSubmitOrderReturn> {
                info(it.pay_info.toString())
                progressDialog.hide()
                progressDialog.dismiss()

                // The stored order record holds the order number, whether delivery applies, and
                // width, height and image joined with "--".
                SharePrefHelper.putString("zjzOrder","orderNo",it.order.order_no,this)
                SharePrefHelper.putString("zjzOrder","orderHasExpress",currentPkgHasExpress.toString(),this)
                SharePrefHelper.putString("zjzOrder","orderZjzImage","${sizeArr!![0]}--${sizeArr!![1]}--${uploadPhotoInfo?.get(1)}",this)

                // 会员第一次免费申请
                if (freeApplyCurrentOrder && !vipIsUse && currentUserIsMember == "1") {
                    startActivity<OrderPaySuccessActivity>()
                    finish()
                    return@Observer // 也不要再继续订单支付了！
                }

                confirmWechatPay(it.pay_info)
            })
        }
    }

    internal fun confirmWechatPay(params: AmDataWxPay) {
        wechatPay(this, params)
    }

    companion object {
        /**
         * Asks WeChat Pay to pay the order's prepay; the order list's pay-again uses it too.
         */
        fun wechatPay(context: Context, params: AmDataWxPay) {
            // The app is registered with the same id that is placed in the request.
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
            api.registerApp("YOUR_WECHAT_APP_ID")

            val request = PayReq()
            request.appId = "YOUR_WECHAT_APP_ID"
            request.partnerId = params.partner_id
            request.prepayId = params.prepay_id
            // WeChat's app payment API expects "Sign=WXPay" as the package value; the other fields
            // come from the server's prepay response.
            request.packageValue = "Sign=WXPay"
            request.nonceStr = params.nonce_str
            request.timeStamp = params.timestamp
            request.sign = params.pay_sign
            // sendReq only hands the request to WeChat, and no result is read here.
            api.sendReq(request)
        }
    }

    /**
     * The navigation icon behaves like the back button.
     */
    private fun initToolBar(title: String) {
        val mToolbar: Toolbar = findViewById(R.id.toolbar)
        mToolbar.title = title
        setSupportActionBar(mToolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        mToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Inflates one row per package, highlights the row at choosePrintStyle and applies its
     * delivery flag, then wires the click handlers. It ends by filling the membership price labels
     * and rendering the first total.
     */
    private fun initPayStyleData() {
        val inflater = LayoutInflater.from(this)
        var index = 0
        orderPackageData.forEach {
            val item = inflater.inflate(
                R.layout.fragment_vip_pay_item,
                findViewById(R.id.choosePayStyleView),
                false
            )
            item.findViewById<TextView>(R.id.order_pkg_name).text = it.name
            item.findViewById<TextView>(R.id.pay_style_price).text = "¥${it.sale_price_desc}"
            item.findViewById<TextView>(R.id.pay_style_raw_price).text = "¥${it.price_desc}"
            item.findViewById<TextView>(R.id.pay_style_raw_price).paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG // 设置中间线
            // Package descriptions are HTML; a null content renders as empty.
            item.findViewById<TextView>(R.id.pay_style_desc).text = Html.fromHtml(it.content ?: "")

            if (index == choosePrintStyle) {
                item.findViewById<ImageView>(R.id.choosePayStyleImage)
                    .setImageResource(R.drawable.choose_pay_style_c)
                item.findViewById<FrameLayout>(R.id.frameLayout12)
                    .setBackgroundColor(Color.parseColor("#ffee76b4"))
                item.findViewById<TextView>(R.id.pay_style_price)
                    .setTextColor(Color.parseColor("#ffff0000"))

                // Only the preselected row decides whether the delivery section starts visible.
                toggleExpressView(it.is_express)
            }

            findViewById<LinearLayout>(R.id.choosePayStyleView).addView(item)
            index++
        }

        // Each row gets a handler that restyles all rows, making row i selected and the others
        // faded. The handler also stores i, applies that package's delivery flag and then
        // reprices.
        for (i in 0 until findViewById<LinearLayout>(R.id.choosePayStyleView).childCount) {
            val childAt =
                findViewById<LinearLayout>(R.id.choosePayStyleView).getChildAt(i)
            childAt.setOnClickListener {
                for (j in 0 until findViewById<LinearLayout>(R.id.choosePayStyleView).childCount) {
                    findViewById<LinearLayout>(R.id.choosePayStyleView).getChildAt(j)
                        .findViewById<ImageView>(R.id.choosePayStyleImage).setImageResource(
                            if (i == j) R.drawable.choose_pay_style_c else R.drawable.choose_pay_style_d
                        )
                    findViewById<LinearLayout>(R.id.choosePayStyleView).getChildAt(j)
                        .findViewById<FrameLayout>(R.id.frameLayout12).setBackgroundColor(
                            Color.parseColor(if (i == j) "#ffee76b4" else "#B0EE76B4")
                        )
                    findViewById<LinearLayout>(R.id.choosePayStyleView).getChildAt(j)
                        .findViewById<TextView>(R.id.pay_style_price).setTextColor(
                            Color.parseColor(if (i == j) "#ffff0000" else "#7CFF0000")
                        )

                    choosePrintStyle = i
                    info(orderPackageData.toString())
                    info("index->${choosePrintStyle}")
                    toggleExpressView(orderPackageData[i].is_express)
                }

                // Repricing happens after the delivery flag is applied, so resetPrice sees the new
                // package's currentPkgHasExpress.
                resetPrice()
            }
        }

        // 会员价格信息
        findViewById<TextView>(R.id.vipSalePrice).text = "¥${vipInfo?.sale_price_desc}"
        findViewById<TextView>(R.id.priceRawTxt).text = "¥${vipInfo?.price_desc}"
        resetTotalPrice()
    }

    /**
     * Only the value 2 shows the delivery section and marks delivery as charged; expressPrice
     * itself is recomputed later by resetPrice.
     */
    private fun toggleExpressView(isExpress: Int) {
        info("is_express-->$isExpress")
        findViewById<LinearLayout>(R.id.expressWarp).visibility =
            if (isExpress == 2) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.eTitle).visibility =
            if (isExpress == 2) View.VISIBLE else View.GONE

        currentPkgHasExpress = isExpress == 2
    }

    /**
     * Clears the container first because this runs both from the express observer and from the
     * second tab.
     */
    private fun initExpressViewItem() {
        findViewById<LinearLayout>(R.id.expressWarp).removeAllViews()
        val inflater = LayoutInflater.from(this)
        var index = 0
        expressData.forEach {
            val item = inflater.inflate(
                R.layout.fragment_vip_express_item,
                findViewById(R.id.expressWarp),
                false
            )
            item.findViewById<TextView>(R.id.expressItemName).text = it.name
            item.findViewById<TextView>(R.id.expressItemDay).text = it.remark
            item.findViewById<TextView>(R.id.expressItemHas).text =
                if (it.dict_item_value.toInt() == 0) "包邮" else "¥${it.dict_item_value_desc}"

            if (index == expressType) {
                item.findViewById<ImageView>(R.id.chooseExpressItemBtn)
                    .setImageResource(R.drawable.img_choose_c)
            }

            findViewById<LinearLayout>(R.id.expressWarp).addView(item)
            index++
        }

        // Only the selection icon is clickable, not the whole row; a tap updates expressType and
        // reprices.
        for (i in 0 until findViewById<LinearLayout>(R.id.expressWarp).childCount) {
            val childAt = findViewById<LinearLayout>(R.id.expressWarp).getChildAt(i)
            childAt.findViewById<ImageView>(R.id.chooseExpressItemBtn).setOnClickListener {
                for (j in 0 until findViewById<LinearLayout>(R.id.expressWarp).childCount) {
                    findViewById<LinearLayout>(R.id.expressWarp).getChildAt(j)
                        .findViewById<ImageView>(R.id.chooseExpressItemBtn).setImageResource(
                            if (i == j) R.drawable.img_choose_c else R.drawable.no_choose_d
                        )
                    expressType = i
                }
                resetPrice()
            }
        }
        // resetTotalPrice uses the current expressPrice without reading it from the selection
        // again.
        resetTotalPrice()
    }

    /**
     * 初始化会员内容
     */
    private fun initVipData() {
        // Lays out the six benefits in 3 columns: ceil(6 / 3) gives 2 rows.
        val inflater = LayoutInflater.from(this)
        findViewById<GridLayout>(R.id.vipDescWarp).columnCount = 3
        findViewById<GridLayout>(R.id.vipDescWarp).rowCount =
            Math.ceil(vipArray.size.toDouble() / 3).toInt()
        vipArray.forEach {
            val viewItem = inflater.inflate(
                R.layout.fragment_vip_desc_item, findViewById<GridLayout>(R.id.vipDescWarp), false
            )
            viewItem.findViewById<ImageView>(R.id.pay_info_vip_desc_image).setImageResource(it.image)
            viewItem.findViewById<TextView>(R.id.pay_info_vip_desc_txt).text = "(${it.desc})"
            viewItem.findViewById<TextView>(R.id.pay_info_vip_desc_name).text = "${it.name}"
            findViewById<GridLayout>(R.id.vipDescWarp).addView(viewItem)
            info("-->${it}.name")
        }

        // Both original-price labels get a strike-through; assigning flags replaces any other
        // paint flags.
        findViewById<TextView>(R.id.priceRawTxt).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        findViewById<TextView>(R.id.pay_raw_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Renders totals from the stored values without reading the selections. For members only
     * delivery is shown; for example, an expressPrice of 1000 shows ¥10.0. Non-members see either
     * the membership price or the package price, each plus delivery.
     */
    private fun resetTotalPrice() {
        if (currentUserIsMember == "1") {
            findViewById<TextView>(R.id.pay_sale_price).text =
                "¥${(expressPrice / 100F).toString()}"
            return
        }
        if (chooseVip) {
            findViewById<TextView>(R.id.pay_sale_price).text =
                "¥${((vipInfo?.sale_price ?: 0) + expressPrice) / 100F}"
            findViewById<TextView>(R.id.pay_raw_price).text =
                "¥${((vipInfo?.price ?: 0) + expressPrice) / 100F}"
        } else {
            findViewById<TextView>(R.id.pay_sale_price).text =
                "¥${(pkgPrice.second + expressPrice) / 100F}"
            findViewById<TextView>(R.id.pay_raw_price).text =
                "¥${(pkgPrice.first + expressPrice) / 100F}"
        }
    }

    /**
     * Recomputes expressPrice from the current selection and redraws both totals. For example,
     * with sale 1990, price 2990, delivery 800 and membership on with a membership sale price of
     * 3990, realPrice becomes 1990 + 800 - 1990 + 3990 = 4790, shown as ¥47.9.
     */
    private fun resetPrice() {
        // 会员走这里就行了
        if (currentUserIsMember == "1") {
            // 邮费价格
            expressPrice = expressData[expressType].dict_item_value.toFloat()
            val realPrice = expressPrice
            findViewById<TextView>(R.id.pay_sale_price).text = "¥${realPrice / 100F}"
            return
        }

        // 普通套餐，需要考虑 会员
        val salePrice = orderPackageData[choosePrintStyle].sale_price.toFloat()
        val price = orderPackageData[choosePrintStyle].price.toFloat()
        var realPrice = salePrice
        var rawPrice = price

        // 邮费价格
        expressPrice = 0f
        // Delivery counts only when the selected package or tab has set currentPkgHasExpress;
        // otherwise expressPrice stays 0.
        if (currentPkgHasExpress) {
            expressPrice = expressData[expressType].dict_item_value.toFloat()
            realPrice += expressPrice
            rawPrice += expressPrice
        }

        // 如果开通了会员
        if (chooseVip) {
            realPrice = realPrice - salePrice + vipInfo!!.sale_price
            rawPrice = rawPrice - price + vipInfo!!.price
        }

        // pkgPrice always holds the package prices, even with membership chosen, because the pay
        // handler swaps in vipInfo prices on its own.
        pkgPrice = Pair(price, salePrice)

        findViewById<TextView>(R.id.pay_sale_price).text = "¥${realPrice / 100F}"
        findViewById<TextView>(R.id.pay_raw_price).text = "¥${rawPrice / 100F}"
    }

    /**
     * 功能描述 dp 转 px
     */
    private fun dip2px(context: Context, dp: Int): Int {
        return dp * (context.resources.displayMetrics.densityDpi / 160)
    }
}
