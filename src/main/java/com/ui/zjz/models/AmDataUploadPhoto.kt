/*
 * Holds an uploaded photo's numeric file_id and its file_url as an immutable data class.
 */
package com.ui.zjz.models

data class AmDataUploadPhoto(
    val file_id: Int,
    val file_url: String
)
