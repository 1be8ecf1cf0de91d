/*
 * Holds one order package as an immutable value, pairing each Int price with its own text
 * description.
 */
package com.ui.zjz.models

data class AmDataOrderPkg(
    val content: String,
    val icon: String,
    val id: Int,
    val is_member: Int,
    val key: Int,
    val name: String,
    val price: Int,
    val price_desc: String,
    val sale_price: Int,
    val sale_price_desc: String,
    val is_express: Int,
    val type: Int,
    val is_radio: Int
)
