/*
 * Static wrappers over a named, app-private SharedPreferences file: one stores a string value
 * under a key, and the other reads it back.
 */
package com.dorririx

import android.content.Context

class SharePrefHelper {
    companion object{

        fun putString(spName: String, key: String, value: String, context: Context){
            val sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            with(editor){
                putString(key, value)
                // apply writes to disk in the background and reports no failure, but a read made
                // right after still sees the new value.
                apply()
            }
        }

        fun getString(spName: String, key: String, context: Context) : String?{
            val sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            // Returns "-" when the key is absent.
            return sharedPreferences.getString(key, "-")
        }
    }
}
