/*
 * Binds the fragment_zjz_index_course_item layout, whose root is a ConstraintLayout, to typed
 * fields. Either inflate overload inflates that layout and passes the root to bind. bind finds the
 * two guidelines, the image and the two text views in a fixed order and throws on the first one
 * that is absent. The root's own ID maps to zjzIndexCourseItem, so that field and getRoot return
 * the same object.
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

public final class FragmentZjzIndexCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final Guideline guideline34;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  /**
   * Same object as rootView, because the root view carries this ID.
   */
  @NonNull
  public final ConstraintLayout zjzIndexCourseItem;

  /**
   * Private, so only bind creates instances, after it has checked every child.
   */
  private FragmentZjzIndexCourseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline20, @NonNull Guideline guideline34,
      @NonNull ImageView imageView30, @NonNull TextView textView32, @NonNull TextView textView33,
      @NonNull ConstraintLayout zjzIndexCourseItem) {
    this.rootView = rootView;
    this.guideline20 = guideline20;
    this.guideline34 = guideline34;
    this.imageView30 = imageView30;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.zjzIndexCourseItem = zjzIndexCourseItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZjzIndexCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZjzIndexCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, comes back. parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_zjz_index_course_item, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZjzIndexCourseItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so a break carries the ID of the view just
      // found missing out of the block.
      id = R.id.guideline20;
      Guideline guideline20 = rootView.findViewById(R.id.guideline20);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.guideline34;
      Guideline guideline34 = rootView.findViewById(R.id.guideline34);
      if (guideline34 == null) {
        break missingId;
      }

      id = R.id.imageView30;
      ImageView imageView30 = rootView.findViewById(R.id.imageView30);
      if (imageView30 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(R.id.textView32);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = rootView.findViewById(R.id.textView33);
      if (textView33 == null) {
        break missingId;
      }

      // No lookup is needed because this ID belongs to the root itself. A root of another type
      // throws ClassCastException.
      ConstraintLayout zjzIndexCourseItem = (ConstraintLayout) rootView;

      return new FragmentZjzIndexCourseItemBinding((ConstraintLayout) rootView, guideline20,
          guideline34, imageView30, textView32, textView33, zjzIndexCourseItem);
    }
    // getResourceName gives the full resource name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
