/*
 * Binds the photo-size list item layout to typed fields. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind looks up the image and text children by id and stores
 * them, with the ConstraintLayout root, in final fields. Callers read those public fields after
 * construction, and instances share no state.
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
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class FragmentPhotoSizeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoManagerItemImg;

  @NonNull
  public final TextView photoManagerItemTxt;

  private FragmentPhotoSizeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoManagerItemImg, @NonNull TextView photoManagerItemTxt) {
    this.rootView = rootView;
    this.photoManagerItemImg = photoManagerItemImg;
    this.photoManagerItemTxt = photoManagerItemTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent without adding the view. Adding happens below only when attachToParent is true, and
    // then parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_photo_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoSizeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.photo_manager_item_img;
      ImageView photoManagerItemImg = rootView.findViewById(id);
      if (photoManagerItemImg == null) {
        break missingId;
      }

      id = R.id.photo_manager_item_txt;
      TextView photoManagerItemTxt = rootView.findViewById(id);
      if (photoManagerItemTxt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after both children were found.
      return new FragmentPhotoSizeItemBinding((ConstraintLayout) rootView, photoManagerItemImg,
          photoManagerItemTxt);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. For
    // example, if the image exists but the text does not, id is R.id.photo_manager_item_txt.
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
