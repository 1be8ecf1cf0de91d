/*
 * Application subclass that starts analytics at launch and holds app-wide lists of configuration,
 * home-screen and order data as mutable fields that other code reads and replaces. Each list
 * starts empty, so readers see no data until something assigns it. attachBaseContext installs
 * MultiDex before onCreate runs. onCreate then publishes the application as AppConfig.context and
 * starts analytics with the channel name.
 */
package com.dorririx

import android.content.Context

import androidx.multidex.MultiDex

import com.leon.channel.helper.ChannelReaderUtil
import com.pelrorio.kakaxicm.baselib.config.ZApplication
import com.ui.zjz.models.AmDataBannerJ
import com.ui.zjz.models.AmDataConfig
import com.ui.zjz.models.AmDataCourseStep
import com.ui.zjz.models.AmDataPhotoSize
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import config.AppConfig

class ZjzApplication : ZApplication() {
    var globalContext: Context? = null

    // account info
    var currentOrderHasExpress: Boolean = false

    // 本地数据（配置文件数据）
    var configPhotoSizeArr: List<AmDataConfig.PhotoSize> = listOf()
    var configPhotoDressArr: List<AmDataConfig.FormalWear> = listOf()
    var configPhotoBgArr: List<AmDataConfig.ImageBackgroup> = listOf()

    // account data
    var currentOrderNo: List<String> = listOf()

    // home数据
    var homeSizeData: List<AmDataPhotoSize> = listOf()
    var homeCourseData: List<AmDataCourseStep> = listOf()
    var homeBannerData: List<AmDataBannerJ> = listOf()

    override fun onCreate() {
        super.onCreate()
        // Set before the analytics calls below, so AppConfig.context is already filled in when any
        // later startup code runs.
        AppConfig.context = this

        //初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getChannelName(), UMConfigure.DEVICE_TYPE_PHONE, "")

        //页面数据采集模式：AUTO
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        UMConfigure.setLogEnabled(true)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so the extra dex files are loaded before any
        // other startup code.
        MultiDex.install(this)
    }

    /**
     * If reading the channel throws, the stack trace is printed and "OTHER" is returned, so the
     * analytics init still gets a channel name.
     */
    private fun getChannelName(): String {
        var channel: String
        try {
            channel = ChannelReaderUtil.getChannel(this)
        } catch (e: Exception) {
            e.printStackTrace()
            channel = "OTHER"
        }
        return channel
    }
}
