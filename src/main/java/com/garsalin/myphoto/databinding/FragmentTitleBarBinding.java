/*
 * Wraps the title bar layout, whose root view is itself the Toolbar, so bind needs no child lookup
 * and the root and toolbar fields refer to the same object. The about-us, course and feedback
 * bindings in this package pass their title bar view through this class's bind.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class FragmentTitleBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTitleBarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitleBarBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named "rootView" even though the parameter
    // is annotated non-null, because that annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a Toolbar. No id lookup is done, so any Toolbar
    // passed in is accepted as it is.
    Toolbar toolbar = (Toolbar) rootView;

    return new FragmentTitleBarBinding((Toolbar) rootView, toolbar);
  }
}
