/*
 * Hosts the navigation graph in fragment2 under a three-child bottom bar: index 0 shows the home
 * page, index 1 opens CameraActivity once permissions are granted, and index 2 shows the me page.
 * A destination listener keeps the bar in step with every navigation: it disables the current tab,
 * shows the bar only on the home and me pages, and sends the user to login1Fragment when the
 * "user_login_state" preference is not "has_login". When the login page appears after the settings
 * page has been seen, a privacy dialog asks for consent. The answer is posted with OkHttp, and the
 * reply stores it under "isReady" in "ZjzUserAgreement", the value the dialog check reads next
 * time.
 */
package com.garsalin.myphoto

import android.Manifest
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.base.BaseActivity2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelrorio.kakaxicm.baselib.config.ZConfig
import com.ui.account.login1.PrivacyDialog
import com.dorririx.HttpHelper
import com.dorririx.LogHelper
import com.dorririx.PermissionHelper
import com.dorririx.SharePrefHelper
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.jetbrains.anko.info
import org.jetbrains.anko.startActivity

class MainActivity : BaseActivity2() {

    /**
     * Set when the settings destination appears and never cleared in this class, so after one
     * settings visit every later login visit can show the dialog.
     */
    var settingsVisited:Boolean = false
    private val TAG = "MainActivity"
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initData() {
        info("--initData--")

        initNavController()
        initBottomBar()
        changeBottomBarIndex(0)

    }

    /**
     * Any stored value other than "1" shows the dialog, so both a declined "0" and an absent value
     * ask again; the read of "user_login_state" here has its result discarded.
     */
    private fun isShowDialog() {

        val readingState =  SharePrefHelper.getString("ZjzUserAgreement","isReady",this)

        info("IS_READING-->0")

        info("readingState-->$readingState")

        SharePrefHelper.getString("user", "user_login_state", this)

        // 未同意用户协议和隐私政策时请用户确认
        if (readingState != "1") {
            // lateinit lets the button lambdas refer to the dialog before the builder returns it;
            // clicks only come after show(), when it is assigned.
            lateinit var dialog: PrivacyDialog
            dialog = PrivacyDialog.Builder(this, this)
                .setPositiveButton("不同意", View.OnClickListener {
                    dialog.dismiss()
                    agreePrivacy(0)
                })
                .setNegativeButton("同意", View.OnClickListener {
                    dialog.dismiss()
                    agreePrivacy(1)
                })
                .createTwoButtonDialog()
            dialog.show()
        }
    }

    override fun onRestart() {
        super.onRestart()
        info("onRestart -> ")
        // Coming back on any page but home, for example the order list, selects index 2 and
        // navigates to the me page; only the home page reselects index 0.
        if (R.id.zjzIndexFragment != findNavController(R.id.fragment2).currentDestination?.id) {
            changeBottomBarIndex(2)
        } else {
            changeBottomBarIndex(0)
        }
    }

    override fun onResume() {
        super.onResume()
        // The intent stays the one that started the activity unless setIntent is called, so these
        // extras navigate again on every resume, not just the first.
        val target = intent.getIntExtra("target", -1)
        info("target--->$target")
        if (target == 11) {
            info("target success")
            findNavController(R.id.fragment2).navigate(R.id.zjzOrderListFragment)
        }

        val argumentId = intent.getIntExtra("argumentId", -1)
        val bundle = Bundle()
        bundle.putInt("formMain", 1)
        if (argumentId == 101) {
            findNavController(R.id.fragment2).navigate(R.id.zjzPrivacyFragment, bundle)
        } else if (argumentId == 102) {
            findNavController(R.id.fragment2).navigate(R.id.zjzUseragreeFragment, bundle)
        }
    }

    /**
     * finish() does not return early, so super.onBackPressed() still runs after it; each check is
     * independent and a destination matching none falls straight to the default back handling.
     */
    override fun onBackPressed() {
        val loginState = SharePrefHelper.getString("user", "user_login_state", this)
        val currentId = findNavController(R.id.fragment2).currentDestination?.id
        if (currentId != null) {
            if (currentId == R.id.zjzPrivacyFragment && loginState != "has_login") {
                finish()
            }
        }

        if (currentId != null) {
            if (currentId == R.id.zjzUseragreeFragment && loginState != "has_login") {
                finish()
            }
        }
        if (currentId != null) {
            if (currentId == R.id.zjzIndexFragment
                || currentId == R.id.zjzMeFragment
            ) {
                finish()
            }
        }
        super.onBackPressed()
    }

    private fun initNavController() {
        val navView: BottomNavigationView = findViewById(R.id.bottomNavigationView)
        val navController = findNavController(R.id.fragment2)
        navController.addOnDestinationChangedListener { controller: NavController, destination: NavDestination, bundle: Bundle? ->

            val index = if (destination.id == R.id.zjzIndexFragment) 0 else 2
            val group = findViewById<ViewGroup>(R.id.bottomBar)
            val childCount = group.childCount
            for (i in 0 until childCount) {

                val child = group.getChildAt(i)
                // A disabled view does not deliver clicks, so the tab for the current page cannot
                // be tapped again.
                setEnable(child, i != index)

            }

            Log.d(TAG, LogHelper.info("跳转页面的监听 ",destination.id.toString()))

            // This check runs before settingsVisited is set below, so it fires only on a login visit after
            // the settings page has been seen.
            if(destination.id == R.id.login1Fragment  && settingsVisited){
                Log.d(TAG, LogHelper.info("跳转到登录页",destination.id.toString()))
                isShowDialog()
            }

            when(destination.id){
                R.id.zjzSettingFragment -> settingsVisited = true
            }


            when (destination.id) {

                R.id.zjzIndexFragment,
                R.id.zjzMeFragment -> {
                    val bottomBar = findViewById<LinearLayout>(R.id.bottomBar)
                    bottomBar.visibility = View.VISIBLE
                }
                else -> {
                    val bottomBar = findViewById<LinearLayout>(R.id.bottomBar)
                    bottomBar.visibility = View.GONE

                }
            }
            // Every other destination triggers checkLogin, which navigates to login1Fragment;
            // since that page is in this list, the redirect does not retrigger the check.
            val loginFreePages = intArrayOf(R.id.login1Fragment, R.id.zjzPrivacyFragment, R.id.zjzUseragreeFragment)
            if(-1 == loginFreePages.indexOf(destination.id)){
                checkLogin()
            }



        }
        navView.setupWithNavController(navController)
    }

    /**
     * Any stored value other than the exact string "has_login" counts as logged out.
     */
    private fun checkLogin() {
        val isLogin = SharePrefHelper.getString("user", "user_login_state", this)
        Log.d(TAG, LogHelper.info("是否登录 ",isLogin.toString()))

        if (isLogin != "has_login") {
            findNavController(R.id.fragment2).navigate(R.id.login1Fragment)
        }
    }

    /**
     * Each child's listener captures its own index i, so the bar order decides which action a
     * child triggers.
     */
    private fun initBottomBar() {
        val group = findViewById<ViewGroup>(R.id.bottomBar)
        val childCount = group.childCount
        for (i in 0 until childCount) {
            group.getChildAt(i).setOnClickListener {
                changeBottomBarIndex(i)

            }
        }
    }


    /**
     * Enabled states are updated before navigating; an index other than 0, 1 or 2 changes only
     * those states.
     */
    private fun changeBottomBarIndex(index: Int) {
        val group = findViewById<ViewGroup>(R.id.bottomBar)
        val childCount = group.childCount
        for (i in 0 until childCount) {
            val child = group.getChildAt(i)
            setEnable(child, i != index)
        }
        when (index) {
            0 -> {


                findNavController(R.id.fragment2).navigate(R.id.zjzIndexFragment)
            }
            1 -> {
                val permissions = arrayOf<String>(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA //拍照权限
                )

                // On grant, sizeId "1" is stored under "zjzInitSizeId" before CameraActivity
                // starts; the navigation graph itself does not change for index 1.
                PermissionHelper.checkPermission(this, permissions) {

                    SharePrefHelper.putString("zjzInitSizeId", "sizeId", "1", this)
                    startActivity<CameraActivity>()
                }
            }
            2 -> findNavController(R.id.fragment2).navigate(R.id.zjzMeFragment)
        }
    }

    /**
     * Reaches only one level down: direct children of a ViewGroup are set, and deeper descendants
     * keep their state.
     */
    private fun setEnable(child: View, isEnable: Boolean) {
        child.isEnabled = isEnable
        if (child is ViewGroup) {
            val childCount = child.childCount
            for (i in 0 until childCount) {
                child.getChildAt(i).isEnabled = isEnable

            }
        }
    }

    /**
     * status 1 means the user agreed and 0 that they declined; it is sent as form field
     * "is_reading" with the user token as a Bearer header.
     */
    private fun agreePrivacy(status: Int) {

        val token = HttpHelper.getUserToken(this)
        val urlPath = ZConfig.host("https://api.app.example/api/photo/user/update")

        val callback: Callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                info(e.toString())
            }

            // OkHttp calls onResponse for any HTTP reply, including error codes, and on a
            // background thread; the status is then saved synchronously under key "isReady" in
            // prefs file "ZjzUserAgreement", where isShowDialog reads it.
            override fun onResponse(call: Call, response: Response) {

                info("agreePrivacy--->>$response")
                val settings: SharedPreferences = getSharedPreferences("ZjzUserAgreement", 0)
                val editor: SharedPreferences.Editor = settings.edit()
                editor.putString("isReady", status.toString())
                editor.commit()

            }
        }
        val authorization = "Bearer $token"

        val client = OkHttpClient()
        val requestBody: FormBody = FormBody.Builder()
            .add("is_reading", status.toString())
            .build()
        val request: Request = Request.Builder()
            .addHeader("Authorization", authorization)
            .post(requestBody)
            .url(urlPath)
            .build()
        val call: Call = client.newCall(request)

        // enqueue returns at once and the preference is written only when the reply arrives, so a
        // dialog check before then still sees the old value.
        call.enqueue(callback)

    }

}
