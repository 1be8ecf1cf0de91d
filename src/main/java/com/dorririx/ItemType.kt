package com.dorririx

/**
 * recycleview item类型
 */
enum class ItemType(val key : Int){
    //列表数据项
    ITEM_LIST(1),
    //列表底部item
    ITEM_FOOTER(0)
}
