/*
 * Gives typed access to the views of the activity_camera layout, so code does not repeat
 * findViewById calls. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up twenty-five child views by id and stops at the first one that is absent, throwing
 * a NullPointerException that names that id. When every view is found, the private constructor
 * stores each one in a final public field, and getRoot returns the outer ConstraintLayout. Use
 * inflate to create the tree, or bind when the tree already exists.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ui.zjz.photo.FaceView;
import com.garsalin.myphoto.R;

/**
 * Every field is final and set once, so a binding refers to one view tree for its whole life;
 * calling bind on another tree yields a separate binding.
 */
public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout with id constraintLayout, separate from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The lookup in bind assigns the found view to this FaceView type, so the layout must declare
   * that class or a subclass or the assignment throws ClassCastException.
   */
  @NonNull
  public final FaceView faceView;

  /**
   * Guidelines draw nothing but are kept as fields so their positions can be read or changed from
   * code.
   */
  @NonNull
  public final Guideline guideline23;

  @NonNull
  public final Guideline guideline24;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline26;

  @NonNull
  public final Guideline guideline27;

  @NonNull
  public final Guideline guideline30;

  @NonNull
  public final Guideline guideline31;

  @NonNull
  public final Guideline guideline32;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView lightType;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextureView textureView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. Many parameters share a type, so a swapped argument in bind would still compile;
   * keep the order matched.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FaceView faceView,
      @NonNull Guideline guideline23, @NonNull Guideline guideline24,
      @NonNull Guideline guideline25, @NonNull Guideline guideline26,
      @NonNull Guideline guideline27, @NonNull Guideline guideline30,
      @NonNull Guideline guideline31, @NonNull Guideline guideline32, @NonNull ImageView imageView14,
      @NonNull ImageView imageView15, @NonNull ImageView imageView16, @NonNull ImageView imageView17,
      @NonNull ImageView imageView18, @NonNull ImageView lightType, @NonNull ImageView returnBtn,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull TextView textView22, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.faceView = faceView;
    this.guideline23 = guideline23;
    this.guideline24 = guideline24;
    this.guideline25 = guideline25;
    this.guideline26 = guideline26;
    this.guideline27 = guideline27;
    this.guideline30 = guideline30;
    this.guideline31 = guideline31;
    this.guideline32 = guideline32;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.lightType = lightType;
    this.returnBtn = returnBtn;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textureView = textureView;
  }

  /**
   * Returns the stored root with no lookup; the ConstraintLayout return type narrows the
   * ViewBinding signature, and the result can be passed to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's
   * layout_width and layout_height take effect only once it is added to a parent.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching LayoutParams. Attach stays false so
    // that inflate returns the layout's own root rather than parent, which bind needs because it
    // casts its argument to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // Attaching is done by hand; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of the field names, which decides which id is reported when
   * several are missing. Example: if textView19 is absent, the first twenty lookups succeed, id is
   * set to R.id.textView19, the null check breaks out, and the message names textView19;
   * textView20 through textureView are never looked up.
   */
  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each null check reach the shared error path below with one break. id
    // is assigned before each lookup, so after a break it holds the id that failed.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.faceView;
      FaceView faceView = rootView.findViewById(R.id.faceView);
      if (faceView == null) {
        break missingId;
      }

      id = R.id.guideline23;
      Guideline guideline23 = rootView.findViewById(R.id.guideline23);
      if (guideline23 == null) {
        break missingId;
      }

      id = R.id.guideline24;
      Guideline guideline24 = rootView.findViewById(R.id.guideline24);
      if (guideline24 == null) {
        break missingId;
      }

      id = R.id.guideline25;
      Guideline guideline25 = rootView.findViewById(R.id.guideline25);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.guideline26;
      Guideline guideline26 = rootView.findViewById(R.id.guideline26);
      if (guideline26 == null) {
        break missingId;
      }

      id = R.id.guideline27;
      Guideline guideline27 = rootView.findViewById(R.id.guideline27);
      if (guideline27 == null) {
        break missingId;
      }

      id = R.id.guideline30;
      Guideline guideline30 = rootView.findViewById(R.id.guideline30);
      if (guideline30 == null) {
        break missingId;
      }

      id = R.id.guideline31;
      Guideline guideline31 = rootView.findViewById(R.id.guideline31);
      if (guideline31 == null) {
        break missingId;
      }

      id = R.id.guideline32;
      Guideline guideline32 = rootView.findViewById(R.id.guideline32);
      if (guideline32 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(R.id.imageView14);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = rootView.findViewById(R.id.imageView15);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = rootView.findViewById(R.id.imageView16);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = rootView.findViewById(R.id.imageView17);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = rootView.findViewById(R.id.imageView18);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.lightType;
      ImageView lightType = rootView.findViewById(R.id.lightType);
      if (lightType == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      ImageView returnBtn = rootView.findViewById(R.id.returnBtn);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(R.id.textView16);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(R.id.textView17);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(R.id.textView18);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(R.id.textView19);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(R.id.textView20);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(R.id.textView21);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(R.id.textView22);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = rootView.findViewById(R.id.textureView);
      if (textureView == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null. The cast throws
      // ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActivityCameraBinding((ConstraintLayout) rootView, constraintLayout, faceView,
          guideline23, guideline24, guideline25, guideline26, guideline27, guideline30, guideline31,
          guideline32, imageView14, imageView15, imageView16, imageView17, imageView18, lightType,
          returnBtn, textView16, textView17, textView18, textView19, textView20, textView21,
          textView22, textureView);
    }
    // getResourceName turns the int id into its package:type/entry name, ending for example in
    // id/textView19, so the message can be read; it throws Resources.NotFoundException if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract, so a layout that does not match fails at
    // bind time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
