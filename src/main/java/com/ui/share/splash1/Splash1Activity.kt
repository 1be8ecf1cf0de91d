package com.ui.share.splash1

import androidx.activity.viewModels
import com.base.BaseActivity2
import com.dorririx.SharePrefHelper
import com.garsalin.myphoto.MainActivity
import com.garsalin.myphoto.R
import com.google.gson.Gson
import org.jetbrains.anko.startActivity

/**
 * 开屏页：拉取证件照配置并保存，之后进入首页
 */
class Splash1Activity : BaseActivity2() {
    private val splashViewModel: SplashViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_splash1
    }

    override fun initData() {
        splashViewModel.setMyContext(this)
        // 各页面从 zjzConfig / zjzConfig.AmDataConfig 读取配置
        splashViewModel.liveDataConfig.observe(this) {
            SharePrefHelper.putString("zjzConfig", "zjzConfig.AmDataConfig", Gson().toJson(it), this)
            startActivity<MainActivity>()
            finish()
        }
        splashViewModel.getSplashData()
    }
}
