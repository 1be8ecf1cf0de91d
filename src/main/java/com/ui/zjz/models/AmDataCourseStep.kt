/*
 * Holds one course step record as an immutable data class, so equals, hashCode, copy and toString
 * are all built from its constructor values.
 */
package com.ui.zjz.models

/**
 * The fields typed Any accept any non-null value, so readers must check or cast them before use.
 */
data class AmDataCourseStep(
    val created_at: String,
    val file_id: Int,
    val file_url: String,
    val id: Int,
    val is_enable: Boolean,
    val more_json: String,
    val name: String,
    val nickname: Any,
    val rank_num: String,
    val remark: String,
    val updated_at: String,
    val type: String,
    val sub_name: String,
    val cms_guide_id: Int,
    val step_img_url: String,
    val parent_step_id: Int,
    val parent_step_name: String,
    val key: Int,
    val disabled: Any,
    val more_json_decode: Any,

)
