/*
 * Binds the activity_img_manager layout, which holds a GPUImageView, a ZoomMoveImageView, a
 * SeekBar with its min and max labels, a LottieAnimationView, layout containers, guidelines and a
 * toolbar. inflate creates the tree and hands its root to bind, which looks up twenty-four
 * children by id in alphabetical order of their field names. bind fails with a
 * NullPointerException at the first missing one. The toolbar view becomes a nested
 * FragmentTitleBarBinding as soon as it is found, before the remaining lookup runs. The
 * constructor then fills the final public fields, and getRoot returns the outer ConstraintLayout.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ui.widget.ZoomMoveImageView;
import com.garsalin.myphoto.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Fields are final and set once from one view tree; binding another tree needs a new call to bind.
 */
public final class ActivityImgManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout beaManagerWarp;

  @NonNull
  public final SeekBar beaSeekBar;

  @NonNull
  public final ImageView confirmSeekBarValue;

  @NonNull
  public final FrameLayout frameLayout11;

  @NonNull
  public final Guideline guideline150;

  @NonNull
  public final Guideline guideline29;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline35;

  @NonNull
  public final Guideline guideline36;

  @NonNull
  public final FrameLayout imageBg;

  /**
   * Assigned from findViewById as the GPUImageView library type, so the layout must declare that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final GPUImageView imageManager;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final TextView photoBeautilful;

  @NonNull
  public final TextView photoBg;

  @NonNull
  public final LinearLayout photoManagerView;

  @NonNull
  public final HorizontalScrollView photoManagerViewContainer;

  @NonNull
  public final TextView photoSetting;

  @NonNull
  public final LottieAnimationView robotLoading;

  @NonNull
  public final TextView seekBarMaxVal;

  @NonNull
  public final TextView seekBarMinVal;

  @NonNull
  public final TextView tipsTxt;

  /**
   * A nested binding object rather than a View; the toolbar's children are reached through it.
   */
  @NonNull
  public final FragmentTitleBarBinding toolbar;

  @NonNull
  public final ZoomMoveImageView zoomIv;

  /**
   * Private, so instances come only from bind after every lookup succeeds. Many parameters share a
   * type (five Guidelines, six TextViews), so a swapped argument would compile; keep the order
   * matched with the call in bind.
   */
  private ActivityImgManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout beaManagerWarp, @NonNull SeekBar beaSeekBar,
      @NonNull ImageView confirmSeekBarValue, @NonNull FrameLayout frameLayout11,
      @NonNull Guideline guideline150, @NonNull Guideline guideline29,
      @NonNull Guideline guideline33, @NonNull Guideline guideline35,
      @NonNull Guideline guideline36, @NonNull FrameLayout imageBg,
      @NonNull GPUImageView imageManager, @NonNull ImageView imageView20,
      @NonNull ImageView imageView21, @NonNull TextView photoBeautilful,
      @NonNull TextView photoBg, @NonNull LinearLayout photoManagerView,
      @NonNull HorizontalScrollView photoManagerViewContainer, @NonNull TextView photoSetting,
      @NonNull LottieAnimationView robotLoading, @NonNull TextView seekBarMaxVal,
      @NonNull TextView seekBarMinVal, @NonNull TextView tipsTxt,
      @NonNull FragmentTitleBarBinding toolbar, @NonNull ZoomMoveImageView zoomIv) {
    this.rootView = rootView;
    this.beaManagerWarp = beaManagerWarp;
    this.beaSeekBar = beaSeekBar;
    this.confirmSeekBarValue = confirmSeekBarValue;
    this.frameLayout11 = frameLayout11;
    this.guideline150 = guideline150;
    this.guideline29 = guideline29;
    this.guideline33 = guideline33;
    this.guideline35 = guideline35;
    this.guideline36 = guideline36;
    this.imageBg = imageBg;
    this.imageManager = imageManager;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.photoBeautilful = photoBeautilful;
    this.photoBg = photoBg;
    this.photoManagerView = photoManagerView;
    this.photoManagerViewContainer = photoManagerViewContainer;
    this.photoSetting = photoSetting;
    this.robotLoading = robotLoading;
    this.seekBarMaxVal = seekBarMaxVal;
    this.seekBarMinVal = seekBarMinVal;
    this.tipsTxt = tipsTxt;
    this.toolbar = toolbar;
    this.zoomIv = zoomIv;
  }

  /**
   * Returns the stored root without a lookup, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build LayoutParams; attach stays false so the returned view is the
    // layout root that bind casts, not parent.
    View root = inflater.inflate(R.layout.activity_img_manager, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow string order of names, so guideline150 is checked before guideline29. Example:
   * if zoomIv is missing, the first twenty-three lookups succeed, FragmentTitleBarBinding.bind has
   * already run on the toolbar, id becomes R.id.zoomIv, and the exception names zoomIv.
   */
  @NonNull
  public static ActivityImgManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null check breaks out of this labeled block to the shared error path. id is set just
    // before each lookup, so it names the failed view.
    missingId: {
      id = R.id.beaManagerWarp;
      LinearLayout beaManagerWarp = rootView.findViewById(R.id.beaManagerWarp);
      if (beaManagerWarp == null) {
        break missingId;
      }

      id = R.id.beaSeekBar;
      SeekBar beaSeekBar = rootView.findViewById(R.id.beaSeekBar);
      if (beaSeekBar == null) {
        break missingId;
      }

      id = R.id.confirmSeekBarValue;
      ImageView confirmSeekBarValue = rootView.findViewById(R.id.confirmSeekBarValue);
      if (confirmSeekBarValue == null) {
        break missingId;
      }

      id = R.id.frameLayout11;
      FrameLayout frameLayout11 = rootView.findViewById(R.id.frameLayout11);
      if (frameLayout11 == null) {
        break missingId;
      }

      id = R.id.guideline150;
      Guideline guideline150 = rootView.findViewById(R.id.guideline150);
      if (guideline150 == null) {
        break missingId;
      }

      id = R.id.guideline29;
      Guideline guideline29 = rootView.findViewById(R.id.guideline29);
      if (guideline29 == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(R.id.guideline33);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.guideline35;
      Guideline guideline35 = rootView.findViewById(R.id.guideline35);
      if (guideline35 == null) {
        break missingId;
      }

      id = R.id.guideline36;
      Guideline guideline36 = rootView.findViewById(R.id.guideline36);
      if (guideline36 == null) {
        break missingId;
      }

      id = R.id.imageBg;
      FrameLayout imageBg = rootView.findViewById(R.id.imageBg);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.imageManager;
      GPUImageView imageManager = rootView.findViewById(R.id.imageManager);
      if (imageManager == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = rootView.findViewById(R.id.imageView20);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = rootView.findViewById(R.id.imageView21);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.photoBeautilful;
      TextView photoBeautilful = rootView.findViewById(R.id.photoBeautilful);
      if (photoBeautilful == null) {
        break missingId;
      }

      id = R.id.photoBg;
      TextView photoBg = rootView.findViewById(R.id.photoBg);
      if (photoBg == null) {
        break missingId;
      }

      id = R.id.photoManagerView;
      LinearLayout photoManagerView = rootView.findViewById(R.id.photoManagerView);
      if (photoManagerView == null) {
        break missingId;
      }

      id = R.id.photoManagerViewContainer;
      HorizontalScrollView photoManagerViewContainer = rootView.findViewById(R.id.photoManagerViewContainer);
      if (photoManagerViewContainer == null) {
        break missingId;
      }

      id = R.id.photoSetting;
      TextView photoSetting = rootView.findViewById(R.id.photoSetting);
      if (photoSetting == null) {
        break missingId;
      }

      id = R.id.robotLoading;
      LottieAnimationView robotLoading = rootView.findViewById(R.id.robotLoading);
      if (robotLoading == null) {
        break missingId;
      }

      id = R.id.seekBarMaxVal;
      TextView seekBarMaxVal = rootView.findViewById(R.id.seekBarMaxVal);
      if (seekBarMaxVal == null) {
        break missingId;
      }

      id = R.id.seekBarMinVal;
      TextView seekBarMinVal = rootView.findViewById(R.id.seekBarMinVal);
      if (seekBarMinVal == null) {
        break missingId;
      }

      id = R.id.tipsTxt;
      TextView tipsTxt = rootView.findViewById(R.id.tipsTxt);
      if (tipsTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View; it is wrapped on the next step rather than stored directly.
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the zoomIv lookup, so this nested bind happens even when zoomIv turns out to
      // be missing; any exception it throws bypasses the missing-id message below.
      FragmentTitleBarBinding binding_toolbar = FragmentTitleBarBinding.bind(toolbar);

      id = R.id.zoomIv;
      ZoomMoveImageView zoomIv = rootView.findViewById(R.id.zoomIv);
      if (zoomIv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. binding_toolbar goes into the toolbar
      // slot, second to last, and the root cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new ActivityImgManagerBinding((ConstraintLayout) rootView, beaManagerWarp, beaSeekBar,
          confirmSeekBarValue, frameLayout11, guideline150, guideline29, guideline33, guideline35,
          guideline36, imageBg, imageManager, imageView20, imageView21, photoBeautilful, photoBg,
          photoManagerView, photoManagerViewContainer, photoSetting, robotLoading, seekBarMaxVal,
          seekBarMinVal, tipsTxt, binding_toolbar, zoomIv);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the message
    // shows which view is missing; it throws Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull result; a layout that does not match fails here rather than
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
