/*
 * Builds and shows alert, confirm and input dialogs on one shared factory. createDialog inflates a
 * layout into a Dialog as wide as index 0 of the screen-size array, and puts it at the bottom of
 * the window when a resource flag says so. The public show methods check MainThreadUtils and
 * either build the dialog at once or post the same work to the main thread, so callers on any
 * thread can use them. Buttons are wired through listener interfaces whose boolean result decides
 * whether a click dismisses, and a null listener simply dismisses. ConfirmInfo and InputInfo carry
 * the text, flags and listeners the builders read.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrorio.kakaxicm.baselib.R;

/**
 * 对话框相关工具类
 */

public class DialogUtils {
    private DialogUtils() {
    }

    public static void showAlertDialog(final Activity activity, final String message) {
        // Resolves to the CharSequence overload below, which adds an empty title, so this ends in
        // the returning builder with a centered message.
        showAlertDialog(activity, message, Gravity.CENTER);
    }

    /**
     * Unlike the gravity overloads, this one reaches the private showAlertDialog0, which always
     * sets the title text and left-aligns the message. Off the main thread the work is posted,
     * because Android views may only be touched on that thread.
     */
    public static void showAlertDialog(final Activity activity,final String title,final String message) {
        if (MainThreadUtils.isMainThread()) {
            showAlertDialog0(activity,title ,message);
        } else {
            MainThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    showAlertDialog0(activity, title,message);
                }
            });
        }
    }

    public static void showAlertDialog(final Activity activity, final CharSequence message, final int gravity) {
        // Forwards with an empty title to the four-argument overload.
        showAlertDialog(activity,"",message,gravity);
    }

    /**
     * Thread-dispatching entry for the returning builder; the Dialog it returns is dropped here,
     * and when posted the work runs after this method has already returned.
     */
    public static void showAlertDialog(final Activity activity, final String title,final CharSequence message, final int gravity) {
        if (MainThreadUtils.isMainThread()) {
            showAlertDialog0(activity, title,message, gravity);
        } else {
            MainThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    showAlertDialog0(activity, title,message, gravity);
                }
            });
        }
    }

    /**
     * Builds and shows on the calling thread with no listener, so the button just dismisses; the
     * caller must already be on the main thread because nothing is dispatched here.
     */
    public static Dialog showAlertDialog0(final Activity activity, final String title,final CharSequence message, final int gravity) {
        return showAlertDialog0(activity, title,message, gravity, null);
    }

    /**
     * Callers must null-check the result: null means the activity was finished and nothing was
     * shown. Otherwise the titled alert layout is inflated, its button is wired through
     * addOnClickListener, an outside touch cancels, and an empty title hides the title view so the
     * message stands alone.
     */
    public static Dialog showAlertDialog0(final Activity activity, final String title,final CharSequence message, final int gravity, DialogConfirmListener onClickListener) {
        if (ActivityUtils.isActivityFinished(activity)) {
            return null;
        }
        final Dialog dialog = createDialog(activity, R.layout.dialog__alert_title);
        addOnClickListener(dialog, R.id.button, onClickListener);
        dialog.setCanceledOnTouchOutside(true);

        TextView messageTextView = (TextView) dialog.findViewById(R.id.message);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.title);
        if (StringUtils.isEmpty(title)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }
        messageTextView.setText(message);
        // Gravity applies to the message text only, e.g. Gravity.CENTER centers it inside the
        // full-width TextView.
        messageTextView.setGravity(gravity);
        dialog.show();
        return dialog;
    }

    /**
     * Variant for the String-title overload: the button always just dismisses, the message is
     * left-aligned, the title view keeps its layout visibility and only receives the text, and
     * outside touches keep the Dialog default.
     */
    private static void showAlertDialog0(final Activity activity, final String title,final String message) {
        if (ActivityUtils.isActivityFinished(activity)) {
            return;
        }
        final Dialog dialog = createDialog(activity, R.layout.dialog__alert_title);
        addOnClickListener(dialog, R.id.button, null);
        TextView messageTextView = (TextView) dialog.findViewById(R.id.message);
        messageTextView.setText(message);
        messageTextView.setGravity(Gravity.LEFT);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.title);
        titleTextView.setText(title);
        dialog.show();
    }

    public static Dialog createDialog(Activity activity, int layoutId) {
        // Uses the library's common dialog style.
        return createDialog(activity, layoutId, R.style.common__dialog);
    }

    /**
     * Creates but does not show the dialog; every builder in this class goes through here. The
     * window moves to the bottom only when the core__dialog_gravity_bottom boolean resource is
     * true, so placement can differ per resource configuration.
     */
    public static Dialog createDialog(Activity activity, int layoutId, int style) {
        Dialog dialog = new Dialog(activity, style);
        // 设置Gravity
        if (activity.getResources().getBoolean(R.bool.core__dialog_gravity_bottom)) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        View dialogView = View.inflate(activity, layoutId, null);
        // The layout params from createLayoutParams fix the content width; height wraps the
        // content.
        dialog.setContentView(dialogView, createLayoutParams(activity));
        return dialog;
    }

    /**
     * Replaces any click listener on the view with this id. A null listener dismisses on every
     * click; otherwise the dialog closes only when onClick returns true, so returning false keeps
     * it open, e.g. to reject a choice. The id must exist in the dialog content, since
     * findViewById returns null otherwise.
     */
    public static void addOnClickListener(final Dialog dialog, int id, final DialogConfirmListener onClickListener) {
        dialog.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener == null) {
                    dialog.dismiss();
                } else if (onClickListener.onClick(view)) {
                    dialog.dismiss();
                }
            }
        });
    }

    public static ViewGroup.LayoutParams createLayoutParams(Activity activity) {
        // Width is index 0 of the array from UnitUtils, e.g. if that holds 1080 the content view
        // is 1080 wide and as tall as its content.
        int[] screenWidthAndHeight = UnitUtils.getScreenWidthAndHeight(activity);
        return new ViewGroup.LayoutParams(screenWidthAndHeight[0], ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The ConfirmInfo is read only when the dialog is built, so when the work is posted, changes
     * made to it before the post runs are picked up.
     */
    public static void showConfirmDialog(final Activity activity, final ConfirmInfo confirmInfo) {
        if (MainThreadUtils.isMainThread()) {
            showConfirmDialog0(activity, confirmInfo);
        } else {
            MainThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    showConfirmDialog0(activity, confirmInfo);
                }
            });
        }
    }

    /**
     * Builds and shows the two-button confirm layout from ConfirmInfo; an empty title or message
     * hides that view.
     */
    private static void showConfirmDialog0(Activity activity, final ConfirmInfo confirmInfo) {
        Dialog dialog = createDialog(activity, R.layout.dialog__confirm);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.title);
        String title = confirmInfo.getTitle();
        if (StringUtils.isNotEmpty(title)) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        TextView messageTextView = (TextView) dialog.findViewById(R.id.message);
        // -1 is the ConfirmInfo default and keeps the layout's gravity; any other value, e.g.
        // Gravity.CENTER, is applied to the message.
        if (confirmInfo.msgGravity != -1) {
            messageTextView.setGravity(confirmInfo.msgGravity);
        }
        if (StringUtils.isNotEmpty(confirmInfo.getMessage())) {
            messageTextView.setText(confirmInfo.getMessage());
            messageTextView.setVisibility(View.VISIBLE);
        } else {
            messageTextView.setVisibility(View.GONE);
        }
        // Button labels are replaced only by non-empty strings; otherwise the layout's own labels
        // stay.
        if (StringUtils.isNotEmpty(confirmInfo.cancelString)) {
            TextView cancelTextView = (TextView)dialog.findViewById(R.id.btn_cancel);
            cancelTextView.setText(confirmInfo.cancelString);
        }
        if(StringUtils.isNotEmpty(confirmInfo.okString)) {
            TextView okTextView = (TextView)dialog.findViewById(R.id.btn_ok);
            okTextView.setText(confirmInfo.okString);
        }
        // The cancel listener is still attached below when the button is hidden; a GONE view takes
        // no clicks, so only the ok button remains usable.
        dialog.findViewById(R.id.btn_cancel).setVisibility(confirmInfo.haveCancelBtn?View.VISIBLE:View.GONE);
        DialogUtils.addOnClickListener(dialog, R.id.btn_cancel, confirmInfo.getCancelListener());
        DialogUtils.addOnClickListener(dialog, R.id.btn_ok, confirmInfo.getOkListener());
        // cancelable governs both outside-touch and back-key cancelling together.
        dialog.setCanceledOnTouchOutside(confirmInfo.cancelable);
        dialog.setCancelable(confirmInfo.cancelable);
        dialog.show();
    }

    /**
     * Builds the same confirm layout from ConfirmInfo but returns it unshown, leaving show() and
     * any further changes to the caller. It does no thread dispatch, so call it on the main
     * thread, and it does not read msgGravity, so the message keeps the layout's gravity.
     */
    public static Dialog createConfirmDialog(Activity activity, final ConfirmInfo confirmInfo) {
        Dialog dialog = createDialog(activity, R.layout.dialog__confirm);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.title);
        String title = confirmInfo.getTitle();
        if (StringUtils.isNotEmpty(title)) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        TextView messageTextView = (TextView) dialog.findViewById(R.id.message);
        if (StringUtils.isNotEmpty(confirmInfo.getMessage())) {
            messageTextView.setText(confirmInfo.getMessage());
            messageTextView.setVisibility(View.VISIBLE);
        } else {
            messageTextView.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(confirmInfo.cancelString)) {
            TextView cancelTextView = (TextView)dialog.findViewById(R.id.btn_cancel);
            cancelTextView.setText(confirmInfo.cancelString);
        }
        if(StringUtils.isNotEmpty(confirmInfo.okString)) {
            TextView okTextView = (TextView)dialog.findViewById(R.id.btn_ok);
            okTextView.setText(confirmInfo.okString);
        }
        dialog.findViewById(R.id.btn_cancel).setVisibility(confirmInfo.haveCancelBtn?View.VISIBLE:View.GONE);
        DialogUtils.addOnClickListener(dialog, R.id.btn_cancel, confirmInfo.getCancelListener());
        DialogUtils.addOnClickListener(dialog, R.id.btn_ok, confirmInfo.getOkListener());
        dialog.setCanceledOnTouchOutside(confirmInfo.cancelable);
        dialog.setCancelable(confirmInfo.cancelable);
        return dialog;
    }

    /**
     * 弹出输入对话框
     */
    public static void showInputDialog(final Activity activity, final InputInfo inputInfo) {
        // Same main-thread dispatch as the other show methods; InputInfo is read when the dialog
        // is built.
        if (MainThreadUtils.isMainThread()) {
            showInputDialog0(activity, inputInfo);
        } else {
            MainThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    showInputDialog0(activity, inputInfo);
                }
            });
        }
    }

    /**
     * Builds and shows the input layout with its own button handlers instead of
     * addOnClickListener, because these listeners also receive the EditText's text.
     */
    private static void showInputDialog0(Activity activity, final InputInfo inputInfo) {
        final Dialog dialog = createDialog(activity, R.layout.dialog__input);

        TextView messageTextView = (TextView) dialog.findViewById(R.id.message);
        messageTextView.setText(inputInfo.getMessage());
        final EditText editText = (EditText) dialog.findViewById(R.id.input);
        // null keeps the layout's input type; a value such as InputType.TYPE_CLASS_NUMBER is
        // unboxed and replaces it.
        if (inputInfo.getInputType() != null) {
            editText.setInputType(inputInfo.getInputType());
        }
        if (StringUtils.isNotEmpty(inputInfo.getHintText())) {
            editText.setHint(inputInfo.getHintText());
        } else {
            // Setting an empty hint explicitly clears any hint the layout defines.
            editText.setHint("");
        }

        TextView cancelTextView = (TextView) dialog.findViewById(R.id.btn_cancel);
        // Null is checked rather than emptiness, so an empty string blanks the label while null
        // keeps the layout text.
        if (inputInfo.getCancelText() != null) {
            cancelTextView.setText(inputInfo.getCancelText());
        }
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener dismisses; otherwise the dialog closes only when the listener
                // returns true.
                if (inputInfo.getCancelListener() == null) {
                    dialog.dismiss();
                } else if (inputInfo.getCancelListener().onClick(view, editText.getText().toString())) {
                    dialog.dismiss();
                }
            }
        });

        TextView okTextView = (TextView) dialog.findViewById(R.id.btn_ok);
        if (inputInfo.getOkText() != null) {
            okTextView.setText(inputInfo.getOkText());
        }
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputInfo.getOkListener() == null) {
                    dialog.dismiss();
                } else if (inputInfo.getOkListener().onClick(view, editText.getText().toString())) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Used by addOnClickListener; passing null in its place makes every click dismiss.
     */
    public interface DialogConfirmListener {
        /**
         * @return 返回true, 那么关闭对话框
         */
        boolean onClick(View view);
    }

    /**
     * Receives the EditText text at click time; used only by showInputDialog0.
     */
    public interface DialogInputListener {

        /**
         * @return 返回true, 那么关闭对话框
         */
        boolean onClick(View view, String input);
    }

    /**
     * Settings for showInputDialog0; every field starts null. A null cancel or ok text or input
     * type keeps the layout's value, a null or empty hint clears the hint, and a null listener
     * just dismisses.
     */
    public static class InputInfo {
        private String cancelText;
        private String okText;
        private String hintText;
        private String message;
        /**
         * Boxed so that null can mean unset.
         */
        private Integer inputType;
        private DialogInputListener cancelListener;
        private DialogInputListener okListener;

        public String getCancelText() {
            return cancelText;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public String getOkText() {
            return okText;
        }

        public void setOkText(String okText) {
            this.okText = okText;
        }

        public String getHintText() {
            return hintText;
        }

        public void setHintText(String hintText) {
            this.hintText = hintText;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Integer getInputType() {
            return inputType;
        }

        public void setInputType(Integer inputType) {
            this.inputType = inputType;
        }

        public DialogInputListener getCancelListener() {
            return cancelListener;
        }

        public void setCancelListener(DialogInputListener cancelListener) {
            this.cancelListener = cancelListener;
        }

        public DialogInputListener getOkListener() {
            return okListener;
        }

        public void setOkListener(DialogInputListener okListener) {
            this.okListener = okListener;
        }
    }

    /**
     * Settings for the confirm builders. Defaults are cancelable, a visible cancel button and
     * msgGravity -1, which leaves the layout's gravity.
     */
    public static class ConfirmInfo {
        private String title;
        private String cancelString;
        private String okString;
        private DialogConfirmListener cancelListener;
        private DialogConfirmListener okListener;
        private String message;
        /**
         * Drives both setCancelable and setCanceledOnTouchOutside.
         */
        private boolean cancelable = true;
        private boolean haveCancelBtn=true;
        /**
         * -1 is the unset marker checked in showConfirmDialog0.
         */
        private int msgGravity=-1;

        public boolean isCancelable() {
            return cancelable;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Only a non-empty value replaces the ok button's layout label.
         */
        public void setOkString(String okString) {
            this.okString = okString;
        }

        public void setCancelString(String cancelString) {
            this.cancelString = cancelString;
        }

        public DialogConfirmListener getCancelListener() {
            return cancelListener;
        }

        public void setCancelListener(DialogConfirmListener cancelListener) {
            this.cancelListener = cancelListener;
        }

        public DialogConfirmListener getOkListener() {
            return okListener;
        }

        public void setOkListener(DialogConfirmListener okListener) {
            this.okListener = okListener;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isHaveCancelBtn() {
            return haveCancelBtn;
        }

        public void setHaveCancelBtn(boolean haveCancelBtn) {
            this.haveCancelBtn = haveCancelBtn;
        }

        public void setMsgGravity(int msgGravity) {
            this.msgGravity = msgGravity;
        }
    }
}
