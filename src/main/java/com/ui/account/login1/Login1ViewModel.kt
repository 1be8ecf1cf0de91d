package com.ui.account.login1

import com.base.BaseViewModel
import com.ui.zjz.zjzsetting.ZjzSettingViewModel

class Login1ViewModel : BaseViewModel() {

    private val settingViewModel = ZjzSettingViewModel()

    /**
     * 退出登录：请求退出登录接口（ZjzSettingViewModel）
     */
    fun logout() {
        settingViewModel.setMyContext(myContext)
        settingViewModel.getLogoutData()
    }
}
