/*
 * Immutable photo-size record combining file reference fields, text size descriptions, counts and
 * timestamps as plain values, with no behaviour beyond generated data-class members.
 */
package com.ui.zjz.models

    /**
     * Fields typed Any take values of any runtime type, so callers must check the type before use;
     * every field counts in equals and hashCode.
     */
    data class AmDataPhotoSize(
        val create_user_id: Int,
        val created_at: String,
        val delete_user_id: Any,
        val deleted_at: Any,
        val depart_id: Any,
        val file_id: Int,
        val file_size: Any,
        val file_url: String,
        val id: Int,
        val is_enable: Int,
        val more_json: String,
        val name: String,
        val nickname: Any,
        val photo_amount: Int,
        val photo_pixel: String,
        val photo_resolution: String,
        val photo_size: String,
        val rank_num: Int,
        val remark: String,
        val updated_at: String
    )
