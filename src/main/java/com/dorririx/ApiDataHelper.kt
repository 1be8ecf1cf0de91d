/*
 * Turns missing API string fields into empty strings; urls are also trimmed of surrounding
 * whitespace.
 */
package com.dorririx

/**
 * 校验接口返回的字段，缺失的值以空串显示
 */
class ApiDataHelper {
    companion object {
        fun verifyString(value: String?): String {
            return value ?: ""
        }

        fun verifyUrl(url: String?): String {
            return url?.trim() ?: ""
        }
    }
}
