/*
 * Binds the fragment_zjz_index_size_item layout, a CardView root holding an image and a
 * ShimmerLayout, to typed fields. inflate builds the layout and passes the root to bind. bind
 * checks for the image first and then the ShimmerLayout, throwing with the first missing ID. The
 * root's own ID maps to indexSizeCardView.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentZjzIndexSizeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView12;

  /**
   * Same object as rootView, because the root CardView carries this ID.
   */
  @NonNull
  public final CardView indexSizeCardView;

  /**
   * A view type from the imported io.supercharge.shimmerlayout package, required like the others.
   */
  @NonNull
  public final ShimmerLayout shimmerLayoutCell;

  private FragmentZjzIndexSizeItemBinding(@NonNull CardView rootView,
      @NonNull ImageView imageView12, @NonNull CardView indexSizeCardView,
      @NonNull ShimmerLayout shimmerLayoutCell) {
    this.rootView = rootView;
    this.imageView12 = imageView12;
    this.indexSizeCardView = indexSizeCardView;
    this.shimmerLayoutCell = shimmerLayoutCell;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZjzIndexSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZjzIndexSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CardView root is returned rather than parent.
    View root = inflater.inflate(R.layout.fragment_zjz_index_size_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZjzIndexSizeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageView12;
      ImageView imageView12 = rootView.findViewById(R.id.imageView12);
      if (imageView12 == null) {
        break missingId;
      }

      // Taken by casting because the ID is on the root. id is not updated here, since no lookup
      // can fail.
      CardView indexSizeCardView = (CardView) rootView;

      id = R.id.shimmerLayoutCell;
      ShimmerLayout shimmerLayoutCell = rootView.findViewById(R.id.shimmerLayoutCell);
      if (shimmerLayoutCell == null) {
        break missingId;
      }

      return new FragmentZjzIndexSizeItemBinding((CardView) rootView, imageView12, indexSizeCardView,
          shimmerLayoutCell);
    }
    // getResourceName converts the ID into the full name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
