/*
 * Shows a live camera preview through CameraHelper on a TextureView and wires on-screen buttons to
 * shoot, switch camera, open the course page, return to MainActivity or pick a gallery image. The
 * helper is created in initData and driven by the lifecycle: the camera is released in onStop,
 * reopened in onRestart, and both camera and thread are released in onDestroy or before leaving
 * for the clip page. A gallery pick returns through onActivityResult, which turns the content Uri
 * into a file path and passes it to ClipSizeImageActivity.
 */
package com.garsalin.myphoto

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.TextureView
import android.view.WindowManager
import android.widget.ImageView
import com.base.BaseActivity2
import com.dorririx.CameraHelper
import com.ui.processor.activity.ClipSizeImageActivity
import com.ui.zjz.zjzcourse.CourseActivity
import com.umeng.analytics.MobclickAgent
import java.io.File
import org.jetbrains.anko.info
import org.jetbrains.anko.startActivity

class CameraActivity : BaseActivity2() {

    /**
     * Request code shared by gotoGallery and onActivityResult; the two must stay equal for a pick
     * to be handled.
     */
    private val RESULT_LOAD_IMAGE = 1
    var imgUri: Uri? = null
    var imageFile: File? = null
    /**
     * Set in onActivityResult just before onPhotoSelected reads it; stays empty until a pick
     * yields a path.
     */
    private var photoLibChooseImgPath: String = ""

    /**
     * Assigned in initData; any lifecycle callback that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCameraHelper: CameraHelper

    override fun initData() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        mCameraHelper = CameraHelper(this,findViewById<TextureView>(R.id.textureView))
    }

    /**
     * Paired with onRestart: the camera is let go whenever the screen is hidden and reopened when
     * the user comes back.
     */
    override fun onStop() {
        super.onStop()
        info("on onStop...")
        mCameraHelper.releaseCamera()

    }

    override fun onResume() {
        super.onResume()
        info("on onResume...")

    }

    override fun onRestart() {
        super.onRestart()
        info("on restart...")
        mCameraHelper.restartCamera()

    }

    override fun initListener() {
        findViewById<ImageView>(R.id.imageView14).setOnClickListener {
            mCameraHelper.takePic()
        }
        findViewById<ImageView>(R.id.returnBtn).setOnClickListener {
            startActivity<MainActivity>()
            finish()
        }
        findViewById<ImageView>(R.id.imageView18).setOnClickListener {
            mCameraHelper.exchangeCamera()
        }
        findViewById<ImageView>(R.id.imageView16).setOnClickListener {
            gotoGallery()

        }
        findViewById<ImageView>(R.id.imageView15).setOnClickListener {
            startActivity(Intent(this,CourseActivity::class.java))
        }
    }

    /**
     * Camera and thread are released before finish(), and the clip page receives the path under
     * "imgPath" with "isFromAlbum" true, matching the analytics event's parameter.
     */
    private fun onPhotoSelected() {
        mCameraHelper.releaseCamera()
        mCameraHelper.releaseThread()
        val params = HashMap<String, Any>()
        params["isFromAlbum"] = true
        MobclickAgent.onEventObject(this, "openClipImagePage", params)
        startActivity<ClipSizeImageActivity>("imgPath" to photoLibChooseImgPath, "isFromAlbum" to true)
        finish()
    }

    private fun gotoGallery() {
        val gallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        gallery.type = "image/*"
        startActivityForResult(gallery, RESULT_LOAD_IMAGE)
    }

    override fun onDestroy() {
        super.onDestroy()
        mCameraHelper.releaseCamera()
        mCameraHelper.releaseThread()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a null result intent goes to the else branch, which only logs the
        // result code.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == RESULT_LOAD_IMAGE) {
                // Get the Image from data
                val selectedImage = data.data as Uri
                // The DATA column of the media store holds the picture's file system path, which
                // is what ClipSizeImageActivity is handed.
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                // Get the cursor
                val cursor: Cursor? = contentResolver.query(selectedImage, filePathColumn, null, null, null)
                // Move to first row
                cursor?.moveToFirst()
                // A picture with no file path (or no answer to the query) is not taken.
                photoLibChooseImgPath = cursor?.getString(cursor.getColumnIndex(filePathColumn[0])) ?: return
                onPhotoSelected()
            }
        } else {
          info("error:$resultCode")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_camera
    }

}
