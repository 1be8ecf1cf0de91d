/*
 * Describes one tab bar item, with its text, icons and colors for default and active states.
 */
package com.models.share

/**
 * Here jump_type is a String, unlike the Int in AmDataBanner1.
 */
data class AmDataTabbar1(
    val active_text: String,
    val created_at: String,
    val icon_active_file_url: String,
    val icon_default_file_url: String,
    val icon_text: String,
    val id: Int,
    val is_enable: Int,
    val jump_content: String,
    val jump_type: String,
    val key: Int,
    val nickname: Any,
    val remark: Any,
    val text_color_active: String,
    val text_color_default: String,
    val updated_at: String
)
