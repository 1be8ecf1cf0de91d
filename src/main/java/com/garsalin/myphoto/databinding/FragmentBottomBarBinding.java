/*
 * Binds the fragment_bottom_bar layout to final fields, exposing the ConstraintLayout root a
 * second time as bottomBar alongside three frames and a guideline. bind takes the root itself for
 * bottomBar, then looks up the four children by id in order and throws naming the first absent
 * one. Both inflate overloads end in bind.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class FragmentBottomBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView: bind assigns the cast root here, so bottomBar and getRoot() always
   * return one object.
   */
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final FrameLayout frameLayout10;

  @NonNull
  public final FrameLayout frameLayout8;

  @NonNull
  public final FrameLayout frameLayout9;

  @NonNull
  public final Guideline guideline28;

  private FragmentBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull FrameLayout frameLayout10,
      @NonNull FrameLayout frameLayout8, @NonNull FrameLayout frameLayout9,
      @NonNull Guideline guideline28) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.frameLayout10 = frameLayout10;
    this.frameLayout8 = frameLayout8;
    this.frameLayout9 = frameLayout9;
    this.guideline28 = guideline28;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomBarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The root is used directly, with no lookup or null check. This cast runs before any search,
      // so a root of the wrong type throws ClassCastException before a missing child could be
      // reported.
      ConstraintLayout bottomBar = (ConstraintLayout) rootView;

      id = R.id.frameLayout10;
      FrameLayout frameLayout10 = rootView.findViewById(id);
      if (frameLayout10 == null) {
        break missingId;
      }

      id = R.id.frameLayout8;
      FrameLayout frameLayout8 = rootView.findViewById(id);
      if (frameLayout8 == null) {
        break missingId;
      }

      id = R.id.frameLayout9;
      FrameLayout frameLayout9 = rootView.findViewById(id);
      if (frameLayout9 == null) {
        break missingId;
      }

      id = R.id.guideline28;
      Guideline guideline28 = rootView.findViewById(id);
      if (guideline28 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as bottomBar.
      return new FragmentBottomBarBinding((ConstraintLayout) rootView, bottomBar, frameLayout10,
          frameLayout8, frameLayout9, guideline28);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
