/*
 * Binds the layout_refresh_footer layout, a progress bar and a text view inside a
 * ConstraintLayout, to typed fields. inflate builds the tree and passes its root to bind, which
 * finds both children by id and fails with a NullPointerException naming the first one that is
 * missing.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

/**
 * 上拉刷新加载时的展示界面
 */
public final class LayoutRefreshFooterBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to ConstraintLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar moreLoadingProgressBar;

    @NonNull
    public final TextView moreLoadingTxt;

    private LayoutRefreshFooterBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ProgressBar moreLoadingProgressBar,
                                       @NonNull TextView moreLoadingTxt) {
        this.rootView = rootView;
        this.moreLoadingProgressBar = moreLoadingProgressBar;
        this.moreLoadingTxt = moreLoadingTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating detached lets the parent give layout params without adding twice; attachToParent
     * true with a null parent throws at addView.
     */
    @NonNull
    public static LayoutRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_refresh_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRefreshFooterBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it at the missing view,
        // moreLoadingProgressBar being checked before moreLoadingTxt.
        missingId:
        {
            id = R.id.moreLoadingProgressBar;
            ProgressBar moreLoadingProgressBar = rootView.findViewById(id);
            if (moreLoadingProgressBar == null) {
                break missingId;
            }

            id = R.id.moreLoadingTxt;
            TextView moreLoadingTxt = rootView.findViewById(id);
            if (moreLoadingTxt == null) {
                break missingId;
            }

            // Reached only when both children were found, so both fields of the result are
            // non-null.
            return new LayoutRefreshFooterBinding((ConstraintLayout) rootView,
                    moreLoadingProgressBar, moreLoadingTxt);
        }
        // Turns the failing id into its resource name for the exception message; an id unknown to
        // these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
