/*
 * Immutable record carrying only an integer code, with data-class equality.
 */
package com.ui.zjz.models

data class AmDataLogout(
    val code: Int
)
