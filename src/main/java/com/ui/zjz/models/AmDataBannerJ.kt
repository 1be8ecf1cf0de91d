/*
 * Models one banner record with file, jump and audit fields, and fits it to XBanner's
 * BaseBannerInfo so the banner takes its image from file_url.
 */
package com.ui.zjz.models

import com.stx.xhb.xbanner.entity.BaseBannerInfo

data class AmDataBannerJ(
    val created_at: String,
    val file_id: Int,
    val file_url: String,
    val id: Int,
    val is_enable: Int,
    val more_json: String,
    val name: String,
    val nickname: Any,
    val rank_num: String,
    val remark: String,
    val updated_at: String,
    val create_user_id: Int,
    val delete_user_id: Int,
    val deleted_at: String,
    val config_group_id: Int,
    val jump_type: Int,
    val jump_url: String,
    val jump_params: String,
    val jump_target: String,
) : BaseBannerInfo {
    /**
     * The interface asks for Any, and this returns the file_url string unchanged.
     */
    override fun getXBannerUrl(): Any = file_url
}
