/*
 * Binds the dialog_pkg_item layout, whose root is a CardView, to final fields for an image, a
 * frame and three text views. Both inflate overloads inflate the layout detached and pass its root
 * to bind. bind looks up the five children by id in a fixed order, then either constructs the
 * object or throws naming the first id not found.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class DialogPkgItemBinding implements ViewBinding {
  /**
   * CardView root returned by getRoot; bind casts the given view to this type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView choosePayStyleImage;

  @NonNull
  public final FrameLayout frameLayout12;

  @NonNull
  public final TextView orderPkgName;

  @NonNull
  public final TextView payStyleDesc;

  @NonNull
  public final TextView payStylePrice;

  /**
   * Private, so a binding exists only after bind has found all five children.
   */
  private DialogPkgItemBinding(@NonNull CardView rootView,
      @NonNull ImageView choosePayStyleImage, @NonNull FrameLayout frameLayout12,
      @NonNull TextView orderPkgName, @NonNull TextView payStyleDesc,
      @NonNull TextView payStylePrice) {
    this.rootView = rootView;
    this.choosePayStyleImage = choosePayStyleImage;
    this.frameLayout12 = frameLayout12;
    this.orderPkgName = orderPkgName;
    this.payStyleDesc = payStyleDesc;
    this.payStylePrice = payStylePrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the CardView itself and never the parent. Attaching
    // happens only in the branch below.
    View root = inflater.inflate(R.layout.dialog_pkg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkgItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // For example, if frameLayout12 and payStylePrice are both missing, the search stops at
    // frameLayout12 and the three later children are not looked up.
    missingId: {
      id = R.id.choosePayStyleImage;
      ImageView choosePayStyleImage = rootView.findViewById(id);
      if (choosePayStyleImage == null) {
        break missingId;
      }

      id = R.id.frameLayout12;
      FrameLayout frameLayout12 = rootView.findViewById(id);
      if (frameLayout12 == null) {
        break missingId;
      }

      id = R.id.orderPkgName;
      TextView orderPkgName = rootView.findViewById(id);
      if (orderPkgName == null) {
        break missingId;
      }

      id = R.id.payStyleDesc;
      TextView payStyleDesc = rootView.findViewById(id);
      if (payStyleDesc == null) {
        break missingId;
      }

      id = R.id.payStylePrice;
      TextView payStylePrice = rootView.findViewById(id);
      if (payStylePrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CardView.
      return new DialogPkgItemBinding((CardView) rootView, choosePayStyleImage, frameLayout12,
          orderPkgName, payStyleDesc, payStylePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
