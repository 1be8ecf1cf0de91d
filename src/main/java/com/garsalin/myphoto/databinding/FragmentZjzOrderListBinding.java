/*
 * Holds typed references to the views of the fragment_zjz_order_list layout, built by inflate or
 * directly by bind, as in the other bindings. bind checks each required id in turn and throws on
 * the first one that is missing. The view under the toolbar id is not stored as a View. It is
 * wrapped in its own FragmentTitleBarBinding, so callers reach that part of the screen through a
 * nested binding object.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class FragmentZjzOrderListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline41;

    @NonNull
    public final LinearLayout noOrderWarp;

    @NonNull
    public final TextView oiBtnPrint;

    /**
     * This is a nested binding built from the view found under R.id.toolbar, not that View itself.
     */
    @NonNull
    public final FragmentTitleBarBinding toolbar;

    @NonNull
    public final RecyclerView zjzOrderListRecyclerView;

    @NonNull
    public final SwipeRefreshLayout zjzSwipeRefreshOrderList;

    private FragmentZjzOrderListBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline41,
            @NonNull LinearLayout noOrderWarp, @NonNull TextView oiBtnPrint,
            @NonNull FragmentTitleBarBinding toolbar, @NonNull RecyclerView zjzOrderListRecyclerView,
            @NonNull SwipeRefreshLayout zjzSwipeRefreshOrderList) {
        this.rootView = rootView;
        this.guideline41 = guideline41;
        this.noOrderWarp = noOrderWarp;
        this.oiBtnPrint = oiBtnPrint;
        this.toolbar = toolbar;
        this.zjzOrderListRecyclerView = zjzOrderListRecyclerView;
        this.zjzSwipeRefreshOrderList = zjzSwipeRefreshOrderList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZjzOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null. Otherwise parent serves only to resolve
     * the root's layout attributes during inflation.
     */
    @NonNull
    public static FragmentZjzOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_zjz_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZjzOrderListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.guideline41;
            Guideline guideline41 = rootView.findViewById(R.id.guideline41);
            if (guideline41 == null) {
                break missingId;
            }

            id = R.id.noOrderWarp;
            LinearLayout noOrderWarp = rootView.findViewById(R.id.noOrderWarp);
            if (noOrderWarp == null) {
                break missingId;
            }

            id = R.id.oiBtnPrint;
            TextView oiBtnPrint = rootView.findViewById(R.id.oiBtnPrint);
            if (oiBtnPrint == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a plain View only so it can be wrapped by FragmentTitleBarBinding.bind.
            // The null check must come first so that bind never receives null.
            View toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // This call is not caught, so any exception thrown by FragmentTitleBarBinding.bind
            // passes straight out of this method.
            FragmentTitleBarBinding binding_toolbar = FragmentTitleBarBinding.bind(toolbar);

            id = R.id.zjzOrderListRecyclerView;
            RecyclerView zjzOrderListRecyclerView = rootView.findViewById(R.id.zjzOrderListRecyclerView);
            if (zjzOrderListRecyclerView == null) {
                break missingId;
            }

            id = R.id.zjzSwipeRefreshOrderList;
            SwipeRefreshLayout zjzSwipeRefreshOrderList = rootView.findViewById(R.id.zjzSwipeRefreshOrderList);
            if (zjzSwipeRefreshOrderList == null) {
                break missingId;
            }

            // The only check that rootView is a ConstraintLayout is this cast. It runs after every
            // lookup has passed and throws ClassCastException if the root has another type.
            return new FragmentZjzOrderListBinding((ConstraintLayout) rootView, guideline41, noOrderWarp, oiBtnPrint,
                    binding_toolbar, zjzOrderListRecyclerView, zjzSwipeRefreshOrderList);
        }
        // The message carries the full resource name, e.g. "com.garsalin.myphoto:id/oiBtnPrint".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind returns either a fully populated binding or nothing at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
