/*
 * Immutable pay-type record; the data class generates equals, hashCode, copy and toString, and
 * nothing else runs here.
 */
package com.ui.zjz.models

    data class AmDataPayType(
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
        val type: Int
    )
