/*
 * Binds the views of the activity_pay_index_vip layout to typed final fields through the same
 * inflate-then-bind path as ActivityPayIndexBinding, but with its own set of 33 required ids. It
 * shares ids such as eTitle, handleClickPayBtn, the payinfo_ entries and the guidelines with that
 * class. It adds ids such as bottomPayBar, downloadPhotoBtn, tabOne and vipIsUseWarp, and never
 * looks up ids such as chooseTitle or vipDescWarp. Because each bind demands its own full set, a
 * tree that one class binds is not thereby bindable by the other. Lookups are scoped to the root
 * passed in, so the shared ids resolve independently in each tree.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class ActivityPayIndexVipBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way out, and it returns the same object bind cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomPayBar;

  /**
   * The only Button field: bind casts the view found under this id to Button, so a plain TextView
   * or any other non-Button view with this id makes bind throw ClassCastException.
   */
  @NonNull
  public final Button downloadPhotoBtn;

  @NonNull
  public final TextView eTitle;

  @NonNull
  public final FrameLayout eTwoLine;

  @NonNull
  public final LinearLayout expressWarp;

  @NonNull
  public final FrameLayout frameLayout13;

  /**
   * The five Guideline ids are the same ones ActivityPayIndexBinding requires; here too they are
   * resolved only within the tree passed to this class's bind.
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

  /**
   * Typed TextView, so any TextView subclass with this id passes the cast in bind, Button
   * included.
   */
  @NonNull
  public final TextView handleClickPayBtn;

  @NonNull
  public final ImageView imageViewPhoto;

  @NonNull
  public final LinearLayout isVipUserWarp;

  @NonNull
  public final LinearLayout otherInfoWarp;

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
  public final TextView tabOne;

  @NonNull
  public final FrameLayout tabOneLine;

  @NonNull
  public final TextView tabTwo;

  @NonNull
  public final FrameLayout tabTwoLine;

  /**
   * A nested binding, not a View: bind checks that id toolbar exists and then wraps that view with
   * FragmentTitleBarBinding.bind.
   */
  @NonNull
  public final FragmentTitleBarBinding toolbar;

  @NonNull
  public final LinearLayout vipIsUnUseWarp;

  @NonNull
  public final TextView vipIsUseAtTxt;

  @NonNull
  public final LinearLayout vipIsUseWarp;

  @NonNull
  public final LinearLayout vipOnlinePicWarp;

  /**
   * Private and reached only from bind. With 34 arguments, many of them LinearLayout or TextView,
   * a mismatch between this list and the call in bind compiles silently and misassigns fields, so
   * both must change together.
   */
  private ActivityPayIndexVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomPayBar, @NonNull Button downloadPhotoBtn,
      @NonNull TextView eTitle, @NonNull FrameLayout eTwoLine, @NonNull LinearLayout expressWarp,
      @NonNull FrameLayout frameLayout13, @NonNull Guideline guideline2250,
      @NonNull Guideline guideline260, @NonNull Guideline guideline270,
      @NonNull Guideline guideline50, @NonNull Guideline guidelinecenter,
      @NonNull TextView handleClickPayBtn, @NonNull ImageView imageViewPhoto,
      @NonNull LinearLayout isVipUserWarp, @NonNull LinearLayout otherInfoWarp,
      @NonNull TextView payRawPrice, @NonNull TextView paySalePrice, @NonNull TextView payinfoDp,
      @NonNull TextView payinfoFileSize, @NonNull TextView payinfoPrintCount,
      @NonNull TextView payinfoPrintSize, @NonNull TextView payinfoSize,
      @NonNull TextView payinfoSp, @NonNull TextView payinfoTitlt, @NonNull TextView tabOne,
      @NonNull FrameLayout tabOneLine, @NonNull TextView tabTwo, @NonNull FrameLayout tabTwoLine,
      @NonNull FragmentTitleBarBinding toolbar, @NonNull LinearLayout vipIsUnUseWarp,
      @NonNull TextView vipIsUseAtTxt, @NonNull LinearLayout vipIsUseWarp,
      @NonNull LinearLayout vipOnlinePicWarp) {
    this.rootView = rootView;
    this.bottomPayBar = bottomPayBar;
    this.downloadPhotoBtn = downloadPhotoBtn;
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
    this.isVipUserWarp = isVipUserWarp;
    this.otherInfoWarp = otherInfoWarp;
    this.payRawPrice = payRawPrice;
    this.paySalePrice = paySalePrice;
    this.payinfoDp = payinfoDp;
    this.payinfoFileSize = payinfoFileSize;
    this.payinfoPrintCount = payinfoPrintCount;
    this.payinfoPrintSize = payinfoPrintSize;
    this.payinfoSize = payinfoSize;
    this.payinfoSp = payinfoSp;
    this.payinfoTitlt = payinfoTitlt;
    this.tabOne = tabOne;
    this.tabOneLine = tabOneLine;
    this.tabTwo = tabTwo;
    this.tabTwoLine = tabTwoLine;
    this.toolbar = toolbar;
    this.vipIsUnUseWarp = vipIsUnUseWarp;
    this.vipIsUseAtTxt = vipIsUseAtTxt;
    this.vipIsUseWarp = vipIsUseWarp;
    this.vipOnlinePicWarp = vipOnlinePicWarp;
  }

  /**
   * Hands back the root bind received, so the fields and this root always belong to one tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayIndexVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is detached, and its layout_ attributes are not
    // applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayIndexVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only shapes the generated LayoutParams, while
    // attaching, if requested, is done by the addView below.
    View root = inflater.inflate(R.layout.activity_pay_index_vip, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required id is missing the exception leaves the new root
    // already added to parent.
    return bind(root);
  }

  /**
   * Takes a tree inflated by any means, as long as its root is a ConstraintLayout and all 33 ids
   * exist somewhere beneath it; views not listed here are ignored.
   */
  @NonNull
  public static ActivityPayIndexVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each check that fails leaves this block with break, skipping the constructor call; the block
    // never falls off its end, because it finishes with a return.
    missingId: {
      // Ids are checked in field-name order, so if bottomPayBar and tabTwo are both absent, id
      // stays at R.id.bottomPayBar and only that name reaches the message.
      id = R.id.bottomPayBar;
      // Assignment casts the generic findViewById result, so a view with this id but of another
      // class fails with ClassCastException, not the missing-view exception.
      LinearLayout bottomPayBar = rootView.findViewById(id);
      if (bottomPayBar == null) {
        break missingId;
      }

      id = R.id.downloadPhotoBtn;
      Button downloadPhotoBtn = rootView.findViewById(id);
      if (downloadPhotoBtn == null) {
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

      id = R.id.isVipUserWarp;
      LinearLayout isVipUserWarp = rootView.findViewById(id);
      if (isVipUserWarp == null) {
        break missingId;
      }

      id = R.id.otherInfoWarp;
      LinearLayout otherInfoWarp = rootView.findViewById(id);
      if (otherInfoWarp == null) {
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

      // tabOne, tabOneLine, tabTwo and tabTwoLine are all required; a tree lacking any one of them
      // makes bind fail on that id.
      id = R.id.tabOne;
      TextView tabOne = rootView.findViewById(id);
      if (tabOne == null) {
        break missingId;
      }

      id = R.id.tabOneLine;
      FrameLayout tabOneLine = rootView.findViewById(id);
      if (tabOneLine == null) {
        break missingId;
      }

      id = R.id.tabTwo;
      TextView tabTwo = rootView.findViewById(id);
      if (tabTwo == null) {
        break missingId;
      }

      id = R.id.tabTwoLine;
      FrameLayout tabTwoLine = rootView.findViewById(id);
      if (tabTwoLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A plain View is enough here, since the view is only checked for presence and then passed
      // to the nested binding.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before vipIsUnUseWarp and the later lookups, so an exception from
      // FragmentTitleBarBinding.bind is raised before those ids are checked.
      FragmentTitleBarBinding binding_toolbar = FragmentTitleBarBinding.bind(toolbar);

      id = R.id.vipIsUnUseWarp;
      LinearLayout vipIsUnUseWarp = rootView.findViewById(id);
      if (vipIsUnUseWarp == null) {
        break missingId;
      }

      id = R.id.vipIsUseAtTxt;
      TextView vipIsUseAtTxt = rootView.findViewById(id);
      if (vipIsUseAtTxt == null) {
        break missingId;
      }

      id = R.id.vipIsUseWarp;
      LinearLayout vipIsUseWarp = rootView.findViewById(id);
      if (vipIsUseWarp == null) {
        break missingId;
      }

      id = R.id.vipOnlinePicWarp;
      LinearLayout vipOnlinePicWarp = rootView.findViewById(id);
      if (vipOnlinePicWarp == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed. The root's ConstraintLayout cast happens here,
      // after the children, so a wrong root type is reported as ClassCastException only when no
      // required view is missing.
      return new ActivityPayIndexVipBinding((ConstraintLayout) rootView, bottomPayBar,
          downloadPhotoBtn, eTitle, eTwoLine, expressWarp, frameLayout13, guideline2250, guideline260,
          guideline270, guideline50, guidelinecenter, handleClickPayBtn, imageViewPhoto,
          isVipUserWarp, otherInfoWarp, payRawPrice, paySalePrice, payinfoDp, payinfoFileSize,
          payinfoPrintCount, payinfoPrintSize, payinfoSize, payinfoSp, payinfoTitlt, tabOne,
          tabOneLine, tabTwo, tabTwoLine, binding_toolbar, vipIsUnUseWarp, vipIsUseAtTxt,
          vipIsUseWarp, vipOnlinePicWarp);
    }
    // The name has the package:type/entry form, for example "com.garsalin.myphoto:id/vipOnlinePicWarp"
    // if the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Because every break follows its own id assignment, id here is the one whose lookup returned
    // null, whatever its position in the sequence.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
