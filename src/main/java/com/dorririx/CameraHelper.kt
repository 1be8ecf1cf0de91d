/*
 * Runs a Camera2 still-photo screen on a TextureView, doing all camera work on a private
 * HandlerThread. Once the texture is available, it picks the camera for the current lens
 * direction, sizes the preview buffer and a one-image JPEG ImageReader, opens the device and
 * starts a repeating preview. takePic sends one still capture to the reader, whose listener
 * rotates the JPEG as needed and passes it to onPictureTaken to save, release everything and open
 * the clip screen with the saved path. The flash button cycles flashMode, which
 * exchangeCameraFlashLight applies to both preview and still requests.
 */
package com.dorririx

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.ui.processor.activity.ClipSizeImageActivity
import com.umeng.analytics.MobclickAgent
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils
import com.garsalin.myphoto.R

import java.util.Collections

import org.jetbrains.anko.startActivity

/**
 *  Desc : 相机帮助类
 */
class CameraHelper(val mActivity: Activity, private val mTextureView: TextureView) {
    private val display = mActivity.windowManager.getDefaultDisplay()//屏幕宽高
    /**
     * Panel height in pixels from dip2px, so at 480 dpi this is 130 * 3 = 390.
     */
    private val bottomWarpH = dip2px(mActivity, 130)//底部面板高度
    /**
     * Preview and save targets are both the screen minus the bottom panel, e.g. a 1080x2340 screen
     * at 480 dpi gives 1080x1950; these are only targets, and the sizes actually used come from
     * getOptimalPreviewSize.
     */
    private val PREVIEW_WIDTH = display.width//预览buffer大小
    private val PREVIEW_HEIGHT = display.height - bottomWarpH
    private val SAVE_WIDTH = display.width//保存图片大小
    private val SAVE_HEIGHT = display.height - bottomWarpH
    private var mCameraId = "0"//当前打开的摄像头id
    private var mCameraFacing = CameraCharacteristics.LENS_FACING_BACK//当前打开的摄像头方向
    /**
     * Read once at construction, so a later screen rotation does not change the size selection.
     */
    private val mDisplayRotation = mActivity.windowManager.defaultDisplay.rotation//获取当前屏幕方向
    private lateinit var mCameraManager: CameraManager//摄像头管理器
    private lateinit var mCameraCharacteristics: CameraCharacteristics//当前所打开摄像头的的特征
    private var mCameraDevice: CameraDevice? = null//当前打开的摄像机
    private var mCameraCaptureSession: CameraCaptureSession? = null//当前会话
    /**
     * Camera state callbacks, capture results and ImageReader images are all delivered on this
     * thread's looper, not on the UI thread.
     */
    private val handlerThread = HandlerThread("CameraThread")//新建一个工作线程
    private var mCameraHandler: Handler
    private var mImageReader: ImageReader? = null//照片处理器
    private var mPreviewSize = Size(PREVIEW_WIDTH, PREVIEW_HEIGHT)
    private var mSavePicSize = Size(SAVE_WIDTH, SAVE_HEIGHT)
    private var mCameraSensorOrientation = 0//相机方向
    /**
     * canTakePic gates takePic. canExchangeCamera gates exchangeCamera: it starts false,
     * mCaptureCallBack sets it after a preview frame completes, and releaseCamera clears it.
     */
    private var canTakePic = true
    private var canExchangeCamera = false
    var photoLibChooseImgPath = ""
    private var rawBitmap: Bitmap? = null
    private var takenBitmap: Bitmap? = null
    var isPhotoLibChooseImg = false

    /**
     * 0 is off, 1 is on and 2 is auto, matching the icons set in initPreviewImage and the branches
     * in exchangeCameraFlashLight.
     */
    private var flashMode = 0//闪光灯模式

    init {
        // The thread has to be started before its looper can back the handler.
        handlerThread.start()
        mCameraHandler = Handler(handlerThread.looper)
        mTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
                // Closing the camera here stops the session from drawing into a texture that is
                // going away; returning true lets the TextureView release the SurfaceTexture
                // itself.
                releaseCamera()
                return true
            }

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
                // The open sequence starts here because both the buffer size and the preview
                // Surface need the SurfaceTexture to exist.
                initCameraInfo()
            }
        }
        //闪光灯模式
        initPreviewImage()
    }

    private fun initPreviewImage() {
        // The activity must already have its content view, since this lookup runs during
        // construction.
        val lightType = mActivity.findViewById<ImageView>(R.id.lightType)
        lightType.setOnClickListener {
            // flashMode cycles 0 -> 1 -> 2 -> 0, with the close, open and auto icons in that
            // order. Any other value resets to 0 without changing the icon.
            when (flashMode) {
                0 -> {
                    flashMode = 1
                    lightType.setImageResource(R.drawable.light_open_c)
                }
                1 -> {
                    flashMode = 2
                    lightType.setImageResource(R.drawable.light_auto_c)
                }
                2 -> {
                    flashMode = 0
                    lightType.setImageResource(R.drawable.light_close_c)
                }
                else -> {
                    flashMode = 0
                }
            }
        }
    }

    /**
     * 初始化摄像头参数
     */
    @SuppressLint("MissingPermission")
    private fun initCameraInfo() {
        // Reached on texture availability, from exchangeCamera and from restartCamera; each call
        // builds a new ImageReader and opens the camera again.
        mCameraManager = mActivity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraIdList = mCameraManager.cameraIdList
        if (cameraIdList.isEmpty()) {
            return
        }
        //查询指定的摄像头
        for (cameraId in cameraIdList) {
            // Every camera with the wanted LENS_FACING overwrites mCameraId and
            // mCameraCharacteristics, so the last match in cameraIdList order is the one used.
            val characteristics = mCameraManager.getCameraCharacteristics(cameraId)
            val cameraDirection = characteristics.get(CameraCharacteristics.LENS_FACING)
            if (cameraDirection != null && cameraDirection == mCameraFacing) {
                mCameraId = cameraId
                mCameraCharacteristics = characteristics
            }
        }
        //获取当前摄像头的支持
        val level = mCameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        level?.let {
            when (level) {
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY -> {
                }
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED -> {
                }
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL -> {
                }
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3 -> {
                }
            }
        }
        //获取当前摄像头的支持尺寸
        mCameraSensorOrientation = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!//相机采集的原始图像宽高方向
        // JPEG sizes feed the ImageReader and SurfaceTexture sizes feed the preview, both matched
        // with the same flip flag. For example, display rotation 0 with sensor orientation 90
        // flips, so the 1080x1950 target is compared as 1950x1080 against the sensor's sizes.
        val streamConfigurationMap = mCameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
        val sizeJPEGS = streamConfigurationMap.getOutputSizes(ImageFormat.JPEG)  //照片格式
        val sizes = streamConfigurationMap.getOutputSizes(SurfaceTexture::class.java)    //预览
        //预览宽高是否需要反转(当相机sensor方向与用户界面显示方向不一致时)
        val invertSize = exchangeWidthAndHeight(mDisplayRotation, mCameraSensorOrientation)
        //找到最匹配的拍照尺寸
        val picSize = getOptimalPreviewSize(invertSize, sizeJPEGS.toList(),
                mSavePicSize.width, mSavePicSize.height)
        //找到最匹配的预览尺寸
        val previewSize = getOptimalPreviewSize(invertSize, sizes.toList(),
                mPreviewSize.width, mPreviewSize.height)
        //设置预览缓冲区大小
        mTextureView.surfaceTexture.setDefaultBufferSize(previewSize.x, previewSize.y)
        // ImageReader参数:宽度、高度、图片格式、最大取图数量
        mImageReader = ImageReader.newInstance(picSize.x, picSize.y, ImageFormat.JPEG, 1)
        // Images arrive on the camera handler. maxImages is 1, so each image must be closed before
        // the next capture can be acquired.
        mImageReader?.setOnImageAvailableListener(onImageAvailableListener, mCameraHandler)
        // openCamera relies on mCameraId and mImageReader set above, so it has to come last.
        openCamera()
    }

    /**
     * TextureView-ImageReader-Rendering
     */
    private val onImageAvailableListener = ImageReader.OnImageAvailableListener {
        // Runs once per still capture sent by takePic; the JPEG bytes are in the single plane.
        val image = it.acquireNextImage()//获取一帧图像
        val buffer = image.planes[0].buffer
        val byteArray = ByteArray(buffer.remaining())
        buffer.get(byteArray)//缓冲区拷贝至数组
        //数据已拷贝至数组，关闭image，imageReader留给下一次拍照
        image.close()
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        val matrix = Matrix()
        // Id "1" gets a -90 degree rotation followed by a left-right flip. Any other id rotates a
        // landscape bitmap by the sensor orientation, so 4000x3000 with orientation 90 becomes
        // 3000x4000; a portrait bitmap keeps its orientation.
        if ("1" == mCameraId) {
            matrix.postRotate(-90F)
            matrix.postScale(-1F, 1F)
        } else {
            if (bitmap.width > bitmap.height) {
                matrix.postRotate(mCameraSensorOrientation.toFloat())
            }
        }
        takenBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        onPictureTaken()
    }

    private fun onPictureTaken() {
        // On success the camera and its thread are released before the clip activity starts, so
        // this helper cannot take another picture afterwards. On failure only a toast is shown and
        // the camera stays open.
        CameraBitmapHelper.savePicResult(takenBitmap, false, { path, _ ->
            releaseCamera()
            releaseThread()
            // The analytics event marks the picture as taken by the camera, not chosen from the
            // album.
            val map = HashMap<String, Any>()
            map.put("isFromAlbum", false)
            MobclickAgent.onEventObject(mActivity, "openClipImagePage", map)
            // The saved path is passed under the key "imgPath", and this activity then finishes.
            mActivity.startActivity<ClipSizeImageActivity>("imgPath" to path)
            mActivity.finish()
        }, { errorMsg ->
            MainThreadUtils.toast("图片保存失败！ $errorMsg")
        }
        )
    }

    /**
     * 打开摄像头
     */
    @SuppressLint("MissingPermission")
    private fun openCamera() {
        // Without the CAMERA permission only a toast is shown and nothing retries; a later
        // initCameraInfo call is the next attempt.
        val check = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
        if (check != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(mActivity, "没有相机权限！", Toast.LENGTH_SHORT).show()
            return
        }
        // Callbacks arrive on mCameraHandler. onOpened stores the device, which takePic and
        // exchangeCamera check, and goes straight on to building the session.
        mCameraManager.openCamera(mCameraId, object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                mCameraDevice = camera
                createCaptureSession(camera)
            }

            override fun onDisconnected(camera: CameraDevice) {
            }

            override fun onError(camera: CameraDevice, error: Int) {
                Toast.makeText(mActivity, "打开相机失败！$error", Toast.LENGTH_SHORT).show()
            }
        }, mCameraHandler)
    }

    /**
     * 创建采集会话
     */
    private fun createCaptureSession(cameraDevice: CameraDevice) {
        // The preview request targets only the TextureView surface. The session below also
        // includes the ImageReader surface, because a later still request may only target surfaces
        // configured in the session.
        val captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        val surface = Surface(mTextureView.surfaceTexture)
        captureRequestBuilder.addTarget(surface)
        exchangeCameraFlashLight(captureRequestBuilder, "preview")
        captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
        cameraDevice.createCaptureSession(arrayListOf(surface, mImageReader?.surface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                mCameraCaptureSession = session
                // The repeating request reports every frame to mCaptureCallBack, and that is what
                // enables taking pictures and switching cameras.
                session.setRepeatingRequest(captureRequestBuilder.build(), mCaptureCallBack, mCameraHandler)
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {
                Toast.makeText(mActivity, "开启预览会话失败！", Toast.LENGTH_SHORT).show()
            }
        }, mCameraHandler)
    }

    /**
     * 拍摄
     */
    fun takePic() {
        // Nothing happens until a device is open, the texture exists and the gate allows a
        // capture.
        if (mCameraDevice == null || !mTextureView.isAvailable || !canTakePic) {
            return
        }
        if (mCameraDevice != null) {
            val captureRequestBuilder = mCameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            // The still request targets only the ImageReader and passes a null capture callback,
            // so the photo comes back only through onImageAvailableListener.
            captureRequestBuilder!!.addTarget(mImageReader?.surface!!)
            exchangeCameraFlashLight(captureRequestBuilder, "take")
            captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            Log.d("ddd", mCameraSensorOrientation.toString())
            // If no session has been configured yet, a toast is shown instead.
            mCameraCaptureSession?.apply { capture(captureRequestBuilder.build(), null, mCameraHandler) }
                    ?: Toast.makeText(mActivity, "拍照异常！", Toast.LENGTH_SHORT).show()

        }
    }

    /**
     * The builder is changed in place and the same instance is returned.
     */
    private fun exchangeCameraFlashLight(captureRequestBuilder: CaptureRequest.Builder, type: String):
            CaptureRequest.Builder {
        // Flash and exposure keys are set only for the back camera, so the front camera keeps the
        // template defaults. type picks the still or preview branch; mode 1 differs between them
        // in its flash, mode 2 in its precapture trigger.
        if (mCameraFacing == CameraCharacteristics.LENS_FACING_BACK) {
            // For example, flashMode 2 on the back camera gives the preview auto-flash AE with an
            // idle trigger, and gives the still request the same AE mode plus a precapture start.
            when (flashMode) {
                0 -> {
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON)
                    captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF)
                }
                1 -> {
                    if (type == "take") {
                        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON)
                        captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH)
                    } else {
                        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON)
                        captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_SINGLE)
                    }
                }
                2 -> {
                    if (type == "take") {
                        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH)
                        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_AUTO)
                        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START)
                        captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF)
                    } else {
                        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH)
                        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_AUTO)
                        // The repeating preview only meters; the still capture starts the precapture.
                        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE)
                        captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF)
                    }
                }
                else -> {
                }
            }
        }
        return captureRequestBuilder
    }

    /**
     * 切换摄像头
     */
    fun exchangeCamera() {
        if (mCameraDevice == null || !canExchangeCamera || !mTextureView.isAvailable) {
            return
        }
        // The flash button is hidden for the front camera, matching exchangeCameraFlashLight,
        // which applies flash settings only to the back lens.
        val cameraLightTypeView = mActivity.findViewById<ImageView>(R.id.lightType)
        if (mCameraFacing == CameraCharacteristics.LENS_FACING_FRONT) {
            mCameraFacing = CameraCharacteristics.LENS_FACING_BACK
            cameraLightTypeView.visibility = View.VISIBLE
        } else {
            mCameraFacing = CameraCharacteristics.LENS_FACING_FRONT
            cameraLightTypeView.visibility = View.GONE
        }
        mPreviewSize = Size(PREVIEW_WIDTH, PREVIEW_HEIGHT)
        // releaseCamera closes the old session, device and reader and clears canExchangeCamera, so
        // a second switch waits for the new preview's first frame. initCameraInfo then picks the
        // camera for the new facing.
        releaseCamera()
        initCameraInfo()
    }

    /**
     * 切换回来重新开始
     */
    fun restartCamera() {
        // Starts the open sequence again without releasing first. The texture must still be
        // available, because initCameraInfo uses its SurfaceTexture.
        initCameraInfo()
    }

    /**
     * 选择sizeMap中大于并且最接近width和height的size
     */
    private fun getBestSize(targetWidth: Int, targetHeight: Int, maxWidth: Int, maxHeight: Int, sizeList: List<Size>): Size {
        val bigEnough = ArrayList<Size>()//比指定宽高大的Size列表
        val notBigEnough = ArrayList<Size>()//比指定宽高小的Size列表
        for (size in sizeList) {
            if (size.width <= maxWidth && size.height <= maxHeight &&
                    size.width - 200 <= size.height * targetWidth / targetHeight &&
                    size.width + 200 <= size.height * targetWidth / targetHeight) {
                if (size.width >= targetWidth && size.height >= targetHeight)
                    bigEnough.add(size)
                else
                    notBigEnough.add(size)
            }
        }
        return when {
            bigEnough.size > 0 -> Collections.min(bigEnough, CompareSizesByArea())//选择bigEnough中最小的值  面积最小
            notBigEnough.size > 0 -> Collections.max(notBigEnough, CompareSizesByArea())//如果bigEnough中没有，就选择notBigEnough中最大的值 面积最大
            else -> {
                sizeList[0]
            }
        }
    }

    /**
     * 选择与TextureView大小和宽高比最接近的Size
     */
    private fun getOptimalPreviewSize(isPortrait: Boolean, preSizeList: List<Size>, surfaceWidth: Int, surfaceHeight: Int)
            : Point {
        //相机预览大小和TextureView的大小是相反的
        val targetWidth = if (isPortrait) surfaceHeight else surfaceWidth
        val targetHeight = if (isPortrait) surfaceWidth else surfaceHeight
        // An exact match wins at once, e.g. a sensor size of exactly 1950x1080 for the flipped
        // target.
        for (size in preSizeList) {//找到与设置宽高完全相等的Size
            if (size.width == targetWidth && size.height == targetHeight)
                return Point(size.width, size.height)
        }
        //没有完全相等的就找宽高比最接近的
        val targetRatio = (targetWidth.toFloat()) / targetHeight
        // Only the aspect ratio counts here, not the area. With target 1950/1080 ≈ 1.806,
        // 1920x1080 (1.778) beats 1440x1080 (1.333), and because the test is a strict <, the first
        // of several equal 16:9 sizes in list order is kept.
        var minDiff = java.lang.Float.MAX_VALUE
        var optimalSize: Size? = null
        for (pSize in preSizeList) {
            val ratio = pSize.width.toFloat() / pSize.height
            val diff = Math.abs(targetRatio - ratio)
            if (diff < minDiff) {
                optimalSize = pSize
                minDiff = diff
            }
        }
        // With an empty list, optimalSize stays null and the !! throws.
        return Point(optimalSize!!.width, optimalSize.height)
    }

    /**
     * 释放摄像头
     */
    fun releaseCamera() {
        // Each step is null-guarded and resets its field, so a second call, from texture
        // destruction after onPictureTaken for instance, does nothing.
        mCameraCaptureSession?.close()
        mCameraCaptureSession = null
        mCameraDevice?.close()
        mCameraDevice = null
        mImageReader?.close()
        mImageReader = null
        canExchangeCamera = false
    }

    /**
     * 释放线程
     */
    fun releaseThread() {
        // quitSafely lets messages already queued run and then stops the looper. handlerThread is
        // a val, so this helper cannot start a new camera thread afterwards.
        handlerThread.quitSafely()
    }

    private fun dip2px(context: Context, dp: Int): Int {
        // densityDpi / 160 is integer division, so 480 dpi gives a factor of 3 but 420 dpi gives
        // 2.
        return dp * (context.resources.displayMetrics.densityDpi / 160)
    }

    /**
     * 判断是否需要交换宽高（传感器方向与屏幕方向不一致时）
     */
    private fun exchangeWidthAndHeight(displayRotation: Int, sensorOrientation: Int): Boolean {
        // Returns true when the sensor's long side lies across the screen's long side. Rotation 0
        // with sensor 90 gives true, rotation 90 with sensor 90 gives false, and any other sensor
        // angle gives false.
        var isFlipWidthAndHeight = false
        when (displayRotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 ->
                if (sensorOrientation == 90 || sensorOrientation == 270) {
                    isFlipWidthAndHeight = true
                }
            Surface.ROTATION_90, Surface.ROTATION_270 ->
                if (sensorOrientation == 0 || sensorOrientation == 180) {
                    isFlipWidthAndHeight = true
                }
        }
        return isFlipWidthAndHeight
    }

    /**
     * 按面积比较尺寸的比较器
     */
    private class CompareSizesByArea : Comparator<Size> {
        // We cast here to ensure the multiplications won't overflow
        override fun compare(size1: Size, size2: Size): Int {
            // For example, 1920x1080 against 1280x720 gives signum(2073600 - 921600) = 1.
            return java.lang.Long.signum(size1.width.toLong() * size1.height - size2.width.toLong() * size2.height)
        }

    }

    private val mCaptureCallBack = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            super.onCaptureCompleted(session, request, result)
            //预览成功后才允许切换和拍照
            canExchangeCamera = true
            canTakePic = true
        }

        override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
            // Failed frames are only passed to the superclass, and the gates keep their current
            // values.
            super.onCaptureFailed(session, request, failure)
        }
    }
}
