/*
 * Shows the privacy agreement screen. It sets up the toolbar, gives the view model a context, and
 * displays the policy text once the view model publishes it. The context is passed in onCreate and
 * the binding is inflated in onCreateView. Then onActivityCreated wires the toolbar and the
 * observer, and starts a fetch only when no data is held yet. Analytics page events are sent on
 * resume and pause.
 */
package com.ui.zjz.zjzprivacy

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
import com.ui.zjz.models.AmDataPrivacy
import com.umeng.analytics.MobclickAgent
import com.garsalin.myphoto.R
import com.garsalin.myphoto.databinding.FragmentZjzPrivacyBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ZjzPrivacyFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ZjzPrivacyFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var binding: FragmentZjzPrivacyBinding;
    private var banner: XBanner? = null

    /**
     * The view model is scoped to this fragment, so loaded policy data survives configuration
     * changes and is reused when the view is recreated.
     */
    private val privacyViewModel by viewModels<ZjzPrivacyViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // This runs in onCreate, while the fragment is attached, so requireContext does not throw
        // here.
        myInit()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("PrivacyFragment");
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("PrivacyFragment")
    }

    fun myInit(){
        val context = this.requireContext();
        privacyViewModel.setMyContext(context);
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentZjzPrivacyBinding.inflate(layoutInflater);
        // binding is only assigned here, so initToolBar and the observer must run after this
        // method.
        return binding.root;
    }

    private fun initToolBar(title:String){
        val activity = requireActivity() as AppCompatActivity;

        val toolbar:Toolbar = binding.root.findViewById(R.id.toolbar);
        toolbar.title = title;
        activity.setSupportActionBar(toolbar)
        val myBar = activity.supportActionBar;
        myBar?.setHomeButtonEnabled(true);
        // Opened from the main screen: close the activity instead of going back
        toolbar.setNavigationOnClickListener {
            // getInt returns 0 when the key is missing, and the safe call gives null when there
            // are no arguments. Both cases fall through to onBackPressed.
            val paramVal = arguments?.getInt("formMain");
            if(paramVal == 1){
                activity.finish()
            }else {
                activity.onBackPressed();
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolBar("隐私协议")
        privacyViewModel.liveDataPrivacy.observe(viewLifecycleOwner){
            // The content string is rendered as HTML markup, not as plain text.
            binding.textView38.text = Html.fromHtml(it.content)
        }
        // Skips the request when the view model already holds data, for example after a rotation.
        if (privacyViewModel.liveDataPrivacy.value == null) {
            privacyViewModel.getPrivacyData();
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ZjzPrivacyFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ZjzPrivacyFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
