/*
 * Binds the dialog_express_item layout, a LinearLayout root with three text views, to final
 * fields. bind checks the three children in order and either builds the object or throws naming
 * the first missing id. Both inflate overloads delegate to it.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class DialogExpressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deRemark;

  @NonNull
  public final TextView deState;

  @NonNull
  public final TextView deTimeTxt;

  /**
   * Private; bind is the only caller, and it passes references already checked non-null.
   */
  private DialogExpressItemBinding(@NonNull LinearLayout rootView, @NonNull TextView deRemark,
      @NonNull TextView deState, @NonNull TextView deTimeTxt) {
    this.rootView = rootView;
    this.deRemark = deRemark;
    this.deState = deState;
    this.deTimeTxt = deTimeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the layout root. A given parent supplies
    // layout params and is joined only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_express_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpressItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // If deState is missing, deRemark is found first and the exception names deState; deTimeTxt is
    // never searched.
    missingId: {
      id = R.id.deRemark;
      TextView deRemark = rootView.findViewById(id);
      if (deRemark == null) {
        break missingId;
      }

      id = R.id.deState;
      TextView deState = rootView.findViewById(id);
      if (deState == null) {
        break missingId;
      }

      id = R.id.deTimeTxt;
      TextView deTimeTxt = rootView.findViewById(id);
      if (deTimeTxt == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogExpressItemBinding((LinearLayout) rootView, deRemark, deState, deTimeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
