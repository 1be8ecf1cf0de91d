// Stand-in for Anko (org.jetbrains.anko), which no registry here serves: only the members this app
// calls, written on Android's own API.
package org.jetbrains.anko

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface

/** A progress dialog that spins; the caller shows it. */
@Suppress("DEPRECATION")
fun Context.indeterminateProgressDialog(
    message: CharSequence? = null,
    title: CharSequence? = null,
    init: (ProgressDialog.() -> Unit)? = null
): ProgressDialog {
    val dialog = ProgressDialog(this)
    dialog.isIndeterminate = true
    if (message != null) dialog.setMessage(message)
    if (title != null) dialog.setTitle(title)
    if (init != null) dialog.init()
    return dialog
}

interface AlertBuilder<out D : DialogInterface> {
    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)
    fun show(): D
}

/** An alert with the message (and title), set up by init, shown by show(). */
fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> {
    val builder = AlertDialog.Builder(this).setMessage(message)
    if (title != null) builder.setTitle(title)
    val alert = object : AlertBuilder<DialogInterface> {
        override fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
            builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
        }

        override fun show(): DialogInterface = builder.show()
    }
    if (init != null) alert.init()
    return alert
}
