/*
 * Binds the activity_clip_image layout. inflate creates the view tree; bind looks up a
 * ClipImageView, two TextViews, a RecyclerView and the view with id toolbar, and throws a
 * NullPointerException naming the first id not found. The toolbar is wrapped in its own
 * FragmentTitleBarBinding, so its children are reached through that nested object rather than as
 * fields here. getRoot returns the outer ConstraintLayout.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ui.processor.widget.ClipImageView;
import com.garsalin.myphoto.R;

public final class ActivityClipImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClipImageView clipImageView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView sizeHead;

  @NonNull
  public final RecyclerView sizeRcv;

  /**
   * Holds the nested binding built from the view with id toolbar, not that View itself.
   */
  @NonNull
  public final FragmentTitleBarBinding toolbar;

  private ActivityClipImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClipImageView clipImageView, @NonNull TextView confirm, @NonNull TextView sizeHead,
      @NonNull RecyclerView sizeRcv, @NonNull FragmentTitleBarBinding toolbar) {
    this.rootView = rootView;
    this.clipImageView = clipImageView;
    this.confirm = confirm;
    this.sizeHead = sizeHead;
    this.sizeRcv = sizeRcv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. Attach stays false so inflate returns the layout root
    // that bind casts, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_clip_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.clipImageView;
      ClipImageView clipImageView = rootView.findViewById(R.id.clipImageView);
      if (clipImageView == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.sizeHead;
      TextView sizeHead = rootView.findViewById(R.id.sizeHead);
      if (sizeHead == null) {
        break missingId;
      }

      id = R.id.sizeRcv;
      RecyclerView sizeRcv = rootView.findViewById(R.id.sizeRcv);
      if (sizeRcv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View; no narrower type is checked here before it is passed on.
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so it never receives null. Any
      // exception it throws propagates as is, instead of going through the missing-id path below.
      FragmentTitleBarBinding binding_toolbar = FragmentTitleBarBinding.bind(toolbar);

      return new ActivityClipImageBinding((ConstraintLayout) rootView, clipImageView, confirm,
          sizeHead, sizeRcv, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
