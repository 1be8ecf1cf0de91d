/*
 * Attaches typed fields to the views of the index_privacy_dialog layout: two action text views,
 * their enclosing FrameLayout, two text views, an inner ConstraintLayout and the root. inflate
 * creates the tree and passes its root to bind, which looks up six children by id in a fixed order
 * and constructs the object only when all are found. The first absent child aborts with a
 * NullPointerException naming its resource. The root appears both as the value of getRoot and as
 * the indexDialog field.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

/**
 * 隐私协议声明界面
 */
public final class IndexPrivacyDialogBinding implements ViewBinding {
    /**
     * Top of the dialog's view tree; bind casts the given view to ConstraintLayout, so a different
     * root type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bottomButton;

    @NonNull
    public final TextView buttonNo;

    @NonNull
    public final TextView buttonYes;

    @NonNull
    public final TextView dialogtextView;

    /**
     * Same object as rootView, taken from the root rather than looked up, so it is never reported
     * missing.
     */
    @NonNull
    public final ConstraintLayout indexDialog;

    @NonNull
    public final ConstraintLayout privacyContent;

    @NonNull
    public final TextView textView15;

    private IndexPrivacyDialogBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull FrameLayout bottomButton, @NonNull TextView buttonNo,
                                      @NonNull TextView buttonYes, @NonNull TextView dialogtextView,
                                      @NonNull ConstraintLayout indexDialog, @NonNull ConstraintLayout privacyContent,
                                      @NonNull TextView textView15) {
        this.rootView = rootView;
        this.bottomButton = bottomButton;
        this.buttonNo = buttonNo;
        this.buttonYes = buttonYes;
        this.dialogtextView = dialogtextView;
        this.indexDialog = indexDialog;
        this.privacyContent = privacyContent;
        this.textView15 = textView15;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndexPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached so the parent provides layout params, then added
     * explicitly when requested; requesting attachment with a null parent throws a
     * NullPointerException at addView.
     */
    @NonNull
    public static IndexPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.index_privacy_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndexPrivacyDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order bottom_button, button_no, button_yes, dialogtextView,
        // privacy_content, textView15, with id set before each, so if button_yes is absent the
        // message names it even when later views are also missing.
        missingId:
        {
            id = R.id.bottom_button;
            FrameLayout bottomButton = rootView.findViewById(id);
            if (bottomButton == null) {
                break missingId;
            }

            id = R.id.button_no;
            TextView buttonNo = rootView.findViewById(id);
            if (buttonNo == null) {
                break missingId;
            }

            id = R.id.button_yes;
            TextView buttonYes = rootView.findViewById(id);
            if (buttonYes == null) {
                break missingId;
            }

            id = R.id.dialogtextView;
            TextView dialogtextView = rootView.findViewById(id);
            if (dialogtextView == null) {
                break missingId;
            }

            // The root needs no null check because it was passed in; only its type matters,
            // enforced by this cast.
            ConstraintLayout indexDialog = (ConstraintLayout) rootView;

            id = R.id.privacy_content;
            ConstraintLayout privacyContent = rootView.findViewById(id);
            if (privacyContent == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = rootView.findViewById(id);
            if (textView15 == null) {
                break missingId;
            }

            // The constructor is reached only when all six lookups succeeded, so every field of
            // the result is non-null.
            return new IndexPrivacyDialogBinding((ConstraintLayout) rootView, bottomButton, buttonNo,
                    buttonYes, dialogtextView, indexDialog, privacyContent, textView15);
        }
        // The id left by the break becomes a full resource name, identifying which required view
        // the dialog layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
