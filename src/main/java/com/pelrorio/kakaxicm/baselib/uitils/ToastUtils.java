/*
 * Shows one short, centered toast at a time using a custom text layout, always built on the main
 * thread; calls from other threads are posted there through MainThreadUtils. The last toast is
 * held weakly, so each new one, or an explicit dismiss, first cancels the previous one.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.config.ZConfig;

import java.lang.ref.WeakReference;

public class ToastUtils {
    public static void showToast(Context context, final String text) {
        // The toast is built with the context from ZConfig; if none is available, nothing is
        // shown.
        final Context mContext = ZConfig.getContext();
        if (mContext == null)
            return;

        if (MainThreadUtils.isMainThread()) {
            showToast0(mContext, text);
        } else {
            MainThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    showToast0(mContext, text);
                }
            });
        }
    }

    /**
     * Held weakly so that this static field does not keep a finished toast alive.
     */
    private static WeakReference<Toast> showing;

    public static void dismiss() {
        if (showing != null) {
            Toast toast = showing.get();
            if (toast != null) {
                toast.cancel();
            }
            showing = null;
        }
    }

    private static void showToast0(Context context, final String text) {
        dismiss();
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The layout must contain a TextView with the id message.
        View view = View.inflate(context, R.layout.toast_text, null);
        TextView textView = (TextView) view.findViewById(R.id.message);
        textView.setText(text);
        toast.setView(view);
        toast.show();
        showing = new WeakReference<Toast>(toast);
    }
}
