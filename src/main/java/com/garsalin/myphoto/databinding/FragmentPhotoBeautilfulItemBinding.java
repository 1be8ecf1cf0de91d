/*
 * Holds references to the image and text views of the fragment_photo_beautilful_item layout. Both
 * inflate methods build the tree and pass the root to bind. bind finds the two children by id and
 * throws a NullPointerException naming the first one that is missing.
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

/**
 * A {@link ViewBinding} implementation for the {@code R.layout.fragment_photo_beautilful_item}
 * resource layout file.
 */
public final class FragmentPhotoBeautilfulItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the root, so the root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoManagerItemImg;

  @NonNull
  public final TextView photoManagerItemTxt;

  private FragmentPhotoBeautilfulItemBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPhotoBeautilfulItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and attaches by hand, so bind gets the new root and not the
   * parent. parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentPhotoBeautilfulItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_beautilful_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the image first, so when both children are absent the message names
   * photo_manager_item_img. The root is cast only after both lookups succeed.
   */
  @NonNull
  public static FragmentPhotoBeautilfulItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.photo_manager_item_img;
      ImageView photoManagerItemImg = (ImageView) rootView.findViewById(id);
      if (photoManagerItemImg == null) {
        break missingId;
      }

      id = R.id.photo_manager_item_txt;
      TextView photoManagerItemTxt = (TextView) rootView.findViewById(id);
      if (photoManagerItemTxt == null) {
        break missingId;
      }

      return new FragmentPhotoBeautilfulItemBinding((ConstraintLayout) rootView,
          photoManagerItemImg, photoManagerItemTxt);
    }
    // Turns the id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
