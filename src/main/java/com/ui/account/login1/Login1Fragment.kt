/*
 * Login screen whose WeChat image starts third-party login through ThirdLoginManager. A completed
 * login passes the returned ThirdUserInfo to the view model's login, while a cancel or an error
 * only shows a toast. Each time liveDataLogin emits, the value is serialised with Gson, saved
 * together with a login-state flag in the "user" preferences, and the app navigates to
 * zjzIndexFragment.
 */
package com.ui.account.login1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dorririx.SharePrefHelper
import com.garsalin.myphoto.R
import com.garsalin.myphoto.databinding.FragmentLogin1Binding
import com.google.gson.Gson
import com.pelrorio.kakaxicm.baselib.account.ThirdLoginManager
import com.pelrorio.kakaxicm.baselib.account.ThirdLoginPlatform
import com.pelrorio.kakaxicm.baselib.share.core.contract.PlatformLoginCallback
import com.pelrorio.kakaxicm.baselib.share.core.data.ThirdUserInfo
import com.pelrorio.kakaxicm.baselib.share.core.platform.SharePlatform

/**
 * 登录页：微信登录，成功后保存用户并进入首页
 */
class Login1Fragment : Fragment() {
    private lateinit var binding: FragmentLogin1Binding
    private val login1ViewModel: Login1ViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Given the context here in onCreate, so the view model has it before any click can reach
        // login.
        login1ViewModel.setMyContext(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own inflater and not attached to the container; the root is
        // returned as the fragment's view.
        binding = FragmentLogin1Binding.inflate(layoutInflater)
        binding.imageViewWx.setOnClickListener {
            ThirdLoginManager.toThirdLogin(ThirdLoginPlatform.WECHAT, object : PlatformLoginCallback() {
                override fun onComplete(platform: SharePlatform, data: ThirdUserInfo) {
                    login1ViewModel.login(data)
                }

                override fun onCancel(platform: SharePlatform) {
                    Toast.makeText(requireContext(), "已取消微信登录", Toast.LENGTH_SHORT).show()
                }

                override fun onError(platform: SharePlatform, code: Int, t: Throwable) {
                    Toast.makeText(requireContext(), "微信登录失败", Toast.LENGTH_SHORT).show()
                }
            })
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 用户信息供各页面读取（user / user_info），登录状态 has_login
        login1ViewModel.liveDataLogin.observe(viewLifecycleOwner) {
            SharePrefHelper.putString("user", "user_info", Gson().toJson(it), requireContext())
            SharePrefHelper.putString("user", "user_login_state", "has_login", requireContext())
            // Runs on every emission, so each login result leads to the index page.
            findNavController().navigate(R.id.zjzIndexFragment)
        }
    }
}
