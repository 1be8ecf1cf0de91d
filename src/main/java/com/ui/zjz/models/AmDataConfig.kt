/*
 * Groups one configuration record: five integer adjustment levels, four lists of wear, background,
 * banner and photo size entries, and one share setting. The nested classes only hold values and
 * have no behaviour of their own.
 */
package com.ui.zjz.models

import com.pelrorio.kakaxicm.baselib.mvp.impl.BaseViewModel

/**
 * No parameter has a default or a nullable type, so every constructor call must supply all ten
 * values.
 */
data class AmDataConfig(
    val exfoliating: Int,
    val whitening: Int,
    val brightness: Int,
    val contrast: Int,
    val saturated: Int,
    val formal_wear: List<FormalWear>,
    val image_backgroup: List<ImageBackgroup>,
    val load_banner: List<LoadBanner>,
    val photo_size: List<PhotoSize>,
    val share_setting: ShareSetting
) {
    data class FormalWear(
        val content: String,
        val id: Int
    )

    data class ImageBackgroup(
        val content: String,
        val id: Int,
        val name: String
    )

    /**
     * The fields typed Any are still non-null in Kotlin, so they accept any value except null.
     */
    data class LoadBanner(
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

    /**
     * PhotoSize is the only nested class that extends BaseViewModel. Its generated equals,
     * hashCode and toString use only the constructor properties, not state inherited from
     * BaseViewModel.
     */
    data class PhotoSize(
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
        val remark: Any,
        val updated_at: String
    ):BaseViewModel()

    /**
     * Each of the four share fields is a required, non-null String.
     */
    data class ShareSetting(
        val share_title: String,
        val share_remark: String,
        val share_image: String,
        val share_url: String
    )
}
