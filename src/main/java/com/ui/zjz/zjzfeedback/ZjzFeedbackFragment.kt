package com.ui.zjz.zjzfeedback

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
import com.umeng.analytics.MobclickAgent
import com.garsalin.myphoto.R
import com.garsalin.myphoto.databinding.FragmentZjzFeedbackBinding

/**
 * A simple [Fragment] subclass.
 * Use the [ZjzFeedbackFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ZjzFeedbackFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private val feedbackViewModel: ZjzFeedbackViewModel by viewModels()

    private lateinit var binding: FragmentZjzFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are absent when the fragment is created without newInstance, so both params
        // then stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // requireContext is valid here because the fragment is already attached during onCreate,
        // and the view model needs the context before any submit.
        myInit()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("ZjzFeedbackFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ZjzFeedbackFragment")
    }

    fun myInit() {
        feedbackViewModel.setMyContext(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        // Set on every view creation; initToolBar and the click handler rely on it being
        // initialized first.
        binding = FragmentZjzFeedbackBinding.inflate(layoutInflater)

        val textView45 = binding.textView45
        textView45.setOnClickListener {
                // The text is read at click time, so an empty field is submitted as an empty
                // content string.
                val contentBuffer = binding.editText.text
                Log.d(contentBuffer.toString(), "获取反馈内容")
                val paramsMap: MutableMap<String, String> = LinkedHashMap()
                paramsMap["content"] = contentBuffer.toString()
                feedbackViewModel.subFeedbackContent(paramsMap)

        }
        return binding.root
    }

    private fun initToolBar(title: String) {
        val activity = requireActivity() as AppCompatActivity
        val toolBar = binding.root.findViewById<Toolbar>(R.id.toolbar)

        toolBar.title = title
        activity.setSupportActionBar(toolBar)
        activity.supportActionBar?.setHomeButtonEnabled(true)

        toolBar.setNavigationOnClickListener {
            activity.onBackPressed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so binding is already inflated.
        initToolBar("意见反馈")

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Any
        // response posted after this view came, including an HTTP error status, navigates to
        // zjzMeFragment; the one held from before, redelivered on coming back, does not.
        val answered = feedbackViewModel.liveDataFeedbackDetail.value
        feedbackViewModel.liveDataFeedbackDetail.observe(viewLifecycleOwner) {
            Log.d(it.toString(), "获取内容")
            if (it !== answered) {
                findNavController().navigate(R.id.zjzMeFragment)
            }
        }
    }

    fun showData() {
        val cacheName = "user"
        val userInfoStr = SharePrefHelper.getString(cacheName, "user_info", requireContext())
        Log.d(TAG, LogHelper.info("缓存的用户数据", userInfoStr))
        Log.d(TAG, userInfoStr)
    }

    companion object {
        val TAG = "zjz_me_fragment"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ZjzFeedbackFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ZjzFeedbackFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

}
