/*
 * Maps the fragment_zjz_useragree layout onto typed fields: two guidelines, a text view and a
 * nested title-bar binding. inflate produces the view tree and forwards its root to bind, where
 * each child is looked up by id in a fixed order. A single missing child stops binding with a
 * NullPointerException naming it, so no half-filled object is ever returned. getRoot hands back
 * the top ConstraintLayout for use as the fragment's content view.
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
 * 用户协议界面
 */
public final class FragmentZjzUseragreeBinding implements ViewBinding {
    /**
     * Returned by getRoot; held as ConstraintLayout because bind casts the incoming view, which
     * throws ClassCastException for any other root type.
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
     * Wraps the toolbar child in FragmentTitleBarBinding so the title bar's own views are accessed
     * through that object.
     */
    @NonNull
    public final FragmentTitleBarBinding toolbar;

    private FragmentZjzUseragreeBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentZjzUseragreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the parent still supplies layout params, then adds the root manually
     * when asked; a true flag with a null parent throws at addView.
     */
    @NonNull
    public static FragmentZjzUseragreeBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_zjz_useragree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZjzUseragreeBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each search means a break leaves it at the first view not found, for
        // example R.id.textView38 if both guidelines exist but that text view does not.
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
            // Only reached after the toolbar view is found non-null, so the nested binding is
            // built from an existing view.
            FragmentTitleBarBinding binding_toolbar = FragmentTitleBarBinding.bind(toolbar);

            return new FragmentZjzUseragreeBinding((ConstraintLayout) rootView, guideline44,
                    guideline49, textView38, binding_toolbar);
        }
        // Converts the failing id into its full resource name so the exception shows which
        // required view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
