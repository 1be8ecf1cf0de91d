/*
 * Carries one user's profile as an immutable value whose data class supplies equals, hashCode,
 * copy and toString over every field.
 */
package com.ui.zjz.models

/**
 * position, position_level and delete_user_id are non-null Any, so any object fits but none may be
 * null.
 */
data class AmDataMeUserInfo(
    val created_at: String,
    val file_id: Int,
    val file_url: String,
    val id: Int,
    val is_enable: Int,
    val more_json: String,
    val nickname: String,
    val rank_num: String,
    val remark: String,
    val updated_at: String,
    val api_token: String,
    val login_name: String,
    val phone: String,
    val user_type: Int,
    val email: String,
    val coin: String,
    val gender: String,
    val birthday: String,
    val qr_code_url: String,
    val depart_id: Int,
    val position: Any,
    val position_level: Any,
    val delete_user_id: Any,
    val deleted_at: String,
    val is_reading: Int,
    val is_member: Int
)
