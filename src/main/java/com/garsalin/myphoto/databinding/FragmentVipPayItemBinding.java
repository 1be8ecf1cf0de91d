/*
 * Binds the payment-option card item. bind walks six required children of the CardView root in a
 * fixed order: a choose image, a FrameLayout, then four text views. It builds a holder of final
 * references only once all are found. inflate is the usual entry and turns the layout resource
 * into a tree first. Any absent id ends binding with a NullPointerException naming the first
 * missing entry.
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

public final class FragmentVipPayItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView choosePayStyleImage;

  /**
   * Typed as FrameLayout, so the view with this id must be a FrameLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout frameLayout12;

  @NonNull
  public final TextView orderPkgName;

  @NonNull
  public final TextView payStyleDesc;

  @NonNull
  public final TextView payStylePrice;

  @NonNull
  public final TextView payStyleRawPrice;

  private FragmentVipPayItemBinding(@NonNull CardView rootView,
      @NonNull ImageView choosePayStyleImage, @NonNull FrameLayout frameLayout12,
      @NonNull TextView orderPkgName, @NonNull TextView payStyleDesc,
      @NonNull TextView payStylePrice, @NonNull TextView payStyleRawPrice) {
    this.rootView = rootView;
    this.choosePayStyleImage = choosePayStyleImage;
    this.frameLayout12 = frameLayout12;
    this.orderPkgName = orderPkgName;
    this.payStyleDesc = payStyleDesc;
    this.payStylePrice = payStylePrice;
    this.payStyleRawPrice = payStyleRawPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false yields layout params for parent. The view joins
    // parent only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vip_pay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipPayItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters for the message: when several ids are missing, the earliest in this sequence
    // is the one reported.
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

      id = R.id.order_pkg_name;
      TextView orderPkgName = rootView.findViewById(id);
      if (orderPkgName == null) {
        break missingId;
      }

      id = R.id.pay_style_desc;
      TextView payStyleDesc = rootView.findViewById(id);
      if (payStyleDesc == null) {
        break missingId;
      }

      id = R.id.pay_style_price;
      TextView payStylePrice = rootView.findViewById(id);
      if (payStylePrice == null) {
        break missingId;
      }

      id = R.id.pay_style_raw_price;
      TextView payStyleRawPrice = rootView.findViewById(id);
      if (payStyleRawPrice == null) {
        break missingId;
      }

      // The CardView cast is the last check. It runs after all six lookups succeed and throws
      // ClassCastException if the root is another view type.
      return new FragmentVipPayItemBinding((CardView) rootView, choosePayStyleImage, frameLayout12,
          orderPkgName, payStyleDesc, payStylePrice, payStyleRawPrice);
    }
    // Example: if choosePayStyleImage and frameLayout12 exist but order_pkg_name is missing, the
    // third break fires with id equal to R.id.order_pkg_name, and its resource name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
