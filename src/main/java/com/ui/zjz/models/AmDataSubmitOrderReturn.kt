/*
 * Holds the result of submitting an order: the nested Order record plus its pay_info, both
 * immutable data classes.
 */
package com.ui.zjz.models

data class AmDataSubmitOrderReturn(
    val order: Order,
    val pay_info: AmDataWxPay
) {
    /**
     * Amounts and most flags are String; only create_user_id, id, user_id, type and is_express are
     * Int.
     */
    data class Order(
        val channel_id: String,
        val channel_no: String,
        val create_user_id: Int,
        val id: Int,
        val is_buy_member: String,
        val is_exemption: String,
        val name: String,
        val order_no: String,
        val package_id: String,
        val pay_amount: String,
        val pay_type: String,
        val photo_product_id: String,
        val ship_type: String,
        val total_amount: String,
        val type: Int,
        val user_id: Int,
        val is_express: Int
    )
}
