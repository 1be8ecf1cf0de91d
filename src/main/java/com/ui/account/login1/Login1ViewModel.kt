package com.ui.account.login1

import androidx.lifecycle.MutableLiveData
import com.base.BaseViewModel
import com.models.share.AmResponse
import com.pelrorio.kakaxicm.baselib.share.core.data.ThirdUserInfo
import com.ui.zjz.zjzsetting.ZjzSettingViewModel

class Login1ViewModel : BaseViewModel() {

    val liveDataLogin = MutableLiveData<AmDataLogin1>()

    private val settingViewModel = ZjzSettingViewModel()

    /**
     * 用微信授权得到的用户信息登录
     */
    fun login(info: ThirdUserInfo) {
        val params = mutableMapOf(
            "open_id" to info.openId,
            "union_id" to info.unionId,
            "access_token" to info.accessToken,
            "nickname" to info.nickName,
            "avatar" to info.avatar,
            "gender" to info.gender
        )
        Login1Repository(this).login(params)
    }

    fun callback(apiData: AmResponse.ApiData<AmDataLogin1, Any>) {
        liveDataLogin.value = apiData.detail
    }

    /**
     * 退出登录：请求退出登录接口（ZjzSettingViewModel）
     */
    fun logout() {
        settingViewModel.setMyContext(myContext)
        settingViewModel.getLogoutData()
    }
}
