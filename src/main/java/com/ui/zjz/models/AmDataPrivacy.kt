/*
 * Holds one single-page record as immutable values: content, sub name, remark, timestamps as raw
 * strings, user ids, SEO strings, and view, like, favor and share counters, each paired with an
 * _init starting value.
 */
package com.ui.zjz.models

/**
 * Every property is required and non-null, so each instance must be given all of them.
 */
data class AmDataPrivacy(
    val id:Int,
    val content:String,
    val sub_name:String,
    val remark:String,
    val created_at:String,
    val updated_at:String,
    val create_user_id:Int,
    val delete_user_id:Int,
    val deleted_at:String,
    val more_json:String,
    val seo_keywords:String,
    val seo_title:String,
    val seo_description:String,
    val view_count:Int,
    val like_count:Int,
    val favor_count:Int,
    val share_count:Int,
    val view_count_init:Int,
    val like_count_init:Int,
    val favor_count_init:Int,
    val share_count_init:Int,
    val coin:Int,
    val single_page_id:Int,
)
