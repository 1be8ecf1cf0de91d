/*
 * Shows a privacy-terms dialog on start when the stored reading state is not "1", and records the
 * user's choice both on the server and locally. initData reads preferences and calls
 * showIndexDialog, which builds the dialog through showTwoButtonDialog with three click handlers.
 * The two choice handlers close the dialog and call agreePrivacy, which posts the choice with the
 * user's bearer token. Once any HTTP response arrives, agreePrivacy also stores the choice in the
 * preferences file "0". The third handler opens the privacy page without recording anything.
 */
package com.ui.zjz.zjzindex

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.base.BaseActivity2
import com.pelrorio.kakaxicm.baselib.config.ZConfig
import com.dorririx.HttpHelper
import com.dorririx.LogHelper
import com.dorririx.SharePrefHelper
import com.garsalin.myphoto.R
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.jetbrains.anko.info

class IndexActivity : BaseActivity2() {
    private val TAG = "IndexActivity"

    /*
     ** 个人信息保护自定义dialog
     */
    private var mDialog: PrivacyDialog? = null

    /**
     * Set by showIndexDialog and read by showTwoButtonDialog, so the builder exists before the
     * dialog is built, and mDialog is assigned before any click handler can run.
     */
    private var builderForCustom: PrivacyDialog.Builder? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_zjz_index
    }

    /*
        init data
     */
    override fun initData() {
        val readingState = SharePrefHelper.getString("0", "0", this)
        info("IS_READING-->0")
        info("readingState-->$readingState")
        // Read only for logging here; it does not affect whether the dialog appears.
        val userLoginState = SharePrefHelper.getString("user", "user_login_state", this)
        Log.d(TAG, LogHelper.info("是否登录 ", userLoginState.toString()))
        // Asked until the terms are agreed to (agreePrivacy stores 1).
        if (readingState != "1") {
            showIndexDialog()
        }
    }

    /*
        init listener
     */
    override fun initListener() {}
    private fun showIndexDialog() {
        builderForCustom = PrivacyDialog.Builder(this)
        showTwoButtonDialog("", "这是自定义弹出框", "不同意", "同意", "",
            View.OnClickListener {
                // The positive button (labelled 不同意) moves to the login screen and sends 0, so the
                // stored value is never set to 1 on this path.
                mDialog!!.dismiss()
                findNavController(R.id.fragment2).navigate(R.id.login1Fragment)
                agreePrivacy(0)
            },
            View.OnClickListener {
                mDialog!!.dismiss()
                agreePrivacy(1)
            },
            View.OnClickListener {
                // Only navigates to the privacy page; no request is sent and no preference is
                // written.
                mDialog!!.dismiss()
                findNavController(R.id.fragment2).navigate(R.id.zjzPrivacyFragment)
            }
        )
    }

    /*
     * 自定义dialog , 显示三个按钮
     * */
    private fun showTwoButtonDialog(
        title: String, alertText: String, confirmText: String,
        cancelText: String, messageText: String, conFirmListener: View.OnClickListener,
        cancelListener: View.OnClickListener, messageTextListener: View.OnClickListener
    ) {
        // Each call creates a new PrivacyDialog from the shared builder and replaces mDialog.
        mDialog = builderForCustom!!.setTitle(title).setMessage(alertText)
            .setPositiveButton(confirmText, conFirmListener)
            .setNegativeButton(cancelText, cancelListener)
            .setMessageButton(messageText, messageTextListener).createTwoButtonDialog()
        mDialog!!.show()
    }

    private fun agreePrivacy(isAgree: Int) {
        val token = "Bearer " + HttpHelper.getUserToken(this)
        val okHttpClient = OkHttpClient()
        val formBody = FormBody.Builder()
        formBody.add("is_reading", isAgree.toString())
        val request = Request.Builder().addHeader("Authorization", token)
            .post(formBody.build())
            .url(ZConfig.host("https://api.example/api/photo/user/update"))
            .build()
        val call = okHttpClient.newCall(request)
        // The callback runs on an OkHttp worker thread, not on the main thread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                info(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                info("agreePrivacy--->>$response")
                // Written on any response, whatever its status code; a failed network call leaves
                // the stored value as it was.
                val editor = getSharedPreferences("0", Context.MODE_PRIVATE).edit()
                editor.putString("0", isAgree.toString())
                editor.commit()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}

private fun <T> MutableLiveData<T>.observe(callback: Callback, observer: Observer<T>) {}
