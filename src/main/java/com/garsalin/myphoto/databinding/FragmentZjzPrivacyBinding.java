/*
 * Binds the views of the fragment_zjz_privacy layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which finds each required child by id and passes them all to the
 * private constructor. If any child is missing, bind throws a NullPointerException naming that id,
 * so a caller gets either a fully filled object or none. The toolbar child is wrapped in its own
 * FragmentTitleBarBinding rather than kept as a plain view.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

/**
 * 隐私协议界面
 */
public final class FragmentZjzPrivacyBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind casts the given view to
     * ConstraintLayout, so the layout's top element must be one or the cast throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline44;

    @NonNull
    public final Guideline guideline49;

    @NonNull
    public final TextView textView38;

    /**
     * Nested binding built from the toolbar child, so the views inside the title bar are reached
     * through this object instead of being looked up here.
     */
    @NonNull
    public final FragmentTitleBarBinding toolbar;

    private FragmentZjzPrivacyBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull Guideline guideline44, @NonNull Guideline guideline49,
                                      @NonNull TextView textView38, @NonNull FragmentTitleBarBinding toolbar) {
        this.rootView = rootView;
        this.guideline44 = guideline44;
        this.guideline49 = guideline49;
        this.textView38 = textView38;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZjzPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToParent false so the parent only supplies layout params,
     * then added by hand; passing true with a null parent fails at addView with a
     * NullPointerException.
     */
    @NonNull
    public static FragmentZjzPrivacyBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_zjz_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZjzPrivacyBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so breaking out of this block leaves id set to
        // the first view not found; lookups run in field order.
        missingId:
        {
            id = R.id.guideline44;
            Guideline guideline44 = rootView.findViewById(id);
            if (guideline44 == null) {
                break missingId;
            }

            id = R.id.guideline49;
            Guideline guideline49 = rootView.findViewById(id);
            if (guideline49 == null) {
                break missingId;
            }

            id = R.id.textView38;
            TextView textView38 = rootView.findViewById(id);
            if (textView38 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            FragmentTitleBarBinding binding_toolbar = FragmentTitleBarBinding.bind(toolbar);

            return new FragmentZjzPrivacyBinding((ConstraintLayout) rootView, guideline44,
                    guideline49, textView38, binding_toolbar);
        }
        // getResourceName turns the failing id into its full resource name for the message; it
        // throws Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
