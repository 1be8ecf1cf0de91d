/*
 * Binds the feedback screen. bind fetches an EditText, a TextView and the title bar by id, wraps
 * the title bar in a FragmentTitleBarBinding, and returns all of them with the ConstraintLayout
 * root in one holder. inflate creates the view tree from the layout resource and delegates to
 * bind.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class FragmentZjzFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so the view with this id must be an EditText or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final FragmentTitleBarBinding toolbar;

  private FragmentZjzFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull TextView textView45,
      @NonNull FragmentTitleBarBinding toolbar) {
    this.rootView = rootView;
    this.editText = editText;
    this.textView45 = textView45;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZjzFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZjzFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific layout params. The
    // addView below attaches it only when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zjz_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZjzFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = rootView.findViewById(id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a View and checked for null first, so a missing toolbar gets the named
      // message, while a wrong type fails inside the nested bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      FragmentTitleBarBinding binding_toolbar = FragmentTitleBarBinding.bind(toolbar);

      // The root cast runs last: a root that is not a ConstraintLayout throws ClassCastException
      // after all three children were found.
      return new FragmentZjzFeedbackBinding((ConstraintLayout) rootView, editText, textView45,
          binding_toolbar);
    }
    // Example: if editText is missing, the first break fires with id equal to R.id.editText, so
    // the message names it even if the other two views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
