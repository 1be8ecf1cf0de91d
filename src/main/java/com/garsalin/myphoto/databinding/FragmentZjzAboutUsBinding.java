/*
 * Binds the about-us screen. bind looks up two guidelines, one image, six text views and a title
 * bar, in that order, and stores them with the ConstraintLayout root in a holder. The title bar is
 * not kept as a raw view: its found view goes to FragmentTitleBarBinding.bind, so toolbar here is
 * a nested binding whose own toolbar field gives the Toolbar. Binding fails fast with a
 * NullPointerException naming the first missing id, so every listed child must stay in the layout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class FragmentZjzAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper view. It is still required here, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final Guideline guideline43;

  @NonNull
  public final ImageView imageView31;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  /**
   * A nested binding rather than a view: read toolbar.toolbar or toolbar.getRoot() for the actual
   * Toolbar.
   */
  @NonNull
  public final FragmentTitleBarBinding toolbar;

  private FragmentZjzAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline40, @NonNull Guideline guideline43,
      @NonNull ImageView imageView31, @NonNull TextView textView30, @NonNull TextView textView39,
      @NonNull TextView textView40, @NonNull TextView textView41, @NonNull TextView textView42,
      @NonNull TextView textView43, @NonNull FragmentTitleBarBinding toolbar) {
    this.rootView = rootView;
    this.guideline40 = guideline40;
    this.guideline43 = guideline43;
    this.imageView31 = imageView31;
    this.textView30 = textView30;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZjzAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZjzAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives layout params for parent but is added to it only by the addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_zjz_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZjzAboutUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ten ids are looked up in sequence. A break leaves id at the one that failed and skips the
    // rest.
    missingId: {
      id = R.id.guideline40;
      Guideline guideline40 = rootView.findViewById(id);
      if (guideline40 == null) {
        break missingId;
      }

      id = R.id.guideline43;
      Guideline guideline43 = rootView.findViewById(id);
      if (guideline43 == null) {
        break missingId;
      }

      id = R.id.imageView31;
      ImageView imageView31 = rootView.findViewById(id);
      if (imageView31 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = rootView.findViewById(id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = rootView.findViewById(id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = rootView.findViewById(id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = rootView.findViewById(id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = rootView.findViewById(id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because its type is checked only by FragmentTitleBarBinding.bind,
      // which casts it to Toolbar.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // A ClassCastException or NullPointerException from the nested bind propagates out of this
      // method unchanged; it is not turned into the missing-view message.
      FragmentTitleBarBinding binding_toolbar = FragmentTitleBarBinding.bind(toolbar);

      // Every lookup succeeded at this point. The root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new FragmentZjzAboutUsBinding((ConstraintLayout) rootView, guideline40, guideline43,
          imageView31, textView30, textView39, textView40, textView41, textView42, textView43,
          binding_toolbar);
    }
    // Example: with all nine other views present but the toolbar id absent, id is R.id.toolbar,
    // and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
