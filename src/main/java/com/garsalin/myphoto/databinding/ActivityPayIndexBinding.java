/*
 * Binds the views of the activity_pay_index layout to typed, non-null public fields, so callers
 * reach them without their own findViewById calls. Both inflate overloads build the tree from that
 * layout and pass its root to bind, which can also be called directly on a tree inflated
 * elsewhere. bind resolves 31 required ids under the root in a fixed order and stops at the first
 * one that is absent. Otherwise it passes every view to the private constructor. All references
 * are final and set once, so a binding always points at the views of the single tree it was built
 * from.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class ActivityPayIndexBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot; every public field refers to a view found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout choosePayStyleView;

  @NonNull
  public final TextView chooseTitle;

  @NonNull
  public final ImageView chooseVipSwitch;

  @NonNull
  public final TextView eTitle;

  @NonNull
  public final FrameLayout eTwoLine;

  @NonNull
  public final LinearLayout expressWarp;

  @NonNull
  public final FrameLayout frameLayout13;

  /**
   * The five Guideline fields are ConstraintLayout helpers, but bind checks them exactly like the
   * other views, so removing one from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideline2250;

  @NonNull
  public final Guideline guideline260;

  @NonNull
  public final Guideline guideline270;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guidelinecenter;

  @NonNull
  public final TextView handleClickPayBtn;

  @NonNull
  public final ImageView imageViewPhoto;

  @NonNull
  public final FrameLayout line10;

  @NonNull
  public final TextView payRawPrice;

  @NonNull
  public final TextView paySalePrice;

  @NonNull
  public final TextView payinfoDp;

  @NonNull
  public final TextView payinfoFileSize;

  @NonNull
  public final TextView payinfoPrintCount;

  @NonNull
  public final TextView payinfoPrintSize;

  @NonNull
  public final TextView payinfoSize;

  @NonNull
  public final TextView payinfoSp;

  @NonNull
  public final TextView payinfoTitlt;

  @NonNull
  public final TextView priceRawTxt;

  @NonNull
  public final LinearLayout rawPriceLine;

  /**
   * Holds a nested binding instead of a View: bind finds the view with id toolbar and wraps it
   * with FragmentTitleBarBinding.bind, so that part of the tree is reached through this object.
   */
  @NonNull
  public final FragmentTitleBarBinding toolbar;

  @NonNull
  public final GridLayout vipDescWarp;

  @NonNull
  public final TextView vipSalePrice;

  @NonNull
  public final TextView vipTitle;

  @NonNull
  public final ImageView vipTitleLogo;

  /**
   * Private, so instances are created only by bind. Many parameters share a type, so swapping two
   * TextView arguments, here or in the call at the end of bind, still compiles and silently
   * assigns views to the wrong fields; both lists must keep the same order.
   */
  private ActivityPayIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout choosePayStyleView, @NonNull TextView chooseTitle,
      @NonNull ImageView chooseVipSwitch, @NonNull TextView eTitle, @NonNull FrameLayout eTwoLine,
      @NonNull LinearLayout expressWarp, @NonNull FrameLayout frameLayout13,
      @NonNull Guideline guideline2250, @NonNull Guideline guideline260,
      @NonNull Guideline guideline270, @NonNull Guideline guideline50,
      @NonNull Guideline guidelinecenter, @NonNull TextView handleClickPayBtn,
      @NonNull ImageView imageViewPhoto, @NonNull FrameLayout line10, @NonNull TextView payRawPrice,
      @NonNull TextView paySalePrice, @NonNull TextView payinfoDp, @NonNull TextView payinfoFileSize,
      @NonNull TextView payinfoPrintCount, @NonNull TextView payinfoPrintSize,
      @NonNull TextView payinfoSize, @NonNull TextView payinfoSp, @NonNull TextView payinfoTitlt,
      @NonNull TextView priceRawTxt, @NonNull LinearLayout rawPriceLine,
      @NonNull FragmentTitleBarBinding toolbar, @NonNull GridLayout vipDescWarp,
      @NonNull TextView vipSalePrice, @NonNull TextView vipTitle, @NonNull ImageView vipTitleLogo) {
    this.rootView = rootView;
    this.choosePayStyleView = choosePayStyleView;
    this.chooseTitle = chooseTitle;
    this.chooseVipSwitch = chooseVipSwitch;
    this.eTitle = eTitle;
    this.eTwoLine = eTwoLine;
    this.expressWarp = expressWarp;
    this.frameLayout13 = frameLayout13;
    this.guideline2250 = guideline2250;
    this.guideline260 = guideline260;
    this.guideline270 = guideline270;
    this.guideline50 = guideline50;
    this.guidelinecenter = guidelinecenter;
    this.handleClickPayBtn = handleClickPayBtn;
    this.imageViewPhoto = imageViewPhoto;
    this.line10 = line10;
    this.payRawPrice = payRawPrice;
    this.paySalePrice = paySalePrice;
    this.payinfoDp = payinfoDp;
    this.payinfoFileSize = payinfoFileSize;
    this.payinfoPrintCount = payinfoPrintCount;
    this.payinfoPrintSize = payinfoPrintSize;
    this.payinfoSize = payinfoSize;
    this.payinfoSp = payinfoSp;
    this.payinfoTitlt = payinfoTitlt;
    this.priceRawTxt = priceRawTxt;
    this.rawPriceLine = rawPriceLine;
    this.toolbar = toolbar;
    this.vipDescWarp = vipDescWarp;
    this.vipSalePrice = vipSalePrice;
    this.vipTitle = vipTitle;
    this.vipTitleLogo = vipTitleLogo;
  }

  /**
   * Returns the exact root that bind received, already narrowed to ConstraintLayout by the cast in
   * bind; no new view is created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams and
    // nothing is attached; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent, when given, only lets LayoutInflater
    // build LayoutParams that fit that container, and any attaching happens in the branch below.
    View root = inflater.inflate(R.layout.activity_pay_index, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; inflate(inflater) avoids this
      // case by always passing false.
      parent.addView(root);
    }
    // Binding happens after the addView, so a missing required view throws with the root already
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout; findViewById searches the root and all its
   * descendants, so required views may sit at any depth, and extra views are ignored.
   */
  @NonNull
  public static ActivityPayIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed check breaks out of this block to the error path with id still set; the block
    // never ends normally, because its last statement returns the binding.
    missingId: {
      // Lookups follow field-name order, which decides which id the message names when several are
      // absent: with chooseTitle and vipTitle both missing, the break happens at chooseTitle and
      // vipTitle is never looked up.
      id = R.id.choosePayStyleView;
      // The generic findViewById result is cast to the declared type on assignment, so a view that
      // has this id but the wrong class throws ClassCastException here rather than the
      // NullPointerException below.
      LinearLayout choosePayStyleView = rootView.findViewById(id);
      if (choosePayStyleView == null) {
        break missingId;
      }

      id = R.id.chooseTitle;
      TextView chooseTitle = rootView.findViewById(id);
      if (chooseTitle == null) {
        break missingId;
      }

      id = R.id.chooseVipSwitch;
      ImageView chooseVipSwitch = rootView.findViewById(id);
      if (chooseVipSwitch == null) {
        break missingId;
      }

      id = R.id.eTitle;
      TextView eTitle = rootView.findViewById(id);
      if (eTitle == null) {
        break missingId;
      }

      id = R.id.eTwoLine;
      FrameLayout eTwoLine = rootView.findViewById(id);
      if (eTwoLine == null) {
        break missingId;
      }

      id = R.id.expressWarp;
      LinearLayout expressWarp = rootView.findViewById(id);
      if (expressWarp == null) {
        break missingId;
      }

      id = R.id.frameLayout13;
      FrameLayout frameLayout13 = rootView.findViewById(id);
      if (frameLayout13 == null) {
        break missingId;
      }

      id = R.id.guideline2250;
      Guideline guideline2250 = rootView.findViewById(id);
      if (guideline2250 == null) {
        break missingId;
      }

      id = R.id.guideline260;
      Guideline guideline260 = rootView.findViewById(id);
      if (guideline260 == null) {
        break missingId;
      }

      id = R.id.guideline270;
      Guideline guideline270 = rootView.findViewById(id);
      if (guideline270 == null) {
        break missingId;
      }

      id = R.id.guideline50;
      Guideline guideline50 = rootView.findViewById(id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guidelinecenter;
      Guideline guidelinecenter = rootView.findViewById(id);
      if (guidelinecenter == null) {
        break missingId;
      }

      id = R.id.handleClickPayBtn;
      TextView handleClickPayBtn = rootView.findViewById(id);
      if (handleClickPayBtn == null) {
        break missingId;
      }

      id = R.id.imageViewPhoto;
      ImageView imageViewPhoto = rootView.findViewById(id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      id = R.id.line10;
      FrameLayout line10 = rootView.findViewById(id);
      if (line10 == null) {
        break missingId;
      }

      id = R.id.pay_raw_price;
      TextView payRawPrice = rootView.findViewById(id);
      if (payRawPrice == null) {
        break missingId;
      }

      id = R.id.pay_sale_price;
      TextView paySalePrice = rootView.findViewById(id);
      if (paySalePrice == null) {
        break missingId;
      }

      id = R.id.payinfo_dp;
      TextView payinfoDp = rootView.findViewById(id);
      if (payinfoDp == null) {
        break missingId;
      }

      id = R.id.payinfo_file_size;
      TextView payinfoFileSize = rootView.findViewById(id);
      if (payinfoFileSize == null) {
        break missingId;
      }

      id = R.id.payinfo_print_count;
      TextView payinfoPrintCount = rootView.findViewById(id);
      if (payinfoPrintCount == null) {
        break missingId;
      }

      id = R.id.payinfo_print_size;
      TextView payinfoPrintSize = rootView.findViewById(id);
      if (payinfoPrintSize == null) {
        break missingId;
      }

      id = R.id.payinfo_size;
      TextView payinfoSize = rootView.findViewById(id);
      if (payinfoSize == null) {
        break missingId;
      }

      id = R.id.payinfo_sp;
      TextView payinfoSp = rootView.findViewById(id);
      if (payinfoSp == null) {
        break missingId;
      }

      id = R.id.payinfoTitlt;
      TextView payinfoTitlt = rootView.findViewById(id);
      if (payinfoTitlt == null) {
        break missingId;
      }

      id = R.id.priceRawTxt;
      TextView priceRawTxt = rootView.findViewById(id);
      if (priceRawTxt == null) {
        break missingId;
      }

      id = R.id.rawPriceLine;
      LinearLayout rawPriceLine = rootView.findViewById(id);
      if (rawPriceLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is handed whole to the nested binding rather than
      // used directly.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything FragmentTitleBarBinding.bind throws is
      // raised before vipDescWarp and the later ids are checked.
      FragmentTitleBarBinding binding_toolbar = FragmentTitleBarBinding.bind(toolbar);

      id = R.id.vipDescWarp;
      GridLayout vipDescWarp = rootView.findViewById(id);
      if (vipDescWarp == null) {
        break missingId;
      }

      id = R.id.vipSalePrice;
      TextView vipSalePrice = rootView.findViewById(id);
      if (vipSalePrice == null) {
        break missingId;
      }

      id = R.id.vipTitle;
      TextView vipTitle = rootView.findViewById(id);
      if (vipTitle == null) {
        break missingId;
      }

      id = R.id.vipTitleLogo;
      ImageView vipTitleLogo = rootView.findViewById(id);
      if (vipTitleLogo == null) {
        break missingId;
      }

      // Reached only when all 31 lookups found a view; the ConstraintLayout cast comes last, so a
      // root of another type is reported with ClassCastException only for a tree that has every
      // required id.
      return new ActivityPayIndexBinding((ConstraintLayout) rootView, choosePayStyleView,
          chooseTitle, chooseVipSwitch, eTitle, eTwoLine, expressWarp, frameLayout13,
          guideline2250, guideline260, guideline270, guideline50, guidelinecenter,
          handleClickPayBtn, imageViewPhoto, line10, payRawPrice, paySalePrice, payinfoDp,
          payinfoFileSize, payinfoPrintCount, payinfoPrintSize, payinfoSize, payinfoSp, payinfoTitlt,
          priceRawTxt, rawPriceLine, binding_toolbar, vipDescWarp, vipSalePrice, vipTitle,
          vipTitleLogo);
    }
    // getResourceName returns the full package:type/entry form, for example
    // "com.garsalin.myphoto:id/vipTitle" when that lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failing lookup's value because each break sits right after its own
    // assignment; getResourceName throws Resources.NotFoundException instead if that id has no
    // entry in these resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
