package com.pelrorio.kakaxicm.baselib.uitils;

import android.app.ProgressDialog;
import android.content.Context;

public class UIUtils {
    /** Shows a waiting dialog with text, which the caller dismisses. */
    public static ProgressDialog showWaiting(Context context, String text) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
