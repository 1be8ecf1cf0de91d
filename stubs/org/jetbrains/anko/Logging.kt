// Stand-in for Anko (org.jetbrains.anko), which no registry here serves: only the members this app
// calls, written on Android's own API.
package org.jetbrains.anko

import android.util.Log

/** A class that logs under its own tag: its simple name, cut to the 23 characters Log allows. */
interface AnkoLogger {
    val loggerTag: String
        get() = javaClass.simpleName.take(23)
}

/** Logs at INFO level when the tag's INFO level is on. */
fun AnkoLogger.info(message: Any?, thr: Throwable? = null) {
    if (Log.isLoggable(loggerTag, Log.INFO)) {
        if (thr == null) Log.i(loggerTag, message.toString()) else Log.i(loggerTag, message.toString(), thr)
    }
}
