/*
 * Binds the common dialog layout, whose root is a LinearLayout, to final fields for an image, two
 * containers and three text views. inflate inflates the layout detached and hands the result to
 * bind. bind checks each of the six children in a fixed order and either constructs the object or
 * throws naming the first id it could not find.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class CommonDialogLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as LinearLayout so callers of getRoot get that type without
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseVipSwitch;

  @NonNull
  public final LinearLayout dialogContentWarp;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout vipSwitchWarp;

  private CommonDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chooseVipSwitch, @NonNull LinearLayout dialogContentWarp,
      @NonNull TextView message, @NonNull TextView positive, @NonNull TextView title,
      @NonNull LinearLayout vipSwitchWarp) {
    this.rootView = rootView;
    this.chooseVipSwitch = chooseVipSwitch;
    this.dialogContentWarp = dialogContentWarp;
    this.message = message;
    this.positive = positive;
    this.title = title;
    this.vipSwitchWarp = vipSwitchWarp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_dialog_layout, parent, false);
    // parent is only dereferenced when attaching, so a null parent is accepted as long as
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // If only vipSwitchWarp is missing, the five earlier lookups succeed, id ends at
    // R.id.vipSwitchWarp, and that name appears in the exception.
    missingId: {
      id = R.id.chooseVipSwitch;
      ImageView chooseVipSwitch = rootView.findViewById(id);
      if (chooseVipSwitch == null) {
        break missingId;
      }

      id = R.id.dialogContentWarp;
      LinearLayout dialogContentWarp = rootView.findViewById(id);
      if (dialogContentWarp == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vipSwitchWarp;
      LinearLayout vipSwitchWarp = rootView.findViewById(id);
      if (vipSwitchWarp == null) {
        break missingId;
      }

      // Runs only after all six children were found. The cast requires the given view to be a
      // LinearLayout.
      return new CommonDialogLayoutBinding((LinearLayout) rootView, chooseVipSwitch,
          dialogContentWarp, message, positive, title, vipSwitchWarp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
