/*
 * Builds the home screen of the ID-photo feature: a three-column grid of photo sizes, a course
 * list and an image banner, each fed by LiveData from view models. The view is inflated in
 * onCreateView, and the adapters and observers are wired in onActivityCreated. Each observer
 * copies its list into the ZjzApplication instance as a cache before showing it. On a later visit
 * a non-empty cache is pushed back into the LiveData instead of loading again, and item clicks
 * open the camera, a course screen or a browser.
 */
package com.ui.zjz.zjzindex

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dorririx.PermissionHelper
import com.dorririx.SharePrefHelper
import com.dorririx.ZjzApplication
import com.stx.xhb.xbanner.XBanner
import com.umeng.analytics.MobclickAgent
import com.ui.zjz.zjzcourse.CourseActivity
import com.garsalin.myphoto.CameraActivity
import com.garsalin.myphoto.R
import com.garsalin.myphoto.databinding.FragmentZjzIndexBinding
import org.jetbrains.anko.startActivity

/**
 * Bundle keys that newInstance writes and onCreate reads back into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ZjzIndexFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private val indexViewModel: ZjzIndexViewModel by viewModels()
    private val courseViewModel: ZjzCourseViewModel by viewModels()
    /**
     * Same class and same owner as indexViewModel, so viewModels() returns that same instance, and
     * banner data shares its loader getHomeData.
     */
    private val bannerViewModel: ZjzIndexViewModel by viewModels()
    private lateinit var binding: FragmentZjzIndexBinding
    /**
     * Looked up again through the activity on every banner update, not through the binding.
     */
    var banner: XBanner? = null
    var imageUrls = listOf(
            "http://oss-image.example/node003/M7QjwwQn5fkuEOGjeRDQWA6W7pRLOXE8qjwhRQ2L.png",
            "http://oss-image.example/node003/M7QjwwQn5fkuEOGjeRDQWA6W7pRLOXE8qjwhRQ2L.png",
            "http://oss-image.example/node003/M7QjwwQn5fkuEOGjeRDQWA6W7pRLOXE8qjwhRQ2L.png"
    )

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                ZjzIndexFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }

    }

    /**
     * Paired with onPageEnd in onPause, so each visible period of this page is recorded under one
     * page name.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("IndexFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("IndexFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        myInit()
    }

    /**
     * Runs from onCreate, when the fragment is attached, so requireContext() does not throw there.
     */
    fun myInit() {
        indexViewModel.myContext = requireContext()
        courseViewModel.myContext = requireContext()
        bannerViewModel.myContext = requireContext()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentZjzIndexBinding.inflate(layoutInflater)
        binding.sizeRecyleView.isNestedScrollingEnabled = false
        binding.courseRecyleView.isNestedScrollingEnabled = false
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        PermissionHelper.checkPermission(requireActivity() as AppCompatActivity, arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA
        )) {

        }
        val photoSizeAdapter = ZjzSizeLocalAdapter()
        val courseAdapter = ZjzCourseAdapter()
        val bannerAdapter = ZjzBannerImageAdapter(imageUrls)
        // A tap saves the chosen size id in shared preferences under "zjzInitSizeId"/"sizeId"
        // before starting CameraActivity, which can read it from there.
        photoSizeAdapter.setOnClickSizeItemListener(object : ZjzSizeLocalAdapter.OnSizeItemListener {
            override fun onClick(p1: String) {
                SharePrefHelper.putString("zjzInitSizeId", "sizeId", p1, requireContext())
                requireActivity().startActivity<CameraActivity>()
            }
        })
        binding.sizeRecyleView.adapter = photoSizeAdapter
        // Three columns, so for example seven sizes fill three rows, the last holding one item.
        binding.sizeRecyleView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.courseRecyleView.adapter = courseAdapter
        binding.courseRecyleView.layoutManager = LinearLayoutManager(requireContext())
        // Holds the cached lists that survive this fragment being recreated within the same
        // process.
        val myApp = requireActivity().application as ZjzApplication

        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and added again on the next onActivityCreated.
        indexViewModel.liveDataPhotoSizeList.observe(viewLifecycleOwner) { it ->
            Log.d("数据变化1", "onActivityCreated: ${it.toString()}")
            myApp.homeSizeData = it
            photoSizeAdapter.submitList(it)
        }
        courseViewModel.liveDataCourseList.observe(viewLifecycleOwner) { it ->
            Log.d("数据变化2", "onActivityCreated: ${it.toString()}")
            myApp.homeCourseData = it
            courseAdapter.submitList(it)
        }
        bannerViewModel.liveDataBannerList.observe(viewLifecycleOwner) { it ->
            Log.d("数据变化2", "onActivityCreated: ${it.size}")
            myApp.homeBannerData = it
            val ac = requireActivity()
            // The banner's image loader and click listener index the list from this emission by
            // position, so both always match the data just set.
            banner = activity?.findViewById(R.id.xbanner)
            banner?.setBannerData(it);
            banner?.loadImage(XBanner.XBannerAdapter { banner, model, view, position ->
                Glide.with(ac).load(it[position].file_url).into((view as ImageView))
            })
            banner?.setOnItemClickListener(XBanner.OnItemClickListener { banner, model, view, position ->
                var jumpUrl = it[position].jump_url
                var courseUrl = "/course";
                // Any jump_url containing an http or https scheme is opened with an ACTION_VIEW
                // intent, which lets another app handle the link.
                if (jumpUrl.indexOf("http://") > -1 || jumpUrl.indexOf("https://") > -1 ) {
                    val uri = Uri.parse(jumpUrl)
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = uri
                    startActivity(intent)
                }
                // Checked separately from the link test: an exact "/course" opens CourseActivity,
                // and any other value does nothing.
                if(jumpUrl == courseUrl) {
                    startActivity(Intent(requireActivity(),CourseActivity::class.java))
                }
            })

        }

        //如果没有缓存数据了，开始刷新
        if (myApp.homeSizeData.size < 1) {
            // An empty size cache triggers a fresh load, which also covers banners through the
            // shared view model.
            indexViewModel.getHomeData();
        } else {
            // Banner data is restored from the cache only here, so it depends on the size cache
            // being non-empty.
            indexViewModel.liveDataPhotoSizeList.value = myApp.homeSizeData//使用缓存
            bannerViewModel.liveDataBannerList.value = myApp.homeBannerData
        }
        if (myApp.homeCourseData.size < 1) {
            // Courses have their own cache check, independent of the size and banner check above.
            courseViewModel.getCourseData();
        } else {
            courseViewModel.liveDataCourseList.value = myApp.homeCourseData//使用缓存
        }
    }

    private fun privacyDialog() {

    }

}
