/*
 * Runs a photo-editing screen: a zoomable picture starts as a bundled image and can be replaced
 * from the camera or the gallery. It can also be smoothed and whitened with two seek bars, or
 * overlaid with stickers taken from four thumbnail views. The overlaid picture is flattened with
 * the stickers and saved to storage. Camera and gallery actions first pass through
 * runtime-permission checks. They then start activities with request codes 8 and 7, and
 * onActivityResult routes the result back into binding.imageView. That view is the shared working
 * picture that processPicture and applyStickers both read. binding must be inflated in
 * onCreateView before initView or any handler runs.
 */
package com.ui.page2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment

import com.dorririx.CameraBitmapHelper
import com.dorririx.FileHelper
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing
import com.xinlan.imageeditlibrary.editimage.utils.BitmapUtils
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3
import com.xinlan.imageeditlibrary.editimage.view.StickerView
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase
import com.garsalin.myphoto.R
import com.garsalin.myphoto.databinding.FragmentPage2Binding

import jp.co.cyberagent.android.gpuimage.GPUImage

/**
 * A simple [Fragment] subclass.
 * Use the [Page2Fragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class Page2Fragment : Fragment() {
    // binding
    private lateinit var binding: FragmentPage2Binding

    /**
     * Filled from the fragment arguments in onCreate under the keys newInstance writes; both stay
     * null when the fragment is created without arguments.
     */
    private var param1: String? = null
    private var param2: String? = null

    // sticker
    private var mainImage: ImageViewTouch? = null
    /**
     * Set to binding.stickerPanel in initView; reading it before then throws, because a lateinit
     * property has no value until assigned.
     */
    private lateinit var mStickerView: StickerView

    // 磨皮 美白
    private lateinit var mopiBitmap: Bitmap
    /**
     * Latest progress of seekBar21 and seekBar22, stored on every change but applied only when a
     * drag ends; processPicture scales them before use.
     */
    private var mopiFactor: Int = 0
    private var meibaiFactor: Int = 0

    // 拍照，相册 保存路径
    var photoURI: Uri? = null
    private var saveFilePath: String? = null // 保存的图片路径


    /**
     * Putting the strings in arguments rather than fields lets them survive the fragment being
     * re-created by the system, after which onCreate reads them back.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Page2Fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Page2Fragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

    }

    /**
     * Log tag shared by every Log call in this fragment.
     */
    private val PAGE2_FRAGMENT_TAG = "page2_fragment"

    /**
     * Starting values only; initView replaces them with half the screen size, e.g. a 1080×2340
     * display gives 540×1170. applyStickers reads them just for logging.
     */
    private var imageWidth = 100
    private var imageHeight = 200

    fun initView() {
        // The bundled user_1 image is both the first picture shown and the first value of
        // mopiBitmap.
        val user1 = resources.getDrawable(R.mipmap.user_1)
        val bitmap = user1.toBitmap()

        binding.imageView.setImageBitmap(bitmap)
        mopiBitmap = bitmap


        // 获取屏幕尺寸
        val displayMetrics = resources.displayMetrics
        imageWidth = displayMetrics.widthPixels / 2
        imageHeight = displayMetrics.heightPixels / 2

        // init sticker
        mainImage = binding.imageView
        mStickerView = binding.stickerPanel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPage2Binding.inflate(layoutInflater)
        // initView must follow the inflate call, since it reads binding.imageView and
        // binding.stickerPanel and assigns the lateinit mStickerView.
        initView()

        // 拍照，相册
        binding.button1.setOnClickListener {
            // Both buttons go through a version check before any Intent is sent; see
            // takePhotoClick and selectFromAlbum.
            takePhotoClick()
        }
        binding.button2.setOnClickListener {
            selectFromAlbum()
        }
        // 贴图
        binding.imageView2.setOnClickListener {
            Log.d(PAGE2_FRAGMENT_TAG, "添加图片 imageView2: ")
            // drawToBitmap renders the tapped view as it is currently laid out, so the sticker is
            // the thumbnail at its on-screen size.
            val bitmap = it.drawToBitmap()
            setStickerWithBitmap(bitmap)
        }

        binding.imageView3.setOnClickListener {
            Log.d(PAGE2_FRAGMENT_TAG, "添加图片 imageView3: ")
            val bitmap = it.drawToBitmap()
            setStickerWithBitmap(bitmap)
        }

        binding.imageView4.setOnClickListener {
            Log.d(PAGE2_FRAGMENT_TAG, "添加图片 imageView4: ")
            val bitmap = it.drawToBitmap()
            setStickerWithBitmap(bitmap)
        }

        binding.imageView5.setOnClickListener {
            Log.d(PAGE2_FRAGMENT_TAG, "添加图片 imageView5: ")
            val bitmap = it.drawToBitmap()
            setStickerWithBitmap(bitmap)
        }

        // 磨皮
        binding.seekBar21.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.d(PAGE2_FRAGMENT_TAG, progress.toString())
                // Only the value is recorded here; no image work happens per tick.
                mopiFactor = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Log.d(PAGE2_FRAGMENT_TAG, "设置磨皮")
            }

            // Processing runs once per drag, when the finger lifts. Both seek bars call the same
            // processPicture, so each run applies the current values of both factors.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Toast.makeText(
                    requireContext(), "设置磨皮值" + mopiFactor,
                    Toast.LENGTH_SHORT
                ).show()

                // 处理图片
                processPicture()

            }

        })

        // 美白
        binding.seekBar22.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.d(PAGE2_FRAGMENT_TAG, progress.toString())
                meibaiFactor = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Log.d(PAGE2_FRAGMENT_TAG, "设置美白")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Toast.makeText(
                    requireContext(), "设置美白值" + meibaiFactor,
                    Toast.LENGTH_SHORT
                ).show()
                // 处理图片
                processPicture()

            }
        })
        // 贴图合成应用
        binding.button3.setOnClickListener {
            // Flattens the stickers into the picture and saves it; the returned bitmap is not
            // needed by this listener.
            applyStickers()
        }



        return binding.root
    }


    /*
    图片处理相关逻辑
     */
    // 处理图片 磨皮 美白
    fun processPicture() {
        Log.d(PAGE2_FRAGMENT_TAG, "开始处理图片")
        // 1.获取原图 binding.imageView
        val originalImage = binding.imageView
        // The source is the view's own rendering, not the original image. Each run therefore
        // starts from the picture already shown, earlier effects included, and the bitmap has the
        // view's size and current zoom.
        val bitmap = originalImage.drawToBitmap()
        // 2.加载到 gpu
        val mGPUImage = GPUImage(requireContext())
        mGPUImage.setImage(bitmap) // this loads image on the current thread, should be run in a thread
        mGPUImage.bitmapWithFilterApplied



        // 设置磨皮参数
        Log.d(PAGE2_FRAGMENT_TAG, "设置磨皮滤镜: $mopiFactor ")
        // 设置美白参数
        Log.d(PAGE2_FRAGMENT_TAG, "设置美白滤镜: $meibaiFactor ")
        // Progress is scaled before the call, e.g. mopi progress 20 gives 100.0 and meibai
        // progress 20 gives 2.0.
        PhotoProcessing.handleSmoothAndWhiteSkin(
            bitmap,
            (mopiFactor * 5.0).toFloat(),
            (meibaiFactor / 10.0).toFloat()
        )
        // The same bitmap object passed to handleSmoothAndWhiteSkin is shown, so what appears is
        // whatever that call left in it.
        binding.imageView.setImageBitmap(bitmap)
        Log.d(PAGE2_FRAGMENT_TAG, "处理图片完成")

    }

    // 为StickersView 设置图片
    fun setStickerWithBitmap(bitmap: Bitmap) {
        // clear runs before addBitImage, so the new bitmap is added to an emptied panel rather
        // than being removed with the old content.
        mStickerView.clear()
        mStickerView.addBitImage(bitmap)
        mStickerView.visibility = View.VISIBLE
    }

    // 处理帖图的图片 确认提交逻辑
    fun applyStickers(): Bitmap {
        // 过程
        Log.d(PAGE2_FRAGMENT_TAG, "保存sticker")
        // 1.得到imageview
        val imageView: ImageViewTouchBase = binding.imageView

        // 2.获取模板变化矩阵和原图，画在之前位置
        val matrix = imageView.imageViewMatrix
        // Unlike drawToBitmap, this takes the drawable's pixels at their own size, independent of
        // the current zoom.
        val picture = imageView.drawable.toBitmap()


        Log.d(PAGE2_FRAGMENT_TAG, "初始化宽: $imageWidth")
        Log.d(PAGE2_FRAGMENT_TAG, "初始化高: $imageHeight")
        Log.d(PAGE2_FRAGMENT_TAG, "变换矩阵: ${matrix.toString()}")
        // Canvas needs a mutable bitmap, so the picture is copied into a mutable ARGB_8888 bitmap
        // before drawing.
        val paintBitmap: Bitmap = Bitmap.createBitmap(picture)
            .copy(Bitmap.Config.ARGB_8888, true)

        // 3.将所有stickerview中的图片，按照变换矩阵进行变换画到原图
        val canvas = Canvas(paintBitmap)
        // Android's matrix array order is scaleX, skewX, transX, skewY, scaleY, transY, persp0,
        // persp1, persp2. Entries 3 and 6 are zeroed before Matrix3 inverts the rest.
        val values = FloatArray(9)
        matrix.getValues(values)
        values[3] = 0f
        values[6] = 0f
        val matrix3 = Matrix3(values)
        val inverseMatrix = matrix3.inverseMatrix()
        // The inverted values are copied back into an android.graphics.Matrix so they can be
        // combined with each sticker's Matrix.
        val inverse = Matrix()
        inverse.setValues(inverseMatrix.values)

        val dict = mStickerView.bank
        for (key in dict.keys) {
            val sticker = dict[key]
            Log.d(PAGE2_FRAGMENT_TAG, "sticker $key: $sticker")
            // The !! throws a NullPointerException if the bank holds null for a key.
            sticker!!
            Log.d(PAGE2_FRAGMENT_TAG, "sticker $key 原始矩阵: ${sticker.matrix.toString()}")
            Log.d(PAGE2_FRAGMENT_TAG, "sticker $key 变化矩阵: ${inverse.toString()}")
            // postConcat applies the inverse after the sticker's own matrix and changes that
            // matrix in place. If the image is shown at scale 0.5 with a y-offset of 100, a point
            // the sticker matrix puts at (50,150) lands at picture coordinates (100,100).
            sticker.matrix.postConcat(inverse)
            Log.d(PAGE2_FRAGMENT_TAG, "sticker $key 乘积后的矩阵: ${sticker.matrix.toString()}")
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, null)
        }
        // The stickers are now part of paintBitmap, so the panel is emptied after drawing.
        mStickerView.clear()

        // The composite becomes the new base picture. FIT_TO_SCREEN then re-fits it to the view,
        // since its size can differ from what was displayed.
        mopiBitmap = paintBitmap
        // 4.paintBitmap重新设置给主imageview
        mainImage!!.setImageBitmap(mopiBitmap)
        mainImage!!.displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
        // 5.保存为本地
        CameraBitmapHelper.savePicResult(paintBitmap, false, { savedPath: String, time: String ->
            MainThreadUtils.toast("图片保存成功！ 保存路径：$savedPath 耗时：$time")
        }) { msg: String ->
            requireActivity().runOnUiThread {
                // The failure callback wraps its Toast in runOnUiThread so it can be shown
                // whichever thread calls it; the success callback uses MainThreadUtils.toast
                // instead.
                Toast.makeText(
                    requireActivity(),
                    "图片保存失败！ $msg", Toast.LENGTH_SHORT
                ).show()
            }
        }

        // 6. 关闭贴图功能
        mStickerView.visibility = View.GONE


        // The returned bitmap is the same object now displayed and handed to savePicResult.
        return paintBitmap
    }

    /*
    相册相关逻辑
     */
    // 选择相册
    fun selectFromAlbum() {
        // Runtime permissions exist from API 23; earlier versions open the gallery directly.
        if (Build.VERSION.SDK_INT >= 23) {
            openAlbumWithPermissionsCheck()
        } else {
            openAlbum()
        }
    }

    fun openAlbum() {
        Log.d(PAGE2_FRAGMENT_TAG, "打开相册 ")
        val intent = Intent().apply {
            action = Intent.ACTION_GET_CONTENT
            type = "image/*"
        }
        // Request code 7 is matched by the album branch in onActivityResult.
        startActivityForResult(intent, 7)
    }

    /*
        拍照相关逻辑
     */
    fun takePhotoClick() {
        if (Build.VERSION.SDK_INT >= 23) {
            requestTakePhotoPermissions()
        } else {
            doTakePhoto()
        }

    }

    fun doTakePhoto() {
        Log.d(PAGE2_FRAGMENT_TAG, "开始拍照 ")
        // If createImageFile returns null, photoURI keeps its earlier value, and that value is
        // what EXTRA_OUTPUT receives below.
        val photoFile = FileHelper.createImageFile()
        // Continue only if the File was successfully created
        photoFile?.let {
            // The authority string must equal the one declared for the FileProvider in the
            // manifest, or getUriForFile throws.
            photoURI = FileProvider.getUriForFile(
                requireContext(),
                "com.garsalin.myphoto.fileprovider",
                it
            )
            Log.d(PAGE2_FRAGMENT_TAG, "生成的拍照currPhotoURI: " + photoURI)
        }

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When no camera app can handle the Intent, nothing is launched and the user gets no
        // message.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // Request code 8 is matched by the photo branch in onActivityResult.
            startActivityForResult(intent, 8)
        }

    }
    /*
    二级活动逻辑
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(PAGE2_FRAGMENT_TAG, "请求code: $requestCode, 响应码: $resultCode")
        Log.d(PAGE2_FRAGMENT_TAG, "请求结果: $data")
        // Results other than RESULT_OK, such as a cancelled picker or camera, are ignored.
        if (resultCode == Activity.RESULT_OK ) {
            when (requestCode) {
                7 -> {
                    // 获取一张图片
                    handleSelectFromAlbum(data)

                }
                8 -> {
                    // 获取拍摄的图片
                    handleTakePhoto(data)
                }
            }

        }

    }

    fun handleSelectFromAlbum(data: Intent?) {
        // 获取图片
        val imagePath = data?.data // 图片路径
        Log.d(PAGE2_FRAGMENT_TAG, "选择照片结果$imagePath")
        // A missing content URI ends handling and leaves the current picture.
        imagePath?:return
        // openInputStream can throw if the URI cannot be opened. decodeStream returns null for
        // undecodable data, in which case the view is given null.
        val bitmap = BitmapFactory.decodeStream(
            requireContext()
                .contentResolver
                .openInputStream(
                    imagePath
                )
        )
        // 图片展示
        binding.imageView.setImageBitmap(bitmap)
    }



    fun handleTakePhoto(data: Intent?) {
        // 获取图片
        val bitmap:Bitmap?
        if (data?.extras?.get("data") != null) {
            // With a thumbnail in the "data" extra, that bitmap is used. Otherwise the image the
            // camera wrote to photoURI is decoded.
            bitmap = data.extras?.get("data") as Bitmap
        }else{
            bitmap = BitmapFactory.decodeStream(
                photoURI?.let {
                    requireContext()
                            .contentResolver
                            .openInputStream(
                                    it
                            )
                }
            )
        }

        // 图片展示
        bitmap?.let {
            // Rotation always uses the back camera's reported orientation, e.g. 90 rotates the
            // bitmap a quarter turn, whichever camera actually took the picture.
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, cameraInfo)
            Log.d(PAGE2_FRAGMENT_TAG, "照片相机信息 ${cameraInfo.toString()}")
            val rotateBitmap = BitmapUtils.rotateBitmap(cameraInfo.orientation, it)

            // 图片展示
            binding.imageView.setImageBitmap(rotateBitmap)
        }

    }
    /*
        权限类
     */
    // 选择相册权限类
    fun openAlbumWithPermissionsCheck() {
        // Permission request code 1 is handled in onRequestPermissionsResult, which opens the
        // album once granted.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                1
            )
        } else {
            openAlbum()
        }
    }

    // 拍照权限类
    fun requestTakePhotoPermissions() {
        // If either permission is missing, both are requested together under code 2; otherwise the
        // camera starts at once.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                2
            )
        } else {
            doTakePhoto()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes 1 and 2 match the two request methods above. grantResults is empty when the
        // request is interrupted, hence the isNotEmpty check before index 0; a denial for code 1
        // shows nothing.
        when (requestCode) {
            1 -> {
                // The album opens once storage reading is granted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum()
                }
            }
            2 -> {
                // The grant is judged by the first entry, which is CAMERA.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(requireContext(), "授权成功", Toast.LENGTH_SHORT).show()
                    doTakePhoto()
                } else {
                    Toast.makeText(requireContext(), "未授权", Toast.LENGTH_SHORT).show()

                }

            }
        }
    }


}
