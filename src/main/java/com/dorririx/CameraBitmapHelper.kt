/*
 * Writes a bitmap to a new file from FileHelper, as JPEG or as PNG, asks the media scanner to
 * index it, and reports the outcome through callbacks posted to the main thread. Both public entry
 * points go through save, which times the work from its first line.
 */
package com.dorririx

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import com.pelrorio.kakaxicm.baselib.config.ZConfig
import com.pelrorio.kakaxicm.baselib.uitils.MainThreadUtils
import java.io.File
import java.io.FileOutputStream

/**
 * 保存拍照/生成的图片。回调在主线程执行：成功回传保存路径和耗时，失败回传原因
 */
class CameraBitmapHelper {
    companion object {

        fun savePicResult(bitmap: Bitmap?, isCrop: Boolean, onSuccess: (savedPath: String, time: String) -> Unit, onFail: (msg: String) -> Unit) {
            save(bitmap, FileHelper.createJPGImageFile(isCrop), Bitmap.CompressFormat.JPEG, onSuccess, onFail)
        }

        /**
         * 保存为 png，保留透明背景
         */
        fun savePicResultAsPng(bitmap: Bitmap?, isCrop: Boolean, onSuccess: (savedPath: String, time: String) -> Unit, onFail: (msg: String) -> Unit) {
            // The PNG file takes the JPEG file's name with .jpg swapped for .png; a null file
            // stays null and is reported by save.
            val file = FileHelper.createJPGImageFile(isCrop)?.let { File(it.path.removeSuffix(".jpg") + ".png") }
            save(bitmap, file, Bitmap.CompressFormat.PNG, onSuccess, onFail)
        }

        private fun save(bitmap: Bitmap?, file: File?, format: Bitmap.CompressFormat, onSuccess: (String, String) -> Unit, onFail: (String) -> Unit) {
            val start = System.currentTimeMillis()
            // A missing bitmap is reported ahead of a missing file.
            if (bitmap == null || file == null) {
                MainThreadUtils.post { onFail(if (bitmap == null) "图片为空" else "无法创建文件") }
                return
            }
            try {
                // use closes the stream before the scan is requested, so the file is fully written
                // by then.
                FileOutputStream(file).use { bitmap.compress(format, 100, it) }
                // 通知媒体库，图片出现在相册里
                MediaScannerConnection.scanFile(ZConfig.getContext(), arrayOf(file.absolutePath), null, null)
                // The time covers compressing, writing and requesting the scan, for example
                // "42ms".
                val time = "${System.currentTimeMillis() - start}ms"
                MainThreadUtils.post { onSuccess(file.absolutePath, time) }
            } catch (e: Exception) {
                MainThreadUtils.post { onFail(e.toString()) }
            }
        }
    }
}
