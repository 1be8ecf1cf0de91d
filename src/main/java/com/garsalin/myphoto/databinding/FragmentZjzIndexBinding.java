/*
 * Holds direct, typed references to the views of the fragment_zjz_index layout, whose root is a
 * ScrollView. Each inflate overload builds the layout and hands its root to bind. bind looks up
 * every required child once and stores it in a final field, so callers read views without
 * searching again. bind can also be called on its own with a view already inflated from this
 * layout. If any child is missing, binding stops with an exception that names that child's
 * resource ID.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.stx.xhb.xbanner.XBanner;
import com.garsalin.myphoto.R;

public final class FragmentZjzIndexBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout courseContent;

  @NonNull
  public final RecyclerView courseRecyleView;

  @NonNull
  public final Guideline guideline39;

  @NonNull
  public final Guideline guideline45;

  @NonNull
  public final Guideline guideline47;

  @NonNull
  public final Guideline guideline48;

  @NonNull
  public final ScrollView indexScrollBox;

  @NonNull
  public final RecyclerView sizeRecyleView;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final View view12;

  @NonNull
  public final XBanner xbanner;

  /**
   * Private, so instances come only from bind, which passes in only views it actually found and
   * never null.
   */
  private FragmentZjzIndexBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout courseContent, @NonNull RecyclerView courseRecyleView,
      @NonNull Guideline guideline39, @NonNull Guideline guideline45,
      @NonNull Guideline guideline47, @NonNull Guideline guideline48,
      @NonNull ScrollView indexScrollBox, @NonNull RecyclerView sizeRecyleView,
      @NonNull TextView textView34, @NonNull TextView textView35, @NonNull TextView textView36,
      @NonNull TextView textView37, @NonNull View view12, @NonNull XBanner xbanner) {
    this.rootView = rootView;
    this.courseContent = courseContent;
    this.courseRecyleView = courseRecyleView;
    this.guideline39 = guideline39;
    this.guideline45 = guideline45;
    this.guideline47 = guideline47;
    this.guideline48 = guideline48;
    this.indexScrollBox = indexScrollBox;
    this.sizeRecyleView = sizeRecyleView;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.view12 = view12;
    this.xbanner = xbanner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZjzIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZjzIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so that inflate returns the layout's own root rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_zjz_index, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZjzIndexBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id is assigned before each search, so a break leaves it naming the view not found. For
      // example, if guideline45 is absent, the break after its check leaves id equal to
      // R.id.guideline45.
      id = R.id.course_content;
      ConstraintLayout courseContent = rootView.findViewById(R.id.course_content);
      if (courseContent == null) {
        break missingId;
      }

      id = R.id.course_recyle_view;
      RecyclerView courseRecyleView = rootView.findViewById(R.id.course_recyle_view);
      if (courseRecyleView == null) {
        break missingId;
      }

      id = R.id.guideline39;
      Guideline guideline39 = rootView.findViewById(R.id.guideline39);
      if (guideline39 == null) {
        break missingId;
      }

      id = R.id.guideline45;
      Guideline guideline45 = rootView.findViewById(R.id.guideline45);
      if (guideline45 == null) {
        break missingId;
      }

      id = R.id.guideline47;
      Guideline guideline47 = rootView.findViewById(R.id.guideline47);
      if (guideline47 == null) {
        break missingId;
      }

      id = R.id.guideline48;
      Guideline guideline48 = rootView.findViewById(R.id.guideline48);
      if (guideline48 == null) {
        break missingId;
      }

      // The root itself carries this ID, so it is cast instead of searched for and id is not
      // updated. A root that is not a ScrollView throws ClassCastException here.
      ScrollView indexScrollBox = (ScrollView) rootView;

      id = R.id.sizeRecyleView;
      RecyclerView sizeRecyleView = rootView.findViewById(R.id.sizeRecyleView);
      if (sizeRecyleView == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(R.id.textView34);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = rootView.findViewById(R.id.textView35);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = rootView.findViewById(R.id.textView36);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = rootView.findViewById(R.id.textView37);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = rootView.findViewById(R.id.view12);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.xbanner;
      XBanner xbanner = rootView.findViewById(R.id.xbanner);
      if (xbanner == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is passed twice, as
      // rootView and as indexScrollBox.
      return new FragmentZjzIndexBinding((ScrollView) rootView, courseContent, courseRecyleView,
          guideline39, guideline45, guideline47, guideline48, indexScrollBox, sizeRecyleView,
          textView34, textView35, textView36, textView37, view12, xbanner);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
