/*
 * Pairs a name and a description with an Int image value.
 */
package com.ui.zjz.models

data class AmDataVip(
    val name: String,
    val desc: String,
    val image: Int,
)
