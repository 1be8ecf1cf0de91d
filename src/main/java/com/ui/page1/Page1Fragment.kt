/*
 * Lets the user retouch a bundled picture with four sliders and shows the result in imageView1.
 * Each slider's onProgressChanged only records a factor, and for smoothing and whitening also
 * raises a flag. Releasing a slider calls processPicture, which runs native smoothing and
 * whitening on processingBitmap in place, passes the bitmap through a GPUImage color filter,
 * applies a native preset filter and displays the outcome. The reset button reloads the source
 * picture and zeroes three sliders, so processingBitmap, the factor fields and the flags form the
 * state shared by all these callbacks.
 */
package com.ui.page1

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment

import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing
import com.garsalin.myphoto.R
import com.garsalin.myphoto.databinding.FragmentPage1Binding

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class Page1Fragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    private val PAGE1_FRAGMENT_TAG = "page1_fragment"

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Page1Fragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    private lateinit var binding : FragmentPage1Binding
    private var mopiFactor = 0
    private var meibaiFactor = 0
    private var filterFactor = 0
    private var brightFactor = 0
    private var contrastFactor = 0
    private var saturationFactor = 0

    /**
     * This is the working copy that smoothing and whitening accumulate into; it is replaced only
     * when the view is created and when the reset button is pressed.
     */
    private lateinit var processingBitmap : Bitmap

    private var currentFactor = 1

    /**
     * These are set to 1 when their slider moves and cleared at the end of processPicture.
     * Smoothing and whitening, which change processingBitmap itself, therefore run only after
     * their own slider has changed since the last pass.
     */
    private var needMopi = 0
    private var needMeibai = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentPage1Binding.inflate(layoutInflater);


        binding.textView1.text = "磨皮:0, 美白:0, 亮度:0, 滤镜:0"

        // Calling copy with true yields a mutable ARGB_8888 bitmap, which the in-place native
        // calls in processPicture need.
        processingBitmap = resources.getDrawable(R.mipmap.user_mopi).toBitmap().copy(Bitmap.Config.ARGB_8888, true)
        binding.seekBar1.setOnSeekBarChangeListener(object:SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.d(PAGE1_FRAGMENT_TAG,progress.toString())
                // Every progress change, including one set from code, flags smoothing for the next
                // pass.
                needMopi = 1
                mopiFactor = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // make a toast
                Toast.makeText(requireContext(), "设置开始", Toast.LENGTH_SHORT).show()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Processing runs once per drag, on release, not on every progress step.
                processPicture()
            }
        })

        binding.seekBar2.setOnSeekBarChangeListener( object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.d(PAGE1_FRAGMENT_TAG,progress.toString())
                needMeibai = 1
                meibaiFactor = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // make a toast
                Toast.makeText(requireContext(), "设置开始", Toast.LENGTH_SHORT).show()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                processPicture()
            }
        })

        binding.seekBar3.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.d(PAGE1_FRAGMENT_TAG,progress.toString())
                brightFactor = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // make a toast
                Toast.makeText(requireContext(), "设置开始", Toast.LENGTH_SHORT).show()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                processPicture()
            }
        })

        binding.seekBar4.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.d(PAGE1_FRAGMENT_TAG,progress.toString())
                filterFactor = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // make a toast
                Toast.makeText(requireContext(), "设置开始", Toast.LENGTH_SHORT).show()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                processPicture()
            }
        })

        binding.buttonReset.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                processingBitmap = resources.getDrawable(R.mipmap.user_mopi).toBitmap().copy(Bitmap.Config.ARGB_8888, true)
                binding.imageView1.setImageBitmap(processingBitmap)
                // Setting progress fires onProgressChanged when the value changes, so mopiFactor,
                // meibaiFactor and brightFactor drop back to 0 and both flags are raised. seekBar4
                // is not reset, so filterFactor keeps its value, and the fresh source picture
                // stays on screen until the next processPicture.
                binding.seekBar1.progress = 0
                binding.seekBar2.progress = 0
                binding.seekBar3.progress = 0
            }
        })

        // The returned value is only logged.
        val c = PhotoProcessing.nativeInitBitmap(100, 200)
        Log.d("page1_fragment 1 开始调用", "on Create: ")
        Log.d("c 的值为", c.toString())

        return binding.root
    }

    fun processPicture() {
        Log.d(PAGE1_FRAGMENT_TAG,"开始处理图片")
        Log.d(PAGE1_FRAGMENT_TAG, "设置磨皮滤镜: " + mopiFactor + " ")
        Log.d(PAGE1_FRAGMENT_TAG, "设置美白滤镜: " + meibaiFactor + " ")
        // This step runs only when the factor is positive and the slider has moved since the last
        // pass. Because it writes into processingBitmap, a second smoothing pass stacks on the
        // first instead of starting from the original. For example, mopiFactor 10 gives a strength
        // of 50.0.
        if (mopiFactor > 0 && needMopi == 1){
            PhotoProcessing.handleSmooth(processingBitmap, (mopiFactor * 5.0).toFloat());
        }
        if (meibaiFactor > 0 && needMeibai == 1){
            // For example, meibaiFactor 10 gives a strength of 1.0.
            PhotoProcessing.handleWhiteSkin(processingBitmap, (meibaiFactor / 10.0).toFloat());
        }
        // A new GPUImage is built on each pass from the current processingBitmap, so no filter
        // carries over from an earlier pass.
        var gpuImage : GPUImage = GPUImage(requireContext())
        gpuImage.setImage(processingBitmap)

        // Brightness is not kept in processingBitmap, so it is applied on every pass.
        if (brightFactor > 0){
            Log.d(PAGE1_FRAGMENT_TAG, "设置亮度: " + brightFactor + " ")
            // For example, brightFactor 50 gives 0.5. GPUImage holds a single filter, so a later
            // setFilter call in this method replaces this one instead of chaining it.
            gpuImage.setFilter(GPUImageBrightnessFilter((brightFactor / 100.0).toFloat()))
        }
        if (saturationFactor > 0){
            Log.d(PAGE1_FRAGMENT_TAG, "设置饱和度: " + saturationFactor + " ")
            gpuImage.setFilter(GPUImageSaturationFilter((saturationFactor / 100.0).toFloat()))
        }
        if (contrastFactor > 0){
            Log.d(PAGE1_FRAGMENT_TAG, "设置对比度: " + contrastFactor + " ")
            gpuImage.setFilter(GPUImageContrastFilter((contrastFactor / 100.0).toFloat()))
        }
        // The filtered result, not processingBitmap, is shown, so brightness and the preset never
        // feed into later passes. filterFactor % 10 folds any slider value into 0 to 9; for
        // example, 13 passes 3.
        var bitmap = PhotoProcessing.filterPhoto(gpuImage.getBitmapWithFilterApplied(),filterFactor % 10)
        binding.imageView1.setImageBitmap(bitmap)
        // Clearing the flags here means that releasing the brightness or filter slider alone
        // re-runs only the GPU and preset steps and leaves processingBitmap unchanged.
        needMopi = 0
        needMeibai = 0
        var summary = " 磨皮: " + mopiFactor.toString()
        summary += " 美白: " +meibaiFactor.toString()
        summary += " 亮度: " +brightFactor.toString()
        summary += " 滤镜: " +filterFactor.toString()
        binding.textView1.text = summary
        Log.d(PAGE1_FRAGMENT_TAG,"处理图片完成")
    }
}
