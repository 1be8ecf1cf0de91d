/*
 * Connects the fragment_zjz_setting layout to typed fields for its button, two guidelines, root
 * container and title bar. inflate creates the view tree and passes its root to bind, which checks
 * each required child in turn and builds the object through the private constructor only when all
 * are present. The first missing child ends binding with a NullPointerException carrying its
 * resource name. The root container is exposed twice, once through getRoot and once as
 * fragmentZjzSetting.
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
 * 设置界面
 */
public final class FragmentZjzSettingBinding implements ViewBinding {
    /**
     * Top of the view tree; bind casts the passed view to ConstraintLayout, so any other root type
     * fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView button9;

    /**
     * Same object as rootView: bind takes it directly from the root instead of searching, so it
     * can never be the missing view.
     */
    @NonNull
    public final ConstraintLayout fragmentZjzSetting;

    @NonNull
    public final Guideline guideline21;

    @NonNull
    public final Guideline guideline42;

    @NonNull
    public final FragmentTitleBarBinding toolbar;

    private FragmentZjzSettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button9,
                                      @NonNull ConstraintLayout fragmentZjzSetting, @NonNull Guideline guideline21,
                                      @NonNull Guideline guideline42, @NonNull FragmentTitleBarBinding toolbar) {
        this.rootView = rootView;
        this.button9 = button9;
        this.fragmentZjzSetting = fragmentZjzSetting;
        this.guideline21 = guideline21;
        this.guideline42 = guideline42;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZjzSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating without attaching lets the parent provide layout params while this method controls
     * the add; attachToParent true needs a non-null parent or addView throws.
     */
    @NonNull
    public static FragmentZjzSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_zjz_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZjzSettingBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so after a break it names the first absent view, for
        // example R.id.guideline21 when button9 exists but that guideline does not.
        missingId:
        {
            id = R.id.button9;
            TextView button9 = rootView.findViewById(id);
            if (button9 == null) {
                break missingId;
            }

            // No lookup or null check is needed because the root view always exists at this point.
            ConstraintLayout fragmentZjzSetting = (ConstraintLayout) rootView;

            id = R.id.guideline21;
            Guideline guideline21 = rootView.findViewById(id);
            if (guideline21 == null) {
                break missingId;
            }

            id = R.id.guideline42;
            Guideline guideline42 = rootView.findViewById(id);
            if (guideline42 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Built only after the toolbar view is confirmed non-null, so the nested binding never
            // receives a missing view.
            FragmentTitleBarBinding binding_toolbar = FragmentTitleBarBinding.bind(toolbar);

            return new FragmentZjzSettingBinding((ConstraintLayout) rootView, button9,
                    fragmentZjzSetting, guideline21, guideline42, binding_toolbar);
        }
        // The resource name of the last id tried becomes the exception message, telling which
        // required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
