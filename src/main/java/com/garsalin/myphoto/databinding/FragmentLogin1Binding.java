/*
 * Binds the fragment_login1 layout to final fields: the ConstraintLayout root, exposed again as
 * frameLayout4, plus six guidelines, three images and three text views. bind casts the root for
 * frameLayout4 first, then searches for the twelve children by id in a fixed order. It either
 * constructs the object through the private constructor or throws naming the first id it could not
 * find. Both inflate overloads inflate the layout detached and end in bind, attaching to a parent
 * by hand only on request.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class FragmentLogin1Binding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object is also stored in frameLayout4.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root view here, so frameLayout4 == getRoot() for every
   * instance.
   */
  @NonNull
  public final ConstraintLayout frameLayout4;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline24;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline26;

  @NonNull
  public final Guideline guideline27;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageViewWx;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView4;

  /**
   * Private; only bind calls it, with the root and the twelve references it has checked.
   */
  private FragmentLogin1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout4, @NonNull Guideline guideline13,
      @NonNull Guideline guideline14, @NonNull Guideline guideline24, @NonNull Guideline guideline25,
      @NonNull Guideline guideline26, @NonNull Guideline guideline27, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imageViewWx, @NonNull TextView textView21,
      @NonNull TextView textView22, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.frameLayout4 = frameLayout4;
    this.guideline13 = guideline13;
    this.guideline14 = guideline14;
    this.guideline24 = guideline24;
    this.guideline25 = guideline25;
    this.guideline26 = guideline26;
    this.guideline27 = guideline27;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageViewWx = imageViewWx;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogin1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not the parent, is returned. parent still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_login1, parent, false);
    // With attachToParent true and parent null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogin1Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Taken from the root without a lookup. This cast precedes every search, so a
      // non-ConstraintLayout root fails with ClassCastException before any missing-view report.
      ConstraintLayout frameLayout4 = (ConstraintLayout) rootView;

      // Checks run through the guidelines, then the images, then the text views. If guideline27
      // and textView4 are both absent, id stops at R.id.guideline27 and only that name is
      // reported.
      id = R.id.guideline13;
      Guideline guideline13 = rootView.findViewById(id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = rootView.findViewById(id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline24;
      Guideline guideline24 = rootView.findViewById(id);
      if (guideline24 == null) {
        break missingId;
      }

      id = R.id.guideline25;
      Guideline guideline25 = rootView.findViewById(id);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.guideline26;
      Guideline guideline26 = rootView.findViewById(id);
      if (guideline26 == null) {
        break missingId;
      }

      id = R.id.guideline27;
      Guideline guideline27 = rootView.findViewById(id);
      if (guideline27 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageViewWx;
      ImageView imageViewWx = rootView.findViewById(id);
      if (imageViewWx == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; rootView appears twice, as the root and
      // as frameLayout4.
      return new FragmentLogin1Binding((ConstraintLayout) rootView, frameLayout4, guideline13,
          guideline14, guideline24, guideline25, guideline26, guideline27, imageView7, imageView8,
          imageViewWx, textView21, textView22, textView4);
    }
    // Only reached by a break, with id holding the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
