/*
 * Stateless bitmap helpers for pictures from files or content uris: they read the EXIF rotation,
 * decode a uri, encode to base64 JPEG, trim transparent borders and scale. No state is shared, so
 * the calls can come in any order.
 */
package com.dorririx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.util.Base64
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream

/**
 * 图片处理辅助类
 */
class BitmapHelper {
    companion object {

        /**
         * 读取图片的旋转角度（EXIF），读不到时为 0
         */
        fun getBitmapDegree(path: String?): Int {
            // A null path counts as unrotated, as does any unreadable file or EXIF data, through
            // the catch below.
            if (path == null) return 0
            return try {
                // Orientations other than the three plain rotations, such as the mirrored ones,
                // map to 0.
                when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            } catch (e: Exception) {
                0
            }
        }

        /**
         * 从 uri 读取图片
         */
        fun getBitmapFormUri(context: Context, uri: Uri): Bitmap {
            // use closes the stream once decoding ends, also when it throws.
            context.contentResolver.openInputStream(uri).use {
                // decodeStream gives null for data it cannot decode; that becomes an
                // IllegalArgumentException rather than a null bitmap.
                return BitmapFactory.decodeStream(it) ?: throw IllegalArgumentException("not an image: $uri")
            }
        }

        /**
         * 图片转为 base64 (JPEG)，不换行
         */
        fun bitmapToBase64(bitmap: Bitmap): String {
            val out = ByteArrayOutputStream()
            // Quality 100 keeps the most detail; any alpha is lost, because JPEG has no
            // transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        }

        /**
         * 裁掉抠图四周透明的部分
         */
        fun cutStickerBitmap(bitmap: Bitmap): Bitmap {
            val w = bitmap.width
            val h = bitmap.height
            // One int per pixel, row by row: pixel (x, y) sits at y * w + x.
            val pixels = IntArray(w * h)
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
            // The box starts inverted so that the first non-transparent pixel sets all four edges;
            // a single opaque pixel at (3, 5) gives left = right = 3, top = bottom = 5 and a 1x1
            // result.
            var left = w
            var top = h
            var right = -1
            var bottom = -1
            for (y in 0 until h) {
                for (x in 0 until w) {
                    if (Color.alpha(pixels[y * w + x]) != 0) {
                        if (x < left) left = x
                        if (x > right) right = x
                        if (y < top) top = y
                        if (y > bottom) bottom = y
                    }
                }
            }
            // right stays -1 only when every pixel is fully transparent; such an image comes back
            // unchanged, not as an empty bitmap.
            if (right < 0) return bitmap
            // The edges are inclusive, hence the +1: left 2 and right 4 give a width of 3.
            return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1)
        }

        /**
         * 缩放到指定像素宽高
         */
        fun getNewImg(bitmap: Bitmap, width: Int, height: Int): Bitmap {
            // true turns on filtering for a smoother result; the aspect ratio is not kept.
            return Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
    }
}
