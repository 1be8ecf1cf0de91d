/*
 * Finishes a paid order by reading the order number, an express flag and an image descriptor
 * stored under the "zjzOrder" preferences, then downloading, resizing and saving the photo on a
 * worker thread. When the flag is "true", a receiver form is shown, and the form must pass
 * checkValue and the view model must report the submit result before MainActivity opens with
 * target 11. Otherwise the button and the toolbar navigation both go straight to MainActivity.
 */
package com.ui.zjz.order

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.base.BaseActivity2
import com.bumptech.glide.Glide
import com.dorririx.BitmapHelper
import com.dorririx.CameraBitmapHelper
import com.dorririx.SharePrefHelper
import com.dorririx.StringHelper
import com.garsalin.myphoto.MainActivity
import com.garsalin.myphoto.R
import org.jetbrains.anko.alert
import org.jetbrains.anko.info
import org.jetbrains.anko.startActivity

class OrderPaySuccessActivity : BaseActivity2() {
    private val currentViewModel: OrderViewModel by viewModels()
    private var orderNo: String = "";
    /**
     * Kept as text, so only the exact value "true" turns on the receiver form, the submit path and
     * the navigation block.
     */
    private var hasExpress = "false"

    override fun getLayoutId(): Int {
        currentViewModel.setMyContext(this);
        return R.layout.activity_pay_success
    }

    override fun initData() {
        initToolBar("支付成功");

        // A missing preference reaches toString as null, and Kotlin's nullable toString turns it
        // into the text "null", which would then be sent as order_no.
        this.orderNo = SharePrefHelper.getString("zjzOrder", "orderNo", this).toString()
        this.hasExpress =
            SharePrefHelper.getString("zjzOrder", "orderHasExpress", this).toString();
        if (this.hasExpress == "true") {
            findViewById<LinearLayout>(R.id.expressWarp).visibility = View.VISIBLE
        }

        info("info-currentOrderNo-->" + this.orderNo);

        currentViewModel.getUserInfo();

        // The !! throws if no descriptor was stored. Splitting "295--413--photo.jpg" gives ["295",
        // "413", "photo.jpg"]. A path that itself contains "--" is cut further, and only its first
        // piece is used.
        val imagePathInfo = SharePrefHelper.getString("zjzOrder", "orderZjzImage", this)!!

        // 格式：宽--高--图片地址
        val imageInfoSize = imagePathInfo.split("--")

        // Glide's submit().get() blocks until the image is loaded, so the download, resize and
        // save all run here, off the UI thread.
        val myThread = Thread {
            val imagePath = imageInfoSize.get(2)
            val imageWidth = imageInfoSize.get(0).toInt();
            val imageHeight = imageInfoSize.get(1).toInt()

            //下載圖片，按尺寸生成新圖片並保存
            val bitmap = BitmapHelper.getNewImg(
                Glide
                    .with(this)
                    .asBitmap()
                    .load(imagePath)
                    .submit().get(),
                imageWidth,
                imageHeight
            );
            // The callbacks report either the saved path and elapsed time or an error message.
            CameraBitmapHelper.savePicResult(bitmap, false,
                { savedPath, time ->
                    Toast.makeText(
                        this,
                        "图片保存成功！ 保存路径：$savedPath 耗时：$time",
                        Toast.LENGTH_SHORT
                    ).show()
                },
                { msg ->
                    Toast.makeText(
                        this,
                        "图片保存失败！ $msg",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            )
        }
        // initData returns without waiting, so the save may finish after the screen is already in
        // use.
        myThread.start();
    }

    override fun initListener() {
        val btnSuccess = findViewById<TextView>(R.id.successBtn);
        btnSuccess.setOnClickListener {
            if (hasExpress == "true") {
                // On failure checkValue has already shown its own toast, nothing is sent, and the
                // user stays on this screen.
                if (checkValue()) {
                    // 提交收货信息
                    val postData: MutableMap<String, String> = mutableMapOf()
                    val personNameET = findViewById<EditText>(R.id.editTextTextPersonName);
                    postData["receiver_name"] = personNameET.text.toString()

                    val personPhoneET = findViewById<EditText>(R.id.editTextTextPersonPhone);
                    postData["receiver_phone"] = personPhoneET.text.toString()

                    val personAddressET = findViewById<EditText>(R.id.editTextTextPersonAddress);
                    postData["receiver_address"] = personAddressET.text.toString()

                    val personAddressDetailET =
                        findViewById<EditText>(R.id.editTextTextPersonAddressDesc);
                    postData["receiver_address_detail"] = personAddressDetailET.text.toString()

                    postData["order_no"] = this.orderNo

                    // Observing after the request is sent still catches a result that arrived
                    // first, because LiveData hands a newly attached observer its latest value.
                    currentViewModel.submitExpressInfo(postData);

                    // MainActivity is opened with target 11 only after the receiver-info result
                    // arrives, not when the button is pressed; one observer however often it is.
                    currentViewModel.liveDataExpressInfo.removeObservers(this)
                    currentViewModel.liveDataExpressInfo.observe(this, Observer {
                        Toast.makeText(
                            this,
                            "收货信息已提交",
                            Toast.LENGTH_SHORT
                        ).show()
                        startActivity<MainActivity>("target" to 11);
                        finish()
                    });
                }
            } else {
                // Without express delivery the button opens MainActivity with no extras and closes
                // this screen.
                startActivity<MainActivity>();
                finish()
            }
        }
    }

    /**
     * Reads the four receiver fields and returns true only when all of them pass. The phone is
     * checked first, so with a bad phone and an empty name only the phone toast appears. Name,
     * address and address detail only need to be non-empty, so whitespace-only text passes.
     */
    private fun checkValue(): Boolean {
        val personNameET = findViewById<EditText>(R.id.editTextTextPersonName);
        val personName = personNameET.text.toString()

        val personPhoneET = findViewById<EditText>(R.id.editTextTextPersonPhone);
        val personPhone = personPhoneET.text.toString()

        val personAddressET = findViewById<EditText>(R.id.editTextTextPersonAddress);
        val personAddress = personAddressET.text.toString()

        val personAddressDetailET = findViewById<EditText>(R.id.editTextTextPersonAddressDesc);
        val personAddressDetail = personAddressDetailET.text.toString()

        if (!StringHelper.isMobilPhone(personPhone)) {
            Toast.makeText(
                this,
                "请输入正确的手机号",
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        if (
            TextUtils.isEmpty(personName) ||
            TextUtils.isEmpty(personAddress) ||
            TextUtils.isEmpty(personAddressDetail)
        ) {
            Toast.makeText(
                this,
                "请填写完整信息",
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        return true
    }

    /**
     * Sets the toolbar title, installs the toolbar as the action bar and decides what its
     * navigation icon does.
     */
    private fun initToolBar(title: String) {
        //获取toolbar并设置
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = title
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener(View.OnClickListener {
            // hasExpress is read on each tap, so the value that counts is the one loaded after
            // initToolBar returns.
            if (this.hasExpress == "true") {
                this.runOnUiThread(Runnable {
                    // The dialog's only button just closes it, so the navigation icon never leaves
                    // this screen while hasExpress is "true".
                    alert("请您完善邮寄信息") {
                        negativeButton("确认") {}
                    }.show();
                })
                return@OnClickListener
            }
            startActivity<MainActivity>();
            finish()
        })
    }

}
