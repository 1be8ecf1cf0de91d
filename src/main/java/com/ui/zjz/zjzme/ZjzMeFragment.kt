/*
 * Builds the profile screen. Nickname, membership label and circular avatar come from a user JSON
 * cached in shared preferences. Four rows navigate to other destinations. Two buttons share a web
 * page to WeChat, one to a chat and one to the timeline, using share settings parsed from a cached
 * config JSON. In both share flows the share image is fetched on a worker thread, scaled to
 * 150x150 and turned into thumbnail bytes by bmpToByteArray before sendReq. onCreateView must set
 * binding before onActivityCreated reads it, and the Fragment lifecycle calls them in that order.
 */
package com.ui.zjz.zjzme

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.get
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.dorririx.LogHelper
import com.dorririx.SharePrefHelper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ui.account.login1.Login1ViewModel
import com.ui.zjz.models.AmDataConfig
import com.ui.zjz.zjzindex.ZjzIndexViewModel
import com.umeng.analytics.MobclickAgent
import com.garsalin.myphoto.R
import com.garsalin.myphoto.databinding.FragmentZjzMeBinding
import java.io.ByteArrayOutputStream

/**
 * Bundle keys that newInstance writes and onCreate reads back, so both sides must use the same
 * constants.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ZjzMeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ZjzMeFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private val login1ViewModel: Login1ViewModel by viewModels()
    private val meViewModel : ZjzMeViewModel by viewModels()
    val indexViewModel : ZjzIndexViewModel by viewModels()
    private lateinit var binding: FragmentZjzMeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is created without newInstance; both params then
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }
    override fun onResume() {
        super.onResume()
        // The page name must match the one passed to onPageEnd in onPause so each visible period
        // is recorded as a start/end pair.
        MobclickAgent.onPageStart("MeFragment");
    }
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("MeFragment");
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {


        // Inflated without a parent; the FragmentManager attaches the returned root view itself.
        binding = FragmentZjzMeBinding.inflate(layoutInflater)
        binding.view4.setOnClickListener {
            // Navigates by destination id. If the id is not reachable from the current navigation
            // graph, navigate throws IllegalArgumentException.
            findNavController().navigate(R.id.zjzOrderListFragment)
        }
        binding.view6.setOnClickListener {
            findNavController().navigate(R.id.zjzSettingFragment)
        }
        binding.view10.setOnClickListener {
            findNavController().navigate(R.id.zjzAboutUsFragment)
        }
        binding.view8.setOnClickListener {
            findNavController().navigate(R.id.zjzFeedbackFragment)
        }
        // Sends the page to a single chat. The config is read and parsed again on every tap, so
        // edits to the cached config apply to the next share.
        binding.wexinBtn.setOnClickListener {
            val gson = Gson();

            var amDataConfig:AmDataConfig = gson.fromJson(
                SharePrefHelper.getString("zjzConfig", "zjzConfig.AmDataConfig", requireActivity()),
                AmDataConfig::class.java
            )

            // registerApp is called with the same id used to create the API object, before sendReq
            // on the worker thread uses it.
            val api = WXAPIFactory.createWXAPI(requireActivity(), "WX_APP_ID_PLACEHOLDER")
            api.registerApp("WX_APP_ID_PLACEHOLDER")
            val webpage = WXWebpageObject()
            webpage.webpageUrl = amDataConfig.share_setting.share_url
            val msg = WXMediaMessage(webpage)
            msg.title = amDataConfig.share_setting.share_title
            msg.description = amDataConfig.share_setting.share_remark
            // Load the share image off the main thread and attach it as the thumbnail
            Thread(Runnable {
                val futureTarget = Glide.with(this).asBitmap().load(amDataConfig.share_setting.share_image).submit()
                // get blocks until the image is decoded. If the load fails it throws, which ends
                // the thread before sendReq, so nothing is shared.
                val bitmap = futureTarget.get()
                // Always produces 150x150 regardless of aspect ratio, so a 600x400 image is
                // squashed rather than cropped. Filtering smooths the downscale.
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
                // The full-size bitmap stays Glide's: its memory cache hands it to the next share.
                // Passing true also recycles the scaled bitmap once it has been compressed, since
                // only its bytes are kept.
                val bytes: ByteArray = bmpToByteArray(scaledBitmap, true)
                msg.thumbData = bytes
                val req: SendMessageToWX.Req = SendMessageToWX.Req()
                // The transaction string marks this request; it is the send time in milliseconds.
                req.transaction = System.currentTimeMillis().toString()
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession
                api.sendReq(req)
            }).start()
        }
        // Same flow as the chat button except for the timeline scene and the log of title and
        // description.
        binding.wxFriends.setOnClickListener {
            val gson = Gson();

            var amDataConfig:AmDataConfig = gson.fromJson(
                SharePrefHelper.getString("zjzConfig", "zjzConfig.AmDataConfig", requireActivity()),
                AmDataConfig::class.java
            )

            val api = WXAPIFactory.createWXAPI(requireActivity(), "WX_APP_ID_PLACEHOLDER")
            api.registerApp("WX_APP_ID_PLACEHOLDER")
            val webpage = WXWebpageObject()
            webpage.webpageUrl = amDataConfig.share_setting.share_url
            val msg = WXMediaMessage(webpage)
            msg.title = amDataConfig.share_setting.share_title
            msg.description = amDataConfig.share_setting.share_remark
            Thread(Runnable {
                val futureTarget = Glide.with(this).asBitmap().load(amDataConfig.share_setting.share_image).submit()
                val bitmap = futureTarget.get()
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
                val bytes: ByteArray = bmpToByteArray(scaledBitmap, true)
                msg.thumbData = bytes
                val req: SendMessageToWX.Req = SendMessageToWX.Req()
                req.transaction = System.currentTimeMillis().toString()
                Log.d("message-->", msg.title + "," + msg.description)
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                api.sendReq(req)
            }).start()
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Expects the cached user JSON to contain file_url, nickname and is_member as string
        // values.
        val userInfo = SharePrefHelper.getString("user", "user_info", requireContext())

        val gson = Gson()
        // toString turns the stored value into text before kotson parses it into a JsonElement.
        val user = gson.fromJson<JsonElement>(userInfo.toString())
        val fileUrl = user["file_url"].asString
        val nickname = user["nickname"].asString
        val isMember = user["is_member"].asString
        binding.textView7.text = nickname
        // Membership is compared as text: only "1" gives the first label, and any other value,
        // such as "0", gives the second.
        binding.textView8.text = if (isMember=="1")"终生会员" else "普通用户"
        // Uses the activity for Glide's lifecycle, and CircleCrop crops the avatar into a circle
        // before it is shown.
        Glide.with(requireActivity())
            .load(fileUrl)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(binding.imageView10)
    }

    /**
     * Compresses the bitmap as JPEG at quality 100 into memory and returns the bytes. When
     * needRecycle is true, recycling happens only after compress, because the bytes already hold
     * the image data. The array is copied out before close, and a failing close is only printed.
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        var output =  ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }

        var result = output.toByteArray()
        try {
            output.close()
        } catch (e:Exception) {
            e.printStackTrace()
        }

        return result;
    }

    fun myInit() {

    }

    fun showData() {

        // Logs the cached user JSON twice, once labelled through LogHelper.info and once raw,
        // under this class's TAG.
        val string = SharePrefHelper.getString("user", "user_info", requireContext())
        Log.d(TAG,LogHelper.info("缓存的用户数据", string))
        Log.d(TAG,string.toString())
    }

    companion object {
        val TAG = "zjz_me_fragment"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ZjzMeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ZjzMeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
