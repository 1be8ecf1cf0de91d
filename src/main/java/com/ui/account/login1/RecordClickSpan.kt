/*
 * Base clickable span whose onClick does nothing and which draws its text without an underline.
 */
package com.ui.account.login1

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class RecordClickSpan : ClickableSpan() {
    override fun onClick(widget: View) {}
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false//代表要不要下划线
    }
}
