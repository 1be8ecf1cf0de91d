/*
 * Shows a non-cancelable two-button privacy dialog with two bracketed phrases in its message that
 * can be tapped. The Builder inflates the layout and attaches it to its own dialog when it is
 * constructed. Its setters only store text and listeners. createTwoButtonDialog then wires the
 * listeners, sets the button labels, rebuilds the message text with clickable spans and applies
 * the dialog settings. Every setter must therefore be called before createTwoButtonDialog, because
 * that is the only place where the stored values are read.
 */
package com.ui.account.login1

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garsalin.myphoto.MainActivity
import com.garsalin.myphoto.R

/**
 * A Dialog subclass with no behavior of its own; all of its content and wiring come from the
 * nested Builder.
 */
class PrivacyDialog : Dialog {
    constructor(context: Context,ac: Activity) : super(context)
    constructor(context: Context, theme: Int) : super(context, theme)

    /**
     * ac is the activity that launches MainActivity when a link is tapped, while context is used
     * for inflation and for the dialog itself.
     */
    class Builder(context: Context, private var ac:Activity) {
        private var title: String? = null//记录用户自定义标题内容
        private var messageText: String? = null//记录用户自定义文字内容
        private var positiveButtonText: String? = null//记录用户自定义按钮内容
        private var negativeButtonText: String? = null//记录用户自定义按钮内容
        private var singleButtonText: String? = null//记录用户自定义按钮内容
        private var contentView //记录用户自定义的提示框内容视图
                : View? = null
        private var positiveButtonClickListener //确定按钮被点击的监听事件
                : View.OnClickListener? = null
        private var negativeButtonClickListener //取消按钮被点击的监听事件
                : View.OnClickListener? = null
        private var singleButtonClickListener //只有一个按钮被点击时的监听事件
                : View.OnClickListener? = null
        private var messageTextClickListener: View.OnClickListener? = null//点击文字时的监听事件
        // Created eagerly, so each Builder owns exactly one dialog, and every call to
        // createTwoButtonDialog returns this same object.
        private val dialog: PrivacyDialog = PrivacyDialog(context, ac)
        // Assigned once in init; every findViewById and listener call in the Builder targets this
        // single inflated view tree.
        private val layout: View

        init {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with a null parent, so the width and height come from the LayoutParams
            // passed to addContentView below.
            layout = inflater.inflate(R.layout.index_privacy_dialog, null)
            dialog.addContentView(
                layout,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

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

        //设置positive按钮的文字和监听器
        fun setPositiveButton(
            positiveButtonText: String,
            listener: View.OnClickListener
        ): Builder {
            this.positiveButtonText = positiveButtonText
            positiveButtonClickListener = listener
            return this
        }

        //设置negative按钮的文字和监听器
        fun setNegativeButton(
            negativeButtonText: String,
            listener: View.OnClickListener
        ): Builder {
            this.negativeButtonText = negativeButtonText
            negativeButtonClickListener = listener
            return this
        }

        //设置单个按钮的按钮的文字和监听器
        fun setSingleButton(singleButtonText: String, listener: View.OnClickListener): Builder {
            this.singleButtonText = singleButtonText
            singleButtonClickListener = listener
            return this
        }

        //设置记录的按钮的按钮的文字和监听器
        fun setMessageButton(messageText: String, listener: View.OnClickListener): Builder {
            // Writes the same messageText field as setMessage, so whichever is called last wins;
            // the listener goes on the whole message TextView, not on the link spans.
            this.messageText = messageText
            messageTextClickListener = listener
            return this
        }

        //创建双按钮的提示框
        fun createTwoButtonDialog(): PrivacyDialog {
            // Makes the bottom button container visible before any labels or listeners are applied
            // to its buttons.
            showTwoButton()
            layout.findViewById<View>(R.id.button_no)
                .setOnClickListener(positiveButtonClickListener)
            layout.findViewById<View>(R.id.button_yes)
                .setOnClickListener(negativeButtonClickListener)
            layout.findViewById<View>(R.id.dialogtextView)
                .setOnClickListener(messageTextClickListener)
            // Only a null label falls back to the built-in default; an empty string is kept and
            // shows a blank button.
            if (positiveButtonText != null) {
                layout.findViewById<TextView>(R.id.button_no).text =
                    positiveButtonText
            } else {
                layout.findViewById<TextView>(R.id.button_no).text =
                    "不同意"
            }
            if (negativeButtonText != null) {
                layout.findViewById<TextView>(R.id.button_yes).text =
                    negativeButtonText
            } else {
                layout.findViewById<TextView>(R.id.button_yes).text =
                    "同意"
            }
            //此处替换掉 可以通过富文本修改格式
            Html.fromHtml("<font color='#ffffff'>两个</font>感谢您使用唯美证件照，在您使用本软件的过程中，我们可能会对您的部分个人信息进行收集、使用。请您仔细阅读<font color='#EE76B4'>《用户协议》</font>和<font color='#EE76B4'>《隐私协议》</font>全文，并确定完全了解我们对您个人信息的处理规则。\n" +
                    "<br></br>" +
                    "   <font color='#ffffff'>两个</font>如您同意《隐私政策》，请点击“同意”开始使用唯美证件照，我们会尽全力保护您的个人信息安全。")
            //判断是否要将TextView替换掉
            if (messageText != null) {
                // The message view is cleared because getRecordContent only appends; without this,
                // a second createTwoButtonDialog call would repeat the whole text.
                layout.findViewById<TextView>(R.id.dialogtextView).text = ""
            } else {
                layout.findViewById<TextView>(R.id.dialogtextView).text = ""
            }
            // Must run after the clear above and before create, so the finished text is in place
            // when the layout becomes the content view.
            getRecordContent()
            // Configures but does not display the dialog; the caller still has to call show() on
            // the returned object.
            create()
            return dialog
        }


        private fun create() {
            // With back-press and outside-touch cancelling disabled below, the dialog closes only
            // through code, such as the dismiss calls in the link spans.
            dialog.setContentView(layout)
            dialog.setCancelable(false)//用户不可以点击后退键关闭Dialog
            dialog.setCanceledOnTouchOutside(false)//用户不可以通过点击Dialog之外的地方关闭Dialog
        }

        private fun showTwoButton() {
            layout.findViewById<View>(R.id.bottom_button).visibility = View.VISIBLE
        }

        private fun showTitle() {
            layout.findViewById<View>(androidx.media.R.id.title).visibility = View.VISIBLE
        }

        private fun getRecordContent() {

            val messageTxt: TextView = layout.findViewById<TextView>(R.id.dialogtextView)

            // Each link string is six characters long including its brackets, which is why every
            // span below covers the range 0 to 6.
            val privacyLink = SpannableString("《隐私协议》")
            val agreementLink = SpannableString("《用户协议》")

            // Dismisses the dialog first and then opens MainActivity; the two spans differ only in
            // the argumentId extra, which is 101 here and 102 below.
            val privacyClick = object : RecordClickSpan() { //点击事件不能选中改变文字，下划线变化监听
                override fun onClick(widget: View) {
                    Log.d("->","隐私协议")
                    dialog.dismiss()
                    val intent = Intent(ac, MainActivity::class.java)
                    intent.putExtra("argumentId", 101);
                    ac.startActivity(intent)
                }
            }
            val agreementClick = object : RecordClickSpan() { //点击事件不能选中改变文字，下划线变化监听
                override fun onClick(widget: View) {
                    Log.d("->","《用户协议》")
                    dialog.dismiss()
                    val intent = Intent(ac, MainActivity::class.java)
                    intent.putExtra("argumentId", 102);
                    ac.startActivity(intent)
                }
            }


            // The click span and the color span share the 0 to 6 range, so the text that is
            // colored is exactly the text that can be tapped.
            privacyLink.setSpan(privacyClick, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            privacyLink.setSpan(ForegroundColorSpan(Color.parseColor("#EE76B4")), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            agreementLink.setSpan(agreementClick, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            agreementLink.setSpan(ForegroundColorSpan(Color.parseColor("#EE76B4")), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // append keeps the spans of a Spannable argument, so only the two link pieces can be
            // tapped and the plain strings stay inert.
            messageTxt.append("    ")
            messageTxt.append("感谢您使用唯美证件照，在您使用本软件的过程中，我们可能会对您的部分个人信息进行收集、使用。请您仔细阅读")//不可点击部分
            messageTxt.append(privacyLink)//可点击部分
            messageTxt.append("和")
            messageTxt.append(agreementLink)
            messageTxt.append("全文，并确定完全了解我们对您个人信息的处理规则。")
            // This is the last append; the LinkMovementMethod set next is required, because
            // without it the ClickableSpans are drawn but taps never reach onClick.
            messageTxt.append("  如您同意，请点击“同意”开始使用唯美证件照，我们会尽全力保护您的个人信息安全。")
            //设置超链接生效
            messageTxt.movementMethod = LinkMovementMethod.getInstance()
        }

    }
}
