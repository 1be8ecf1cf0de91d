/*
 * Describes one size entry by id, name, url and remark, all required and non-null.
 */
package com.ui.zjz.models

data class AmDataSize(
    val id: Int,
    val name: String,
    val url: String,
    val remark: String,
)
