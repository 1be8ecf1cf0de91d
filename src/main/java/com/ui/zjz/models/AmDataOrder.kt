/*
 * Models one order as a tree of immutable data classes. The outer class holds the order's scalar
 * fields, one instance each of Background, Product, Ship, Size and MoreJsonDecode, and a list of
 * Column entries. Property names keep snake_case, matching the source keys one for one. No type
 * has behaviour beyond what data classes generate, so equals, hashCode, toString and copy cover
 * every constructor property, nested objects included.
 */
package com.ui.zjz.models

/**
 * Every property is non-null. Those typed Any hold a value of any type, so readers must check or
 * cast it before use. Some ids appear twice, such as background_id beside background.id and
 * size_id beside size.id. Nothing keeps such pairs in step, so a copy that changes one leaves the
 * other unchanged.
 */
data class AmDataOrder(
    val background: Background,
    val background_id: Int,
    val background_name: String,
    val column: List<Column>,
    val count: Int,
    val created_at: String,
    val disabled: Boolean,
    val express_status: Any,
    val id: Int,
    val is_buy_member: Int,
    val is_enable: Boolean,
    val is_exemption: Int,
    val key: Int,
    val name: String,
    val nickname: Any,
    val order_no: String,
    val package_id: Int,
    val package_name: String,
    val pay_amount: Int,
    val pay_amount_desc: String,
    val pay_at: Any,
    val pay_status: Int,
    val pay_type: Int,
    val photo_amount: Int,
    val photo_product_id: Int,
    val photo_size: String,
    val product: Product,
    val ship: Ship,
    val size: Size,
    val size_id: Int,
    val size_name: String,
    val status: Int,
    val total_amount: Int,
    val total_amount_desc: String,
    val type: Int,
    val updated_at: String,
    val user_id: Int,
    val more_json_decode: MoreJsonDecode
) {
    /**
     * Reached only through the background property. Its is_enable is an Int, while the outer
     * order's is_enable is a Boolean.
     */
    data class Background(
        val config_group_id: Int,
        val content: String,
        val create_user_id: Int,
        val created_at: String,
        val delete_user_id: Any,
        val deleted_at: Any,
        val id: Int,
        val is_enable: Int,
        val name: String,
        val nickname: String,
        val rank_num: Int,
        val remark: Any,
        val type: String,
        val updated_at: String
    )

    /**
     * One element of the column list. Equality of two orders compares these lists element by
     * element, in order.
     */
    data class Column(
        val key: String,
        val name: String,
        val show: Boolean,
        val status: String
    )

    /**
     * Product attached to the order. Its photo_size_id is an Int, separate from the outer
     * photo_size String.
     */
    data class Product(
        val bg_color_text: Any,
        val create_user_id: Int,
        val created_at: String,
        val delete_user_id: Any,
        val deleted_at: Any,
        val file_id: Any,
        val file_name: String,
        val file_size: Int,
        val full_path: String,
        val id: Int,
        val is_enable: Int,
        val more_json: Any,
        val name: String,
        val nickname: Any,
        val oss_url: String,
        val photo_size_id: Int,
        val rank_num: Int,
        val remark: Any,
        val status: Int,
        val updated_at: String
    )

    /**
     * Here more_json is a String, whereas Product and MoreJsonDecode type their more_json as Any.
     */
    data class Size(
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
    )

    /**
     * Carries its own order_id, order_no and total_amount, which are not checked against the outer
     * order's id, order_no and total_amount.
     */
    data class Ship(
        val area_area_id: Any,
        val area_city_id: Any,
        val area_province_id: Any,
        val create_user_id: Int,
        val created_at: String,
        val customer_id: Int,
        val delete_user_id: Any,
        val deleted_at: Any,
        val depart_id: Any,
        val express_channel: Any,
        val express_channel_no: Any,
        val id: Int,
        val is_enable: Int,
        val name: String,
        val nickname: Any,
        val order_id: Int,
        val order_no: String,
        val rank_num: Int,
        val receiver_address: String,
        val receiver_address_detail: String,
        val receiver_name: String,
        val receiver_phone: String,
        val remark: Any,
        val status: Int,
        val total_amount: Int,
        val updated_at: String,
        val user_id: Int
    )

    /**
     * The price and sale_price Ints each sit beside a String with the same stem ending in _desc,
     * as pay_amount and total_amount do on the outer order.
     */
    data class MoreJsonDecode(
        val content: String,
        val create_user_id: Int,
        val created_at: String,
        val delete_user_id: Any,
        val deleted_at: Any,
        val depart_id: Any,
        val file_id: Any,
        val file_url: Any,
        val id: Int,
        val is_enable: Int,
        val is_express: Int,
        val is_member: Int,
        val more_json: Any,
        val name: String,
        val nickname: String,
        val price: Int,
        val price_desc: String,
        val rank_num: Int,
        val remark: String,
        val sale_price: Int,
        val sale_price_desc: String,
        val updated_at: String
    )
}
