/*
 * Models a Pixabay photo search response as returned by PixabayApiService.getPhotoList: the outer
 * class carries the hit list with two totals, and each PhotoItem holds one image's counters, sizes
 * and URLs.
 */
package com.ui.example.pixabay

data class AmDataPixabay(
    val hits: List<PhotoItem>,
    val total: Int,
    val totalHits: Int
) {
    /**
     * Field names, user_id included, stand as written so they line up with the response keys.
     */
    data class PhotoItem(
        val comments: Int,
        val downloads: Int,
        val favorites: Int,
        val id: Int,
        val imageHeight: Int,
        val imageSize: Int,
        val imageWidth: Int,
        val largeImageURL: String,
        val likes: Int,
        val pageURL: String,
        val previewHeight: Int,
        val previewURL: String,
        val previewWidth: Int,
        val tags: String,
        val type: String,
        val user: String,
        val userImageURL: String,
        val user_id: Int,
        val views: Int,
        val webformatHeight: Int,
        val webformatURL: String,
        val webformatWidth: Int
    )
}
