/*
 * Holds references to the root, image and text views of the fragment_photo_setting_item2 layout.
 * The inflate methods build the tree and pass its root to bind. bind casts the root into
 * pSettingItemTwo and finds the two children by id, throwing if either is missing.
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
 * A {@link ViewBinding} implementation for the {@code R.layout.fragment_photo_setting_item2}
 * resource layout file.
 */
public final class FragmentPhotoSettingItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind takes it from the root rather than by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout pSettingItemTwo;

  @NonNull
  public final ImageView photoManagerItemImg;

  @NonNull
  public final TextView photoManagerItemTxt;

  private FragmentPhotoSettingItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pSettingItemTwo, @NonNull ImageView photoManagerItemImg,
      @NonNull TextView photoManagerItemTxt) {
    this.rootView = rootView;
    this.pSettingItemTwo = pSettingItemTwo;
    this.photoManagerItemImg = photoManagerItemImg;
    this.photoManagerItemTxt = photoManagerItemTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoSettingItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and attaches by hand, so bind receives the new root and not
   * the parent. parent must be non-null when attachToParent is true, since addView is called on
   * it.
   */
  @NonNull
  public static FragmentPhotoSettingItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_setting_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
   * before any child is searched. Of the two children, the image is checked first, so it is the
   * one named when both are absent.
   */
  @NonNull
  public static FragmentPhotoSettingItem2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      ConstraintLayout pSettingItemTwo = (ConstraintLayout) rootView;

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

      return new FragmentPhotoSettingItem2Binding((ConstraintLayout) rootView, pSettingItemTwo,
          photoManagerItemImg, photoManagerItemTxt);
    }
    // Reached only after a break; gives the id's package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
