/*
 * Carries a file id plus two URL strings, file_url and ImageURL, as one immutable value.
 */
package com.ui.zjz.models

data class AmDataRemoveBgPhoto(
    val file_id:Int,
    val file_url:String,
    val ImageURL:String
)
