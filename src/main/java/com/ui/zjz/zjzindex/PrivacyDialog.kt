/*
 * Builds a privacy-consent dialog from the index_privacy_dialog layout through a chained Builder.
 * The Builder inflates the layout when it is constructed. Its setters store button labels and
 * click listeners. createTwoButtonDialog then copies these onto the views, fills the message with
 * fixed HTML text and returns the dialog without showing it, so the caller still calls show(). The
 * buttons do not dismiss the dialog themselves, so any closing has to happen in the supplied
 * listeners.
 */
package com.ui.zjz.zjzindex

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garsalin.myphoto.R

class PrivacyDialog : Dialog {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, theme: Int) : super(context, theme) {}

    /**
     * Each Builder owns exactly one PrivacyDialog, so calling createTwoButtonDialog twice
     * configures and returns the same instance.
     */
    class Builder(context: Context) {
        private val dialog: PrivacyDialog = PrivacyDialog(context)
        private val layout: View
        private var title: String? = null
        private var messageText: String? = null
        private var positiveButtonText: String? = null
        private var negativeButtonText: String? = null
        private var singleButtonText: String? = null

        /**
         * 点击事件
         */
        private var positiveButtonClickListener: View.OnClickListener? = null
        private var negativeButtonClickListener: View.OnClickListener? = null
        private var singleButtonClickListener: View.OnClickListener? = null
        private var messageTextClickListener: View.OnClickListener? = null
        private var contentView: View? = null
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            messageText = message
            return this
        }

        fun setContentView(v: View): Builder {
            contentView = v
            return this
        }

        fun setPositiveButton(
            positiveButtonText: String,
            listener: View.OnClickListener
        ): Builder {
            this.positiveButtonText = positiveButtonText
            positiveButtonClickListener = listener
            return this
        }

        fun setNegativeButton(
            negativeButtonText: String,
            listener: View.OnClickListener
        ): Builder {
            this.negativeButtonText = negativeButtonText
            negativeButtonClickListener = listener
            return this
        }

        fun setSingleButton(
            singleButtonText: String,
            listener: View.OnClickListener
        ): Builder {
            this.singleButtonText = singleButtonText
            singleButtonClickListener = listener
            return this
        }

        fun setMessageButton(
            messageText: String,
            listener: View.OnClickListener
        ): Builder {
            this.messageText = messageText
            messageTextClickListener = listener
            return this
        }


        /**
         * Call the setters before this method, because it reads their stored values once and later
         * setter calls do not reach the views.
         */
        fun createTwoButtonDialog(): PrivacyDialog {
            showTwoButton()
            // The positive listener goes to button_no and the negative listener goes to
            // button_yes. A listener that was never set is passed as null, which leaves that view
            // with no click handler.
            layout.findViewById<View>(R.id.button_no)
                .setOnClickListener(positiveButtonClickListener)
            layout.findViewById<View>(R.id.button_yes)
                .setOnClickListener(negativeButtonClickListener)
            layout.findViewById<View>(R.id.dialogtextView)
                .setOnClickListener(messageTextClickListener)
            // If setPositiveButton gave no label, button_no shows the built-in 不同意 text. The same
            // fallback below gives button_yes the 同意 text.
            if (positiveButtonText != null) {
                (layout.findViewById<View>(R.id.button_no) as TextView).text =
                    positiveButtonText
            } else {
                (layout.findViewById<View>(R.id.button_no) as TextView).text =
                    "不同意"
            }
            if (negativeButtonText != null) {
                (layout.findViewById<View>(R.id.button_yes) as TextView).text =
                    negativeButtonText
            } else {
                (layout.findViewById<View>(R.id.button_yes) as TextView).text =
                    "同意"
            }

            // Html.fromHtml turns the font tags into coloured spans. HTML parsing treats the
            // literal newline as ordinary whitespace, so the visible break comes from the br tag.
            val privacyText : Spanned = Html.fromHtml("<font color='#ffffff'>两个</font>感谢您使用示例应用，在您使用本软件的过程中，我们可能会对您的部分个人信息进行收集、使用。请您仔细阅读<font color='#EE76B4'>《用户协议》</font>和<font color='#EE76B4'>《隐私协议》</font>全文，并确定完全了解我们对您个人信息的处理规则。\n" +
                    "<br></br>   <font color='#ffffff'>两个</font>如您同意《隐私政策》，请点击“同意”开始使用示例应用，我们会尽全力保护您的个人信息安全。");
            // Both branches assign privacyText, so text passed to setMessage or setMessageButton
            // only picks the branch and is never displayed. The listener from setMessageButton is
            // still attached above.
            if (messageText != null) {
                (layout.findViewById<View>(R.id.dialogtextView) as TextView).text =
                    privacyText
            } else {
                (layout.findViewById<View>(R.id.dialogtextView) as TextView).text =  privacyText;
            }
            create()
            return dialog
        }

        private fun create() {
            // The layout was already attached by addContentView in init, and this call sets it
            // again as the dialog's whole content.
            dialog.setContentView(layout)
            // The back key can close the dialog, but a touch outside it cannot.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
        }

        private fun showTwoButton() {
            layout.findViewById<View>(R.id.bottom_button).visibility =
                View.VISIBLE
        }

        private fun showTitle() {
            layout.findViewById<View>(androidx.media.R.id.title).visibility =
                View.VISIBLE
        }

        /**
         * The layout is inflated with a null parent, so its root's own layout params are dropped.
         * The explicit MATCH_PARENT width and WRAP_CONTENT height passed to addContentView are
         * used instead.
         */
        init {
            val inflater = context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
            layout = inflater.inflate(R.layout.index_privacy_dialog, null)
            dialog.addContentView(
                layout, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }
}
