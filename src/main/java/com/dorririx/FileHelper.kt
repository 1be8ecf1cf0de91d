/*
 * Creates file targets and size labels for camera images. The three file factories name files by
 * the current second under external storage. The Bitmap method stores the image through MediaStore
 * and returns its Uri. pathSize reads a file's byte count and formats it with bytes2kb.
 */
package com.dorririx

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

class FileHelper {

    companion object {
        private lateinit var currentPhotoPath: String

        /**
         * createTempFile creates the file on disk and inserts generated characters before the .png
         * suffix, so calls in the same second still get distinct names.
         */
        fun createImageFile(): File {
            // Create an image file name
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val storageDir: File =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            return File.createTempFile(
                "PNG_${timeStamp}_",  /* prefix */
                ".png",  /* suffix */
                storageDir /* directory */
            ).apply {
                currentPhotoPath = absolutePath
            }

        }

        fun generateFileUriByBitmap(bitmap: Bitmap, context: Context): Uri {
            val buffer = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, buffer)
            // MediaStore saves the bitmap with the title bitmap_save_file and returns a URI
            // string, which is parsed here.
            return Uri.parse(
                MediaStore.Images.Media.insertImage(
                    context.contentResolver, bitmap,
                    "bitmap_save_file", null
                ).toString()
            )
        }

        /**
         * 创建相机相片文件
         * @param folderName 文件夹名，默认是camera1
         * @param format 默认是jpg
         */
        fun createCameraFile(folderName: String = "camera1", format: String = "jpg"): File? {
            // Only the folder is created, so the returned path does not exist yet. Two calls in
            // the same second return the same path.
            val sdStorageDir = Environment.getExternalStorageDirectory().absolutePath + File.separator + "CameraDemo"

            try {
                val dir = File(sdStorageDir + File.separator + folderName)
                if (!dir.exists()) {
                    dir.mkdirs()
                }

                val fileName = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + "." + format
                return File(dir.absolutePath + File.separator + fileName)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        }

        /**
         * 创建拍照后图像文件
         * @param isCrop 如果isCrop为true，给文件名追加“_CROP”后缀
         */
        fun createJPGImageFile(isCrop: Boolean = false): File? {
            val sdStorageDir = Environment.getExternalStorageDirectory().absolutePath + File.separator + "CameraDemo"
            try {
                val dir = File(sdStorageDir + File.separator + "capture")
                if (!dir.exists()) {
                    dir.mkdirs()
                }

                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                // The _CROP suffix stops a crop made in the same second as its source from reusing
                // the source's name.
                val imageFileName: String = if (isCrop) {
                    "IMG_" + timeStamp + "_CROP" + ".jpg"
                } else {
                    "IMG_$timeStamp.jpg"
                }

                return File(dir.absolutePath + File.separator + imageFileName)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        }

        /**
         * 根据图片路径获取图片大小
         */
        fun pathSize(imgPath: String): String {

            val f = File(imgPath)
            var av: Int
            try {
                // use closes the stream. A missing file or a read error gives 0, which formats as
                // 0.0KB.
                av = FileInputStream(f).use { it.available() }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                av = 0
            } catch (e: IOException) {
                e.printStackTrace()
                av = 0
            }

            return bytes2kb(av.toLong())
        }

        /**
         * MB is chosen only when the size in MB, rounded up to two decimals, exceeds 1. For
         * example, 1572864 bytes gives 1.5MB, but 1048576 bytes gives 1.00 and so prints 1024.0KB,
         * and 1500 bytes rounds up to 1.47KB.
         */
        fun bytes2kb(bytes: Long): String {
            val returnValue = BigDecimal(bytes)
            val mb = BigDecimal(1024 * 1024)
            val kb = BigDecimal(1024)
            val size: Float
            val returnString: String
            size = returnValue.divide(mb, 2, BigDecimal.ROUND_UP).toFloat()
            if (size > 1) {
                returnString = size.toString() + "MB"
            } else {
                returnString = returnValue.divide(kb, 2, BigDecimal.ROUND_UP).toFloat().toString() + "KB"
            }
            return returnString
        }
    }
}
