/*
 * Holds typed, final references to the views of the pay-success layout, so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads end in bind. bind searches
 * the inflated tree for each required child by id in a fixed order, then either builds the object
 * through the private constructor or throws, naming the first id it could not find. The toolbar
 * child is not stored as a raw view: bind wraps it in a FragmentTitleBarBinding before
 * construction.
 */
package com.garsalin.myphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class ActivityPaySuccessBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to ConstraintLayout, so a
   * root of another type throws ClassCastException instead of building a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextTextPersonAddress;

  @NonNull
  public final EditText editTextTextPersonAddressDesc;

  @NonNull
  public final EditText editTextTextPersonName;

  @NonNull
  public final EditText editTextTextPersonPhone;

  @NonNull
  public final LinearLayout expressWarp;

  @NonNull
  public final Guideline guideline2250;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final TextView successBtn;

  @NonNull
  public final TextView successdesc;

  @NonNull
  public final TextView successtxt;

  /**
   * Nested binding that bind makes from the view found under R.id.toolbar, held in place of that
   * raw view.
   */
  @NonNull
  public final FragmentTitleBarBinding toolbar;

  /**
   * Private, so instances come only from bind, after each of the eleven lookups has returned
   * non-null.
   */
  private ActivityPaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextTextPersonAddress, @NonNull EditText editTextTextPersonAddressDesc,
      @NonNull EditText editTextTextPersonName, @NonNull EditText editTextTextPersonPhone,
      @NonNull LinearLayout expressWarp, @NonNull Guideline guideline2250,
      @NonNull ImageView imageView19, @NonNull TextView successBtn, @NonNull TextView successdesc,
      @NonNull TextView successtxt, @NonNull FragmentTitleBarBinding toolbar) {
    this.rootView = rootView;
    this.editTextTextPersonAddress = editTextTextPersonAddress;
    this.editTextTextPersonAddressDesc = editTextTextPersonAddressDesc;
    this.editTextTextPersonName = editTextTextPersonName;
    this.editTextTextPersonPhone = editTextTextPersonPhone;
    this.expressWarp = expressWarp;
    this.guideline2250 = guideline2250;
    this.imageView19 = imageView19;
    this.successBtn = successBtn;
    this.successdesc = successdesc;
    this.successtxt = successtxt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root is left detached and the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent. parent is still passed so that the root's layout params are generated for that
    // container.
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    // Attaching is done by hand. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each step stores its id before searching, so a break leaves id at exactly the absent one.
    // For example, if both editTextTextPersonName and editTextTextPersonPhone are missing, the
    // name field is checked first and is the only one reported.
    missingId: {
      id = R.id.editTextTextPersonAddress;
      EditText editTextTextPersonAddress = rootView.findViewById(id);
      if (editTextTextPersonAddress == null) {
        break missingId;
      }

      id = R.id.editTextTextPersonAddressDesc;
      EditText editTextTextPersonAddressDesc = rootView.findViewById(id);
      if (editTextTextPersonAddressDesc == null) {
        break missingId;
      }

      id = R.id.editTextTextPersonName;
      EditText editTextTextPersonName = rootView.findViewById(id);
      if (editTextTextPersonName == null) {
        break missingId;
      }

      id = R.id.editTextTextPersonPhone;
      EditText editTextTextPersonPhone = rootView.findViewById(id);
      if (editTextTextPersonPhone == null) {
        break missingId;
      }

      id = R.id.expressWarp;
      LinearLayout expressWarp = rootView.findViewById(id);
      if (expressWarp == null) {
        break missingId;
      }

      id = R.id.guideline2250;
      Guideline guideline2250 = rootView.findViewById(id);
      if (guideline2250 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = rootView.findViewById(id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.successBtn;
      TextView successBtn = rootView.findViewById(id);
      if (successBtn == null) {
        break missingId;
      }

      id = R.id.successdesc;
      TextView successdesc = rootView.findViewById(id);
      if (successdesc == null) {
        break missingId;
      }

      id = R.id.successtxt;
      TextView successtxt = rootView.findViewById(id);
      if (successtxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped only after its own null check, so FragmentTitleBarBinding.bind is never handed a
      // null view.
      FragmentTitleBarBinding binding_toolbar = FragmentTitleBarBinding.bind(toolbar);

      return new ActivityPaySuccessBinding((ConstraintLayout) rootView, editTextTextPersonAddress,
          editTextTextPersonAddressDesc, editTextTextPersonName, editTextTextPersonPhone,
          expressWarp, guideline2250, imageView19, successBtn, successdesc, successtxt,
          binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
