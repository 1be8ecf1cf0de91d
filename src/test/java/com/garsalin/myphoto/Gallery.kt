/*
 * A test ContentProvider registered under the MediaStore authority that serves the picture files
 * written by install. install draws a 600x800 portrait, saves it and any requested number of
 * flat-coloured pictures as JPEGs in filesDir, and records their paths in pictures and picked. It
 * then registers the provider, and query builds a MatrixCursor with one row per path. All state
 * lives in the companion, so install must run before any query, and each call replaces the earlier
 * pictures.
 */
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
 * The gallery's part in tests and the start: the media store's pictures, newest first; the first
 * (a portrait, a dark person on a plain light background), in 相机, is the one a pick returns, the
 * others are in 截图.
 * It answers with the columns asked for.
 */
class Gallery : ContentProvider() {
    override fun onCreate() = true
    /**
     * The selection, arguments and sort order are ignored; rows come in list order, and the
     * falling DATE_ADDED makes that order newest first.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // With no projection, only the file path column is returned.
        val columns = projection ?: arrayOf(MediaStore.MediaColumns.DATA)
        return MatrixCursor(columns).apply {
            pictures.forEachIndexed { i, path ->
                addRow(columns.map {
                    when (it) {
                        MediaStore.MediaColumns.DATA -> path
                        // Row 0 is in the camera bucket and every later row in the screenshots
                        // bucket.
                        MediaStore.MediaColumns.BUCKET_ID -> if (i == 0) "camera" else "screenshots"
                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> if (i == 0) "相机" else "截图"
                        // DATE_ADDED counts down from the list size: with three pictures the rows
                        // get 3, 2 and 1, so row 0 is the newest.
                        MediaStore.MediaColumns.DATE_ADDED -> (pictures.size - i).toLong()
                        else -> null
                    }
                })
            }
        }
    }
    /**
     * Every uri is typed as JPEG, matching the format install compresses to.
     */
    override fun getType(uri: Uri): String = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * Path of pictures[0]; it stays empty until install runs.
         */
        var picked = ""
        val pictures = mutableListOf<String>()
        /**
         * A content uri with id 7 in the external images collection; query never reads the uri, so
         * any id returns the same rows.
         */
        val pickedUri: Uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")

        /** The portrait, and others plain pictures in other colours. */
        fun install(context: Context, others: Int = 0) {
            val photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
            Canvas(photo).apply {
                drawColor(Color.rgb(230, 230, 240))
                val person = Paint().apply { color = Color.rgb(60, 40, 30) }
                drawCircle(300f, 300f, 120f, person)
                drawRect(120f, 450f, 480f, 800f, person)
            }
            // Clears earlier paths so that repeated installs don't accumulate.
            pictures.clear()
            for (i in 0..others) {
                // Picture 0 keeps the drawn portrait. Each later index overwrites the whole shared
                // bitmap with a flat colour whose red rises by 40 per index; for example, i = 2
                // gives rgb(80, 160, 200). The portrait is therefore saved before any overwrite.
                if (i > 0) photo.eraseColor(Color.rgb(40 * i, 160, 200))
                val file = File(context.filesDir, "picture$i.jpg")
                file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                pictures.add(file.absolutePath)
            }
            picked = pictures[0]
            // Registration comes last, so the provider only answers once the files exist.
            Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        }
    }
}
