/*
 * Carries prepay and signing fields plus result codes and messages as one immutable value.
 */
package com.ui.zjz.models

/**
 * Backticks let package, a Kotlin keyword, serve as a property name; resultCode and result_code
 * are separate properties.
 */
data class AmDataWxPay(
    val app_id: String,
    val errMsg: String,
    val err_detail: String,
    val id: String,
    val nonce_str: String,
    val `package` : String,
    val partner_id: String,
    val pay_sign: String,
    val prepay_id: String,
    val resultCode: Int,
    val result_code: Int,
    val result_msg: String,
    val timestamp: String,
)
