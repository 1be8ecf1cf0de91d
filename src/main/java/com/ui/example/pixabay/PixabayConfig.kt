/*
 * Holds the host URL and key that PixabayRepository sends, plus a keyword array.
 */
package com.ui.example.pixabay

class PixabayConfig {
    companion object {
        const val PIXABAY_URL = "https://pixabay.com" //pixabay主机地址
        const val PIXABAY_KEY = "YOUR_PIXABAY_API_KEY" //pixabay用户Key
        val RAND_KEYWORD_ARR = arrayOf("car", "dog", "beauty", "photo", "flower", "computer")
    }
}
