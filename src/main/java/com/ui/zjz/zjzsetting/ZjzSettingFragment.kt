/*
 * Shows the settings screen with a toolbar and a sign-out button. On creation it passes the
 * context to its two fragment-scoped view models. The view binding is inflated in onCreateView,
 * and the toolbar is set up afterwards in onActivityCreated because initToolBar reads binding. A
 * sign-out click asks Login1ViewModel to log out, rewrites local preference flags, logs the cached
 * user data, ends the analytics profile and navigates to the login screen.
 */
package com.ui.zjz.zjzsetting

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dorririx.LogHelper
import com.dorririx.SharePrefHelper
import com.ui.account.login1.Login1ViewModel
import com.ui.zjz.zjzindex.ZjzIndexViewModel
import com.umeng.analytics.MobclickAgent
import com.garsalin.myphoto.R
import com.garsalin.myphoto.databinding.FragmentZjzSettingBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ZjzSettingFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ZjzSettingFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var binding: FragmentZjzSettingBinding
    private val login1ViewModel: Login1ViewModel by viewModels()
    private val logoutViewModel: ZjzSettingViewModel by viewModels()
    val indexViewModel: ZjzIndexViewModel by viewModels()

    companion object {
        val TAG = "zjz_me_fragment"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ZjzSettingFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // requireContext does not throw here because onCreate runs after the fragment is attached.
        // Both view models get the context before any click can reach them.
        this.logoutViewModel.setMyContext(requireContext())
        this.login1ViewModel.setMyContext(requireContext())
    }


    override fun onResume() {
        super.onResume()
        // Page start and page end use the same page name so the analytics library can pair them
        // into one visit.
        MobclickAgent.onPageStart("SettingFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("SettingFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and assigned only here, so reading it before onCreateView, for
        // example from initToolBar, throws UninitializedPropertyAccessException.
        binding = FragmentZjzSettingBinding.inflate(layoutInflater)
        binding.apply {
            button9.setOnClickListener {
                // 退出登录：1.请求退出登录接口；2.清空本地数据；3.跳转到登录
                // 1.请求清除缓存接口
                login1ViewModel.logout()

                // 清空本地user缓存数据
                SharePrefHelper.putString(
                    "user",
                    "user_login_state",
                    "not_login",
                    requireContext()
                )
                // showData runs after the login flag is rewritten. It only logs "user_info", which
                // this handler leaves untouched.
                showData() // 再展示
                // Ends the analytics user profile, so later events are no longer tied to the
                // signed-in account.
                MobclickAgent.onProfileSignOff()  // 友盟统计

                // 清空用户协议和隐私政策的状态
                SharePrefHelper.putString(
                    "ZjzUserAgreement",
                    "isReady",
                    "0",
                    requireContext()
                )

                // 跳转到登录
                findNavController().navigate(R.id.login1Fragment)
            }

        }

        return binding.root
    }

    /**
     * 初始化自定义的Toolbar
     */
    private fun initToolBar(title: String) {
        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException.
        val hostActivity = requireActivity() as AppCompatActivity
        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = title // 设置标题
        // The toolbar becomes the activity's action bar, and its navigation icon calls
        // onBackPressed so it acts like the system back key.
        hostActivity.setSupportActionBar(toolbar)
        hostActivity.supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener {
            hostActivity.onBackPressed()
        }
    }

    /**
     *  系统标题栏填充好后
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateView, so binding is already inflated when the
        // toolbar is looked up.
        initToolBar("设置")
    }

    /*获取退出登录成功后的数据
    * */
    fun showData() {
        // Reads the stored "user_info" string from the "user" preferences and logs it twice: once
        // formatted through LogHelper and once raw.
        val strUser = SharePrefHelper.getString(
            "user",
            "user_info",
            requireContext()
        )
        Log.d(TAG, LogHelper.info("缓存的用户数据", strUser))
        Log.d(TAG, strUser)
    }


    fun myInit() {

    }

}
