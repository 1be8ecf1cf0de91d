/*
 * Immutable record pairing a content string with an integer code.
 */
package com.ui.zjz.models

data class AmDataFeedback(
    val content: String,
    val code: Int
)
