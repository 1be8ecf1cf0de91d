/*
 * Drives an overlay container found inside a given view, switching between a loading pane with an
 * optional icon and an error pane with text and icon. setLoading and setError both show the
 * container and pick one pane, while setVisible(false) hides it. Taps on the error pane go to the
 * empty listener if set, otherwise to the reload listener.
 */
package com.pelrorio.kakaxicm.baselib.ui.fragment;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.uitils.StringUtils;

public class LoadingAndErrorPresenter {
    private View root;
    private View loadingContent;
    private View errorContent;
    protected TextView errorTxt;
    protected ImageView errorIcon;

    private TextView loadingText;
    private ImageView loadingIcon;

    private View.OnClickListener reloadListener;
    private View.OnClickListener emptyListener;
    private Throwable throwable;


    /**
     * The given view must contain the container, and the container must hold its loading and error
     * panes with their text and image children; a missing id yields null and the following lookups
     * fail.
     */
    public LoadingAndErrorPresenter(View view) {
        root = view.findViewById(R.id.core_loading_container_view);
        loadingContent = root.findViewById(R.id.core__loading_content);
        errorContent = root.findViewById(R.id.core_error_content);
        errorTxt = (TextView) errorContent.findViewById(R.id.tv_error_tip);
        errorIcon = (ImageView) errorContent.findViewById(R.id.iv_error_img);

        loadingText = (TextView) loadingContent.findViewById(R.id.net_loading_tv);
        loadingIcon = (ImageView) loadingContent.findViewById(R.id.loading_icon);

        errorContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty listener takes priority; with neither listener set, a tap does
                // nothing.
                if (emptyListener != null) {
                    emptyListener.onClick(v);
                } else if (reloadListener != null) {
                    if (isNeedToLogin()) {
                        reloadListener.onClick(v);
                    } else {
                        reloadListener.onClick(v);
                    }

                }
            }
        });
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setReLoadingListener(View.OnClickListener listener) {
        reloadListener = listener;
    }

    public void setEmptyListener(View.OnClickListener listener) {
        emptyListener = listener;
    }

    /**
     * Hiding also hides the loading icon.
     */
    public void setVisible(boolean visible) {
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            toStatic();
        }
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setError(String errorMsgAfterHtml, int iconRes) {
        setVisible(true);
        loadingContent.setVisibility(View.GONE);
        errorContent.setVisibility(View.VISIBLE);
        // The text goes through Html.fromHtml, so markup such as a <br/> becomes a line break.
        errorTxt.setText(Html.fromHtml(errorMsgAfterHtml));
        // A zero or negative resource keeps the previously set image.
        if (iconRes > 0) {
            errorIcon.setImageResource(iconRes);
        }
        toStatic();
    }

    public void setLoading(String loadingTxt) {
        setVisible(true);
        loadingContent.setVisibility(View.VISIBLE);
        errorContent.setVisibility(View.GONE);
        // Text that fails StringUtils.isNotEmpty keeps the previous label.
        if (StringUtils.isNotEmpty(loadingTxt)) {
            loadingText.setText(loadingTxt);
        }
        toAnimate();
    }


    private void toStatic() {
        loadingIcon.setVisibility(View.GONE);
    }

    private void toAnimate() {
        loadingIcon.setVisibility(View.VISIBLE);
    }

    private boolean isNeedToLogin() {
        return false;
    }
}
