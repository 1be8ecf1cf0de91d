package config

import android.content.Context

/**
 * The application context, set first thing when the app starts.
 */
object AppConfig {
    lateinit var context: Context
}
