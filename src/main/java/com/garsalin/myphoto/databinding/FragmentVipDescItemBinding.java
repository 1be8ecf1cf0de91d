/*
 * Binds the VIP description item layout. inflate builds the view tree from its resource and passes
 * the root to bind, which fetches one image and two text views by id, in that order. It returns
 * them with the ConstraintLayout root in a holder of final fields. A missing child stops binding
 * with a NullPointerException naming the resource, so the layout and this class must keep the same
 * ids and view types.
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
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class FragmentVipDescItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView payInfoVipDescImage;

  @NonNull
  public final TextView payInfoVipDescName;

  @NonNull
  public final TextView payInfoVipDescTxt;

  private FragmentVipDescItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView payInfoVipDescImage, @NonNull TextView payInfoVipDescName,
      @NonNull TextView payInfoVipDescTxt) {
    this.rootView = rootView;
    this.payInfoVipDescImage = payInfoVipDescImage;
    this.payInfoVipDescName = payInfoVipDescName;
    this.payInfoVipDescTxt = payInfoVipDescTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipDescItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipDescItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent. The
    // manual addView then attaches only when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_vip_desc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipDescItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves the block with id set to the lookup that failed and skips the constructor.
    // Lookups after the failing one are never attempted.
    missingId: {
      id = R.id.pay_info_vip_desc_image;
      ImageView payInfoVipDescImage = rootView.findViewById(id);
      if (payInfoVipDescImage == null) {
        break missingId;
      }

      id = R.id.pay_info_vip_desc_name;
      TextView payInfoVipDescName = rootView.findViewById(id);
      if (payInfoVipDescName == null) {
        break missingId;
      }

      id = R.id.pay_info_vip_desc_txt;
      TextView payInfoVipDescTxt = rootView.findViewById(id);
      if (payInfoVipDescTxt == null) {
        break missingId;
      }

      // Reached only when all three children were found. The root cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new FragmentVipDescItemBinding((ConstraintLayout) rootView, payInfoVipDescImage,
          payInfoVipDescName, payInfoVipDescTxt);
    }
    // Example: if the image and name are present but the description text is absent, the third
    // break leaves id as R.id.pay_info_vip_desc_txt, and the message carries that entry's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
