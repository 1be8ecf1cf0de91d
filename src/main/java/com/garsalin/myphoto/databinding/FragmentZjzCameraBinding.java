/*
 * Binds the camera screen layout, whose only typed view is its ConstraintLayout root. bind casts
 * the root and exposes it through both getRoot() and frameLayout6, which are the same object. No
 * child ids are looked up, so the layout's children are not reachable through this class.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class FragmentZjzCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout6;

  private FragmentZjzCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout6) {
    this.rootView = rootView;
    this.frameLayout6 = frameLayout6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZjzCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZjzCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zjz_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZjzCameraBinding bind(@NonNull View rootView) {
    // An explicit null check with a named message, since the non-null annotation is not enforced
    // at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout; this is the only
    // shape check.
    ConstraintLayout frameLayout6 = (ConstraintLayout) rootView;

    return new FragmentZjzCameraBinding((ConstraintLayout) rootView, frameLayout6);
  }
}
