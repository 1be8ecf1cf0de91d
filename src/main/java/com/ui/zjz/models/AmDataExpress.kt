/*
 * Holds one dictionary item record as an immutable data class with value-based equality.
 */
package com.ui.zjz.models

/**
 * Unlike the course step, is_enable and rank_num are Int here, and the Any fields still reject
 * null.
 */
data class AmDataExpress(
    val create_user_id: Any,
    val created_at: String,
    val delete_user_id: Any,
    val deleted_at: Any,
    val dict_id: Int,
    val dict_item_value: String,
    val dict_item_value_desc: String,
    val id: Int,
    val is_enable: Int,
    val item_value: String,
    val more_json: Any,
    val name: String,
    val nickname: String,
    val rank_num: Int,
    val remark: String,
    val updated_at: String
)
