/*
 * Holds one banner record as immutable values whose property names match snake_case record keys.
 */
package com.models.share

/**
 * Data class equality, hashing and copy cover all nineteen fields; Any-typed fields need casting
 * before use.
 */
data class AmDataBanner1(
    val config_group_id: Int,
    val create_user_id: Int,
    val created_at: String,
    val delete_user_id: Int,
    val deleted_at: Any,
    val file_id: Int,
    val file_url: String,
    val id: Int,
    val is_enable: Int,
    val jump_params: Any,
    val jump_target: String,
    val jump_type: Int,
    val jump_url: String,
    val more_json: Any,
    val name: String,
    val nickname: Any,
    val rank_num: Int,
    val remark: Any,
    val updated_at: String
)
