/*
 * String utilities: one builds a random string of letters, and the other checks that a phone
 * number has 11 digits and starts with one of a fixed set of prefixes.
 */
package com.dorririx

import android.text.TextUtils

import java.util.regex.Pattern

class StringHelper {
    companion object{

        fun randomString(length: Int): String {
            val str = "ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz"
            // A length of zero or less gives an empty range and so an empty string. Each character
            // is drawn independently.
            return (1..length)
                .map { str.random() }
                .joinToString("")
        }

        // 验证手机格式
        fun isMobilPhone(phone: String): Boolean{
            return if (TextUtils.isEmpty(phone)){
                false
            } else if (phone.length != 11){
                 false
            } else {
                // Example: "13812345678" matches the 13 branch, while "15412345678" fails because
                // 4 is not in the set allowed after 15.
                val p = "^((13\\d{9}$)|(16\\d{9}$)|(17\\d{9}$)|(18\\d{9}$)|(15[0,1,2,3,5,6,7,8,9]\\d{8}$)|(147\\d{8})$)";
                val m = Pattern.compile(p);
                val matcher = m.matcher(phone)
                matcher.matches()
            }
        }
    }
}
