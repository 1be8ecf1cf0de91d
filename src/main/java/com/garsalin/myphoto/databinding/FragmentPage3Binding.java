/*
 * Holds typed references to the views of the fragment_page3 layout: three buttons, two guidelines,
 * an image view, three text views and one view of unspecified class. The inflate methods build the
 * tree and hand its root to bind. bind resolves each child by id and throws on the first that is
 * absent. The fields are final and set once, so they always refer to that one tree.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class FragmentPage3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  /**
   * The root itself, assigned in bind without a lookup; getRoot returns the same object.
   */
  @NonNull
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textViewName;

  /**
   * Kept as a plain View, so any widget class under the id view is accepted without a cast.
   */
  @NonNull
  public final View view;

  private FragmentPage3Binding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Button button4, @NonNull Button button5, @NonNull ConstraintLayout frameLayout3,
      @NonNull Guideline guideline11, @NonNull Guideline guideline15,
      @NonNull ImageView imageView9, @NonNull TextView textView2, @NonNull TextView textView6,
      @NonNull TextView textViewName, @NonNull View view) {
    this.rootView = rootView;
    this.button = button;
    this.button4 = button4;
    this.button5 = button5;
    this.frameLayout3 = frameLayout3;
    this.guideline11 = guideline11;
    this.guideline15 = guideline15;
    this.imageView9 = imageView9;
    this.textView2 = textView2;
    this.textView6 = textView6;
    this.textViewName = textViewName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without container layout parameters.
   */
  @NonNull
  public static FragmentPage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root by hand, so bind works on the root and
   * not on the parent. parent must be non-null when attachToParent is true, since addView is
   * called on it.
   */
  @NonNull
  public static FragmentPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_page3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first missing child in lookup order. If button4 and textView6 are both
   * absent, id is R.id.button4 at the break. A view present under an id but of the wrong class
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentPage3Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = (Button) rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = (Button) rootView.findViewById(id);
      if (button5 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast before the guideline lookups.
      ConstraintLayout frameLayout3 = (ConstraintLayout) rootView;

      id = R.id.guideline11;
      Guideline guideline11 = (Guideline) rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = (Guideline) rootView.findViewById(id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = (ImageView) rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = (TextView) rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast here, matching the plain View field.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new FragmentPage3Binding((ConstraintLayout) rootView, button, button4, button5,
          frameLayout3, guideline11, guideline15, imageView9, textView2, textView6, textViewName,
          view);
    }
    // Converts the id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
