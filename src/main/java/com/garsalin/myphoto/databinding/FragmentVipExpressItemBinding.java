/*
 * Binds the express-choice list item: inflate creates the view tree, and bind collects a choose
 * image, three text views and the row container into a holder. The container field expressItem is
 * the LinearLayout root itself, taken by cast rather than by lookup, so it and getRoot() return
 * the same object. Lookups stop at the first missing id, which is then reported through a
 * NullPointerException.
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

public final class FragmentVipExpressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseExpressItemBtn;

  /**
   * Same object as rootView; bind sets it from the root, not from a child id.
   */
  @NonNull
  public final LinearLayout expressItem;

  @NonNull
  public final TextView expressItemDay;

  @NonNull
  public final TextView expressItemHas;

  @NonNull
  public final TextView expressItemName;

  private FragmentVipExpressItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chooseExpressItemBtn, @NonNull LinearLayout expressItem,
      @NonNull TextView expressItemDay, @NonNull TextView expressItemHas,
      @NonNull TextView expressItemName) {
    this.rootView = rootView;
    this.chooseExpressItemBtn = chooseExpressItemBtn;
    this.expressItem = expressItem;
    this.expressItemDay = expressItemDay;
    this.expressItemHas = expressItemHas;
    this.expressItemName = expressItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipExpressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipExpressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params but is attached only by the explicit addView below.
    // Passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_vip_express_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipExpressItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chooseExpressItemBtn;
      ImageView chooseExpressItemBtn = rootView.findViewById(id);
      if (chooseExpressItemBtn == null) {
        break missingId;
      }

      // No lookup here, so id keeps the previous child's id. That is harmless because this step
      // cannot break. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout expressItem = (LinearLayout) rootView;

      id = R.id.expressItemDay;
      TextView expressItemDay = rootView.findViewById(id);
      if (expressItemDay == null) {
        break missingId;
      }

      id = R.id.expressItemHas;
      TextView expressItemHas = rootView.findViewById(id);
      if (expressItemHas == null) {
        break missingId;
      }

      // Last lookup: if it fails, id is R.id.expressItemName, and that name appears in the thrown
      // message.
      id = R.id.expressItemName;
      TextView expressItemName = rootView.findViewById(id);
      if (expressItemName == null) {
        break missingId;
      }

      return new FragmentVipExpressItemBinding((LinearLayout) rootView, chooseExpressItemBtn,
          expressItem, expressItemDay, expressItemHas, expressItemName);
    }
    // Reachable only through a break, so id is the failing lookup's id; getResourceName gives its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
