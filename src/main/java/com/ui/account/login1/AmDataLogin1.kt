/*
 * Carries the user record that the login call returns as data.detail, such as api_token, coin and
 * the is_ flags held as Int; fields typed Any are untyped, so callers must cast them before use.
 */
package com.ui.account.login1

data class AmDataLogin1(
    val api_token: String,
    val birthday: Any,
    val coin: Int,
    val created_at: String,
    val delete_user_id: Any,
    val deleted_at: Any,
    val depart_id: Any,
    val email: Any,
    val exemption_at: String,
    val file_id: Int,
    val file_url: String,
    val gender: Int,
    val id: Int,
    val is_enable: Int,
    val is_exemption: Int,
    val is_member: Int,
    val is_reading: Int,
    val login_name: String,
    val more_json: String,
    val nickname: String,
    val password: String,
    val phone: Any,
    val position: Any,
    val position_level: Any,
    val qr_code_url: Any,
    val rank_num: Int,
    val remark: Any,
    val updated_at: String,
    val user_type: Int
)
