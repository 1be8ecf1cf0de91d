/*
 * Shows the about-us screen: two text views navigate to the privacy and user-agreement
 * destinations, and a toolbar titled 关于我们 is set up once the view exists. The view binding is
 * created in onCreateView and used by initToolBar, which onActivityCreated calls afterwards.
 * Page-view analytics start in onResume and end in onPause under the same page name. Optional
 * string arguments written by newInstance are read back in onCreate.
 */
package com.ui.zjz.zjzaboutus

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
import com.garsalin.myphoto.databinding.FragmentZjzAboutUsBinding

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ZjzAboutUsFragment : Fragment() {
    // 登录视图模块
    private val login1ViewModel: Login1ViewModel by viewModels()

    // 关于我们视图模块
    private val aboutusViewModel: ZjzAboutUsViewModel by viewModels()

    // 首页视图模块
    val indexViewModel: ZjzIndexViewModel by viewModels()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentZjzAboutUsBinding


    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment was built without newInstance, and then both params
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("ZjzAboutUsFragment")
    }

    override fun onPause() {
        super.onPause()
        // Must use the same page name as onPageStart so the analytics page session started in
        // onResume is closed.
        MobclickAgent.onPageEnd("ZjzAboutUsFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The one-argument inflate does not attach the view to a parent; the fragment manager
        // attaches the returned root itself.
        binding = FragmentZjzAboutUsBinding.inflate(layoutInflater)
        binding.textView42.setOnClickListener {
            // findNavController throws IllegalStateException unless this fragment is hosted inside
            // a navigation host.
            findNavController().navigate(R.id.zjzPrivacyFragment)
        }
        binding.textView30.setOnClickListener {
            findNavController().navigate(R.id.zjzUseragreeFragment)
        }
        return binding.root
    }


    //Toolbar初始化
    private fun initToolBar(title: String) {
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity
        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = title
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener {
            activity.onBackPressed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so binding is already set when initToolBar reads the toolbar
        // from it.
        initToolBar("关于我们")
    }


    /*
    * 打印缓存中的用户数据
    * */
    fun showData() {
        // Throws IllegalStateException if the fragment is not currently attached to a context.
        val context = requireContext()
        //尝试从缓存数据中获取数据
        var userInfo =
            SharePrefHelper.getString("user", "user_info", context)
        Log.d(
            TAG,
            LogHelper.info("缓存的用户数据", userInfo)
        )
        Log.d(TAG, userInfo)
    }

    fun myInit() {

    }


    companion object {
        val TAG = "zjz_me_fragment"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ZjzAboutUsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }

    }
}
