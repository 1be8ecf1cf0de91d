/*
 * Binds a ScrollView-rooted course screen with a ConstraintLayout, a LinearLayout, a guideline and
 * a title bar. bind finds the children by id in order, takes indexScrollBox from the root itself,
 * and wraps the title bar's view in a FragmentTitleBarBinding. The holder exposes all of them as
 * final fields. A missing id ends binding with a NullPointerException naming it.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class FragmentZjzCourseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout courseContent;

  @NonNull
  public final LinearLayout courseRecyleView;

  @NonNull
  public final Guideline guideline46;

  /**
   * Same object as rootView, assigned from the root by cast rather than found by id.
   */
  @NonNull
  public final ScrollView indexScrollBox;

  /**
   * A nested binding; its toolbar field or getRoot() yields the Toolbar view.
   */
  @NonNull
  public final FragmentTitleBarBinding toolbar;

  private FragmentZjzCourseBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout courseContent, @NonNull LinearLayout courseRecyleView,
      @NonNull Guideline guideline46, @NonNull ScrollView indexScrollBox,
      @NonNull FragmentTitleBarBinding toolbar) {
    this.rootView = rootView;
    this.courseContent = courseContent;
    this.courseRecyleView = courseRecyleView;
    this.guideline46 = guideline46;
    this.indexScrollBox = indexScrollBox;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZjzCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZjzCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params for parent without being attached. The addView below attaches it
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zjz_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZjzCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.course_content;
      ConstraintLayout courseContent = rootView.findViewById(id);
      if (courseContent == null) {
        break missingId;
      }

      id = R.id.course_recyle_view;
      LinearLayout courseRecyleView = rootView.findViewById(id);
      if (courseRecyleView == null) {
        break missingId;
      }

      id = R.id.guideline46;
      Guideline guideline46 = rootView.findViewById(id);
      if (guideline46 == null) {
        break missingId;
      }

      // No lookup and no break here: id still holds R.id.guideline46, which does not matter
      // because this step can fail only with ClassCastException.
      ScrollView indexScrollBox = (ScrollView) rootView;

      id = R.id.toolbar;
      // Found as a plain View; FragmentTitleBarBinding.bind below casts it to Toolbar.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      FragmentTitleBarBinding binding_toolbar = FragmentTitleBarBinding.bind(toolbar);

      return new FragmentZjzCourseBinding((ScrollView) rootView, courseContent, courseRecyleView,
          guideline46, indexScrollBox, binding_toolbar);
    }
    // Example: if course_content is present but course_recyle_view is missing, the second break
    // leaves id as R.id.course_recyle_view, and the lookups for the guideline and toolbar never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
