/*
 * Holds references to the image and text views of the fragment_photo_bg_item layout. The inflate
 * methods build the tree and hand its root to bind. bind resolves both children by id and throws a
 * NullPointerException for the first one that is absent.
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
 * A {@link ViewBinding} implementation for the {@code R.layout.fragment_photo_bg_item} resource
 * layout file.
 */
public final class FragmentPhotoBgItemBinding implements ViewBinding {
  /**
   * The root handed back by getRoot; it is obtained in bind by casting, so a root of another class
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoManagerItemImg;

  @NonNull
  public final TextView photoManagerItemTxt;

  private FragmentPhotoBgItemBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPhotoBgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, then adds the root by hand, so bind runs on the root and
   * not on the parent. With attachToParent true, parent must be non-null because addView is called
   * on it.
   */
  @NonNull
  public static FragmentPhotoBgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_bg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the image before the text, so if both are missing only photo_manager_item_txt goes
   * unreported. A child of the wrong class fails its cast.
   */
  @NonNull
  public static FragmentPhotoBgItemBinding bind(@NonNull View rootView) {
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

      return new FragmentPhotoBgItemBinding((ConstraintLayout) rootView,
          photoManagerItemImg, photoManagerItemTxt);
    }
    // Converts the numeric id to package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
