/*
 * Reads one top-level field, with Gson, from any object or from JSON text.
 */
package com.dorririx

import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.get
import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * 处理json的辅助类
 *
 */
class JsonHelper {
    companion object {
        /**
         * 从对象中取出指定字段的值
         */
        fun extractJsonStr(input: Any, field: String): String {
            val gson = Gson()
            val jsonObj = gson.fromJson<JsonElement>(gson.toJson(input))
            // toString returns the field as JSON text, so a string keeps its quotes: for
            // {"name":"a"} the name field comes back as "a" including the quotes.
            return jsonObj[field].toString()
        }

        fun extractField(input: String, field: String): String {
            val gson = Gson()
            // input is already JSON text, so it is parsed as it is.
            val jsonObj = gson.fromJson<JsonElement>(input)
            return jsonObj[field].toString()
        }
    }
}
