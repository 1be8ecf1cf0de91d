/*
 * Holds references to the root and the single image view of the fragment_photo_setting_item
 * layout. The inflate methods build the tree and pass the root to bind. bind casts the root and
 * finds the image by id, throwing if it is absent.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

/**
 * A {@link ViewBinding} implementation for the {@code R.layout.fragment_photo_setting_item}
 * resource layout file.
 */
public final class FragmentPhotoSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root from getRoot; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout pSettingItem;

  @NonNull
  public final ImageView photoManagerItemImg;

  private FragmentPhotoSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pSettingItem, @NonNull ImageView photoManagerItemImg) {
    this.rootView = rootView;
    this.pSettingItem = pSettingItem;
    this.photoManagerItemImg = photoManagerItemImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root by hand, so bind gets the root itself.
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentPhotoSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required child there is no labeled block; the missing-view exception is thrown
   * directly.
   */
  @NonNull
  public static FragmentPhotoSettingItemBinding bind(@NonNull View rootView) {
    // A root of another class fails here before the image lookup.
    ConstraintLayout pSettingItem = (ConstraintLayout) rootView;

    int id = R.id.photo_manager_item_img;
    ImageView photoManagerItemImg = (ImageView) rootView.findViewById(id);
    if (photoManagerItemImg == null) {
      // Gives the id's package:id/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentPhotoSettingItemBinding((ConstraintLayout) rootView, pSettingItem,
        photoManagerItemImg);
  }
}
