/*
 * Holds typed references to the views of the fragment_zjz_me layout, so callers reach each view
 * through a final field instead of repeated lookups. The inflate overloads create the layout and
 * pass its root to bind. Callers can also pass an existing root straight to bind. bind resolves
 * each required child id in a fixed order and builds an instance only when all of them are
 * present; otherwise it throws, naming the first id it could not find. The root itself also serves
 * as the indexDialog field, so both names refer to one ConstraintLayout.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

/**
 * Only bind can create instances, because the constructor is private. Every field is final and is
 * set once, at bind time, to the view found then.
 */
public final class FragmentZjzMeBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind passes this same object in as indexDialog.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field and each Guideline, ImageView, TextView, View and FrameLayout field below holds
     * the child found under the id of the same name. None of them is null once bind has returned.
     */
    @NonNull
    public final Guideline guideline16;

    @NonNull
    public final Guideline guideline17;

    @NonNull
    public final Guideline guideline37;

    @NonNull
    public final Guideline guideline38;

    @NonNull
    public final Guideline guideline39;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView imageView22;

    @NonNull
    public final ImageView imageView23;

    @NonNull
    public final ImageView imageView24;

    @NonNull
    public final ImageView imageView25;

    @NonNull
    public final ImageView imageView26;

    @NonNull
    public final ImageView imageView27;

    /**
     * This is not a child lookup: bind assigns the root view itself here, so indexDialog and
     * getRoot() are the same object.
     */
    @NonNull
    public final ConstraintLayout indexDialog;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final TextView textView25;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView textView27;

    @NonNull
    public final TextView textView28;

    @NonNull
    public final TextView textView29;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final View view10;

    @NonNull
    public final View view11;

    @NonNull
    public final View view2;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    @NonNull
    public final View view6;

    @NonNull
    public final View view7;

    @NonNull
    public final View view8;

    @NonNull
    public final View view9;

    /**
     * wexinBtn and wxFriends are looked up last, so a layout that lacks either one fails only
     * after every earlier id has been found.
     */
    @NonNull
    public final FrameLayout wexinBtn;

    @NonNull
    public final FrameLayout wxFriends;

    /**
     * This constructor only stores the references and does no checks. It relies on bind having
     * confirmed each argument is non-null before calling it.
     */
    private FragmentZjzMeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline16,
            @NonNull Guideline guideline17, @NonNull Guideline guideline37, @NonNull Guideline guideline38,
            @NonNull Guideline guideline39, @NonNull ImageView imageView10, @NonNull ImageView imageView22,
            @NonNull ImageView imageView23, @NonNull ImageView imageView24, @NonNull ImageView imageView25,
            @NonNull ImageView imageView26, @NonNull ImageView imageView27,
            @NonNull ConstraintLayout indexDialog, @NonNull TextView textView23,
            @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView26,
            @NonNull TextView textView27, @NonNull TextView textView28, @NonNull TextView textView29,
            @NonNull TextView textView5, @NonNull TextView textView7, @NonNull TextView textView8,
            @NonNull View view10, @NonNull View view11, @NonNull View view2, @NonNull View view4,
            @NonNull View view5, @NonNull View view6, @NonNull View view7, @NonNull View view8,
            @NonNull View view9, @NonNull FrameLayout wexinBtn, @NonNull FrameLayout wxFriends) {
        this.rootView = rootView;
        this.guideline16 = guideline16;
        this.guideline17 = guideline17;
        this.guideline37 = guideline37;
        this.guideline38 = guideline38;
        this.guideline39 = guideline39;
        this.imageView10 = imageView10;
        this.imageView22 = imageView22;
        this.imageView23 = imageView23;
        this.imageView24 = imageView24;
        this.imageView25 = imageView25;
        this.imageView26 = imageView26;
        this.imageView27 = imageView27;
        this.indexDialog = indexDialog;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView5 = textView5;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.view10 = view10;
        this.view11 = view11;
        this.view2 = view2;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
        this.wexinBtn = wexinBtn;
        this.wxFriends = wxFriends;
    }

    /**
     * Returns the object bind received, typed as a ConstraintLayout by the cast bind performs.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes get no container to resolve against
     * and the root stays unattached. The caller must add it to a view hierarchy itself.
     */
    @NonNull
    public static FragmentZjzMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it lets LayoutInflater resolve the root's layout attributes against
     * it; attaching happens separately below. If attachToParent is true, parent must be non-null,
     * or parent.addView throws a NullPointerException.
     */
    @NonNull
    public static FragmentZjzMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root; with true,
        // LayoutInflater would return parent, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.fragment_zjz_me, parent, false);
        if (attachToParent) {
            // Adding the view only after inflation keeps root pointing at the layout itself. The
            // view is appended after parent's existing children.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout. The cast that builds indexDialog throws
     * ClassCastException once the twelve lookups before it have passed. Lookups stop at the first
     * null, so when several ids are missing only the earliest one in this order is reported.
     */
    @NonNull
    public static FragmentZjzMeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Every break here skips the return and goes to the throw after the block, with id holding
        // the id last tried. For example, if guideline16 and guideline17 are found but guideline37
        // is not, id is R.id.guideline37 when the break runs.
        missingId: {
            id = R.id.guideline16;
            // findViewById checks rootView and all of its descendants, so a match anywhere in the
            // tree counts. If an id appears more than once, the first match the search reaches is
            // used.
            Guideline guideline16 = rootView.findViewById(R.id.guideline16);
            if (guideline16 == null) {
                break missingId;
            }

            id = R.id.guideline17;
            Guideline guideline17 = rootView.findViewById(R.id.guideline17);
            if (guideline17 == null) {
                break missingId;
            }

            id = R.id.guideline37;
            Guideline guideline37 = rootView.findViewById(R.id.guideline37);
            if (guideline37 == null) {
                break missingId;
            }

            id = R.id.guideline38;
            Guideline guideline38 = rootView.findViewById(R.id.guideline38);
            if (guideline38 == null) {
                break missingId;
            }

            id = R.id.guideline39;
            Guideline guideline39 = rootView.findViewById(R.id.guideline39);
            if (guideline39 == null) {
                break missingId;
            }

            id = R.id.imageView10;
            ImageView imageView10 = rootView.findViewById(R.id.imageView10);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.imageView22;
            ImageView imageView22 = rootView.findViewById(R.id.imageView22);
            if (imageView22 == null) {
                break missingId;
            }

            id = R.id.imageView23;
            ImageView imageView23 = rootView.findViewById(R.id.imageView23);
            if (imageView23 == null) {
                break missingId;
            }

            id = R.id.imageView24;
            ImageView imageView24 = rootView.findViewById(R.id.imageView24);
            if (imageView24 == null) {
                break missingId;
            }

            id = R.id.imageView25;
            ImageView imageView25 = rootView.findViewById(R.id.imageView25);
            if (imageView25 == null) {
                break missingId;
            }

            id = R.id.imageView26;
            ImageView imageView26 = rootView.findViewById(R.id.imageView26);
            if (imageView26 == null) {
                break missingId;
            }

            id = R.id.imageView27;
            ImageView imageView27 = rootView.findViewById(R.id.imageView27);
            if (imageView27 == null) {
                break missingId;
            }

            // No lookup or null check is needed here because the root is this view. The cast
            // throws ClassCastException if the root is some other type.
            ConstraintLayout indexDialog = (ConstraintLayout) rootView;

            id = R.id.textView23;
            TextView textView23 = rootView.findViewById(R.id.textView23);
            if (textView23 == null) {
                break missingId;
            }

            id = R.id.textView24;
            TextView textView24 = rootView.findViewById(R.id.textView24);
            if (textView24 == null) {
                break missingId;
            }

            id = R.id.textView25;
            TextView textView25 = rootView.findViewById(R.id.textView25);
            if (textView25 == null) {
                break missingId;
            }

            id = R.id.textView26;
            TextView textView26 = rootView.findViewById(R.id.textView26);
            if (textView26 == null) {
                break missingId;
            }

            id = R.id.textView27;
            TextView textView27 = rootView.findViewById(R.id.textView27);
            if (textView27 == null) {
                break missingId;
            }

            id = R.id.textView28;
            TextView textView28 = rootView.findViewById(R.id.textView28);
            if (textView28 == null) {
                break missingId;
            }

            id = R.id.textView29;
            TextView textView29 = rootView.findViewById(R.id.textView29);
            if (textView29 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = rootView.findViewById(R.id.textView5);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = rootView.findViewById(R.id.textView7);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = rootView.findViewById(R.id.textView8);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.view10;
            View view10 = rootView.findViewById(R.id.view10);
            if (view10 == null) {
                break missingId;
            }

            id = R.id.view11;
            View view11 = rootView.findViewById(R.id.view11);
            if (view11 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(R.id.view2);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = rootView.findViewById(R.id.view4);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = rootView.findViewById(R.id.view5);
            if (view5 == null) {
                break missingId;
            }

            id = R.id.view6;
            View view6 = rootView.findViewById(R.id.view6);
            if (view6 == null) {
                break missingId;
            }

            id = R.id.view7;
            View view7 = rootView.findViewById(R.id.view7);
            if (view7 == null) {
                break missingId;
            }

            id = R.id.view8;
            View view8 = rootView.findViewById(R.id.view8);
            if (view8 == null) {
                break missingId;
            }

            id = R.id.view9;
            View view9 = rootView.findViewById(R.id.view9);
            if (view9 == null) {
                break missingId;
            }

            id = R.id.wexinBtn;
            FrameLayout wexinBtn = rootView.findViewById(R.id.wexinBtn);
            if (wexinBtn == null) {
                break missingId;
            }

            // This is the last lookup. Getting past its check means every one of the 29 child ids
            // was found.
            id = R.id.wxFriends;
            FrameLayout wxFriends = rootView.findViewById(R.id.wxFriends);
            if (wxFriends == null) {
                break missingId;
            }

            // The root is cast again for the rootView field, so rootView and indexDialog end up
            // the same object. Arguments must stay in the constructor's order: many neighbouring
            // parameters share a type, and a swap would still compile.
            return new FragmentZjzMeBinding((ConstraintLayout) rootView, guideline16, guideline17, guideline37,
                    guideline38, guideline39, imageView10, imageView22, imageView23, imageView24, imageView25,
                    imageView26, imageView27, indexDialog, textView23, textView24, textView25, textView26,
                    textView27, textView28, textView29, textView5, textView7, textView8, view10, view11, view2,
                    view4, view5, view6, view7, view8, view9, wexinBtn, wxFriends);
        }
        // getResourceName gives the full "package:type/entry" name. For example, a missing
        // guideline16 yields "Missing required view with ID: com.garsalin.myphoto:id/guideline16".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means a caller gets either a complete binding
        // or an exception, never a partly filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
