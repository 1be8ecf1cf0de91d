/*
 * Binds the fragment_zjz_index_size_item_local layout, a CardView root with a ConstraintLayout, an
 * image and two text views, to typed fields. inflate creates the layout and hands its root to
 * bind. bind first casts the root, whose ID maps to courseItemCardView, and then finds each child
 * in turn. It throws on the first child it cannot find, naming that child's ID.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class FragmentZjzIndexSizeItemLocalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because the root CardView carries this ID.
   */
  @NonNull
  public final CardView courseItemCardView;

  @NonNull
  public final ConstraintLayout courseItemLayout;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView9;

  /**
   * Private, so instances come only from bind with every view present.
   */
  private FragmentZjzIndexSizeItemLocalBinding(@NonNull CardView rootView,
      @NonNull CardView courseItemCardView, @NonNull ConstraintLayout courseItemLayout,
      @NonNull ImageView imageView13, @NonNull TextView textView14, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.courseItemCardView = courseItemCardView;
    this.courseItemLayout = courseItemLayout;
    this.imageView13 = imageView13;
    this.textView14 = textView14;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZjzIndexSizeItemLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZjzIndexSizeItemLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Passing false keeps the CardView root as
    // the returned view.
    View root = inflater.inflate(R.layout.fragment_zjz_index_size_item_local, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZjzIndexSizeItemLocalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The cast runs before any id assignment. That is allowed because every break below follows
      // an assignment to id. A root that is not a CardView throws ClassCastException here.
      CardView courseItemCardView = (CardView) rootView;

      // id is set before each search, so a break leaves it naming the missing view. For example,
      // an absent textView14 leaves id equal to R.id.textView14.
      id = R.id.courseItemLayout;
      ConstraintLayout courseItemLayout = rootView.findViewById(R.id.courseItemLayout);
      if (courseItemLayout == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(R.id.imageView13);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(R.id.textView9);
      if (textView9 == null) {
        break missingId;
      }

      return new FragmentZjzIndexSizeItemLocalBinding((CardView) rootView, courseItemCardView,
          courseItemLayout, imageView13, textView14, textView9);
    }
    // getResourceName supplies the full package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
