/*
 * Binds the fragment_zjz_index_new1 layout to final fields, with a ConstraintLayout root. inflate
 * creates the layout without attaching it through the inflater and passes the root to bind. bind
 * resolves two RecyclerViews, two guidelines, an image, four text views and a plain View in a
 * fixed order. The root's own ID maps to frameLayout7, which bind takes by casting rather than by
 * lookup. A missing child ends binding with an exception naming its ID, so this class works only
 * with views inflated from this layout or one with the same IDs and types.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garsalin.myphoto.R;

public final class FragmentZjzIndexNew1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView courseRecyleView;

  /**
   * Refers to the root view, the same object as rootView, because the root carries this ID.
   */
  @NonNull
  public final ConstraintLayout frameLayout7;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final Guideline guideline19;

  /**
   * Guidelines are invisible ConstraintLayout helpers but are still required by bind.
   */
  @NonNull
  public final ImageView imageView11;

  /**
   * R.id values are shared across the project's layouts, so this is the same ID constant that
   * FragmentZjzIndexBinding looks up under the same name.
   */
  @NonNull
  public final RecyclerView sizeRecyleView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final View view3;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private FragmentZjzIndexNew1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView courseRecyleView, @NonNull ConstraintLayout frameLayout7,
      @NonNull Guideline guideline18, @NonNull Guideline guideline19,
      @NonNull ImageView imageView11, @NonNull RecyclerView sizeRecyleView,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull View view3) {
    this.rootView = rootView;
    this.courseRecyleView = courseRecyleView;
    this.frameLayout7 = frameLayout7;
    this.guideline18 = guideline18;
    this.guideline19 = guideline19;
    this.imageView11 = imageView11;
    this.sizeRecyleView = sizeRecyleView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZjzIndexNew1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZjzIndexNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Passing false keeps it from returning
    // parent in place of the layout root.
    View root = inflater.inflate(R.layout.fragment_zjz_index_new1, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZjzIndexNew1Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id is assigned just before each lookup, so on a break it names the view not found. For
      // example, if imageView11 is absent, the message is built from R.id.imageView11.
      id = R.id.course_recyle_view;
      RecyclerView courseRecyleView = rootView.findViewById(R.id.course_recyle_view);
      if (courseRecyleView == null) {
        break missingId;
      }

      // The cast comes after the first lookup without updating id, which does no harm because id
      // is reassigned before the next search. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout frameLayout7 = (ConstraintLayout) rootView;

      id = R.id.guideline18;
      Guideline guideline18 = rootView.findViewById(R.id.guideline18);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = rootView.findViewById(R.id.guideline19);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(R.id.imageView11);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.sizeRecyleView;
      RecyclerView sizeRecyleView = rootView.findViewById(R.id.sizeRecyleView);
      if (sizeRecyleView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(R.id.textView10);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(R.id.textView11);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(R.id.textView12);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(R.id.textView13);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new FragmentZjzIndexNew1Binding((ConstraintLayout) rootView, courseRecyleView,
          frameLayout7, guideline18, guideline19, imageView11, sizeRecyleView, textView10,
          textView11, textView12, textView13, view3);
    }
    // The numeric ID is turned into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
