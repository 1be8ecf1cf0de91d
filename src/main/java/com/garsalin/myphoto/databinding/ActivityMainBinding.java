/*
 * Binds the activity_main layout. inflate creates the tree and passes its root to bind, which
 * looks up a LinearLayout, a BottomNavigationView, three FrameLayouts and two Guidelines by id.
 * bind throws a NullPointerException naming the first one not found. On success the private
 * constructor stores them in final public fields, and getRoot returns the outer ConstraintLayout.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garsalin.myphoto.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout frameLayout10;

  @NonNull
  public final FrameLayout frameLayout8;

  @NonNull
  public final FrameLayout frameLayout9;

  @NonNull
  public final Guideline guideline22;

  @NonNull
  public final Guideline guideline28;

  /**
   * Private, so instances come only from bind once all seven children are found; the three
   * FrameLayout parameters share a type, so keep their order matched with the call in bind.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout frameLayout10,
      @NonNull FrameLayout frameLayout8, @NonNull FrameLayout frameLayout9,
      @NonNull Guideline guideline22, @NonNull Guideline guideline28) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomNavigationView = bottomNavigationView;
    this.frameLayout10 = frameLayout10;
    this.frameLayout8 = frameLayout8;
    this.frameLayout9 = frameLayout9;
    this.guideline22 = guideline22;
    this.guideline28 = guideline28;
  }

  /**
   * Returns the stored root directly, typed as ConstraintLayout, ready for setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attach stays false so bind receives the layout root
    // rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in string order of field names, so frameLayout10 is checked before frameLayout8
   * and frameLayout9. Example: if both frameLayout8 and guideline22 are missing, id is
   * R.id.frameLayout8 at the break, and only that name is reported.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every null check one exit to the shared error path; id is set before
    // each lookup so it names the view that failed.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = rootView.findViewById(R.id.bottomBar);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = rootView.findViewById(R.id.bottomNavigationView);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.frameLayout10;
      FrameLayout frameLayout10 = rootView.findViewById(R.id.frameLayout10);
      if (frameLayout10 == null) {
        break missingId;
      }

      id = R.id.frameLayout8;
      FrameLayout frameLayout8 = rootView.findViewById(R.id.frameLayout8);
      if (frameLayout8 == null) {
        break missingId;
      }

      id = R.id.frameLayout9;
      FrameLayout frameLayout9 = rootView.findViewById(R.id.frameLayout9);
      if (frameLayout9 == null) {
        break missingId;
      }

      id = R.id.guideline22;
      Guideline guideline22 = rootView.findViewById(R.id.guideline22);
      if (guideline22 == null) {
        break missingId;
      }

      id = R.id.guideline28;
      Guideline guideline28 = rootView.findViewById(R.id.guideline28);
      if (guideline28 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomBar, bottomNavigationView,
          frameLayout10, frameLayout8, frameLayout9, guideline22, guideline28);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
