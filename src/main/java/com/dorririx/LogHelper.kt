/*
 * Formats log text as the description, a comma and the message, so a null message prints as null.
 */
package com.dorririx

/**
 * 日志辅助类, 设置日志格式
 *      格式: Function,info
 *
 */
class LogHelper {
    companion object {
        public fun info(desc : String, msg : String?) : String{
            return "$desc, $msg"
        }
    }
}
