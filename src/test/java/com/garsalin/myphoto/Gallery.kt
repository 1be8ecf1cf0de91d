package com.garsalin.myphoto

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The gallery's part in tests and the start: one photo (a portrait, a dark person on a plain light
 * background), served under the media store's column as a pick returns it.
 */
class Gallery : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(picked)) }
    override fun getType(uri: Uri): String = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        var picked = ""
        val pickedUri: Uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")

        fun install(context: Context) {
            val photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
            Canvas(photo).apply {
                drawColor(Color.rgb(230, 230, 240))
                val person = Paint().apply { color = Color.rgb(60, 40, 30) }
                drawCircle(300f, 300f, 120f, person)
                drawRect(120f, 450f, 480f, 800f, person)
            }
            val file = File(context.filesDir, "picked.jpg")
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            picked = file.absolutePath
            Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        }
    }
}
