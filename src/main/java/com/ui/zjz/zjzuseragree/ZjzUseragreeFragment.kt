/*
 * Shows the user agreement page: the fragment sets up a toolbar, observes the agreement held by
 * its ViewModel and renders its HTML content into a text view. The ViewModel receives a context in
 * onCreate, before onActivityCreated may start the network request. The observer then updates the
 * text once the repository's callback stores the parsed data.
 */
package com.ui.zjz.zjzuseragree

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.stx.xhb.xbanner.XBanner
import com.umeng.analytics.MobclickAgent
import com.garsalin.myphoto.R
import com.garsalin.myphoto.databinding.FragmentZjzUseragreeBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 用户协议、隐私协议
 *
 */
class ZjzUseragreeFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Scoped to this fragment, so the loaded agreement survives view recreation and configuration
     * changes.
     */
    val useragreeViewModel: ZjzUseragreeViewModel by viewModels()
    private lateinit var binding: FragmentZjzUseragreeBinding
    private var banner: XBanner? = null

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ZjzUseragreeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            //主页传值示例
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Runs before any view exists, so the ViewModel holds a context before onActivityCreated
        // can trigger a request.
        myInit()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each visible period is counted under the same page
        // name.
        MobclickAgent.onPageStart("PrivacyFragment"); //统计页面
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("PrivacyFragment")
    }

    fun myInit() {
        useragreeViewModel.setMyContext(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentZjzUseragreeBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initToolBar(title: String) {
        val activity = (requireActivity() as AppCompatActivity)
        val view = binding.root
        val toolBar: Toolbar = view.findViewById(R.id.toolbar)
        toolBar.title = title
        activity.setSupportActionBar(toolBar)
        activity.supportActionBar?.setHomeButtonEnabled(true)
        toolBar.setNavigationOnClickListener {
            // getInt yields 0 when the key is absent, so formMain is null only when there are no
            // arguments; only a value of 1 finishes the activity, and anything else goes back.
            val formMain = arguments?.getInt("formMain")
            if (formMain != null && formMain == 1)
                activity.finish()
            else
                activity.onBackPressed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolBar("用户协议")
        // Bound to viewLifecycleOwner, so the observer is dropped with the view and never touches
        // a destroyed binding.
        useragreeViewModel.getLiveDataUseragree().observe(viewLifecycleOwner) {
            binding.textView38.text = Html.fromHtml(it.content)
        }
        // Fetches only when nothing is loaded yet; after recreation, the stored value is delivered
        // to the new observer instead.
        if (useragreeViewModel.getLiveDataUseragree().value == null)
            useragreeViewModel.getUseragreeData()
    }
}
