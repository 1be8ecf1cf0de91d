/*
 * Holds typed references to the views of the fragment_page2 layout: three buttons, six guidelines,
 * a zoomable ImageViewTouch, four plain image views, two seek bars and a StickerView panel. The
 * inflate methods build the tree and pass its root to bind. bind resolves every child by id in one
 * pass and throws on the first that is absent. The two views from the imageeditlibrary package are
 * cast to those library classes, so the layout must declare exactly those types under imageView
 * and stickerPanel.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.xinlan.imageeditlibrary.editimage.view.StickerView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;
import com.garsalin.myphoto.R;

public final class FragmentPage2Binding implements ViewBinding {
  /**
   * The root ConstraintLayout returned by getRoot; frameLayout2 holds the same object because bind
   * casts the root into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  /**
   * Not found by id: it is the root itself, so no child named frameLayout2 is needed.
   */
  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  /**
   * Typed as the library's ImageViewTouch rather than ImageView, so bind throws ClassCastException
   * if the view with id imageView is a plain ImageView.
   */
  @NonNull
  public final ImageViewTouch imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final SeekBar seekBar21;

  @NonNull
  public final SeekBar seekBar22;

  /**
   * Cast to StickerView in bind; a view of any other class under stickerPanel fails that cast.
   */
  @NonNull
  public final StickerView stickerPanel;

  /**
   * Only stores views that bind has already resolved and checked for null.
   */
  private FragmentPage2Binding(@NonNull ConstraintLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull ConstraintLayout frameLayout2,
      @NonNull Guideline guideline10, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull Guideline guideline8, @NonNull Guideline guideline9,
      @NonNull ImageViewTouch imageView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull SeekBar seekBar21, @NonNull SeekBar seekBar22, @NonNull StickerView stickerPanel) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.frameLayout2 = frameLayout2;
    this.guideline10 = guideline10;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.seekBar21 = seekBar21;
    this.seekBar22 = seekBar22;
    this.stickerPanel = stickerPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is attached nowhere and gets no container layout
   * parameters.
   */
  @NonNull
  public static FragmentPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater in every case and attaches by hand, so bind receives the new root
   * rather than the parent. The parent still shapes the root's layout parameters. With
   * attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves children in the fixed order below and stops at the first null. With button3 and
   * seekBar22 both absent, the block breaks while id is R.id.button3, so only button3 is named.
   * The guidelines are checked in the order 10, 5, 6, 7, 8, 9.
   */
  @NonNull
  public static FragmentPage2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = (Button) rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = (Button) rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = (Button) rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      // The root is cast, not searched; a root of any other class fails here before the guideline
      // lookups run.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.guideline10;
      Guideline guideline10 = (Guideline) rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = (Guideline) rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = (Guideline) rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = (Guideline) rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = (Guideline) rootView.findViewById(id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = (Guideline) rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageViewTouch imageView = (ImageViewTouch) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.seekBar21;
      SeekBar seekBar21 = (SeekBar) rootView.findViewById(id);
      if (seekBar21 == null) {
        break missingId;
      }

      id = R.id.seekBar22;
      SeekBar seekBar22 = (SeekBar) rootView.findViewById(id);
      if (seekBar22 == null) {
        break missingId;
      }

      id = R.id.stickerPanel;
      StickerView stickerPanel = (StickerView) rootView.findViewById(id);
      if (stickerPanel == null) {
        break missingId;
      }

      // Reached only when all seventeen id lookups found a view.
      return new FragmentPage2Binding((ConstraintLayout) rootView, button1, button2, button3,
          frameLayout2, guideline10, guideline5, guideline6, guideline7, guideline8, guideline9,
          imageView, imageView2, imageView3, imageView4, imageView5, seekBar21, seekBar22,
          stickerPanel);
    }
    // Runs only after a break; getResourceName gives the id's package:id/name form, so the message
    // names the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
