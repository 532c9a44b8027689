/*
 * Binds the views of the fragment_ugc_design_edit layout to final fields. inflate calls bind, and
 * bind looks up each child by id and throws a NullPointerException naming the first one it cannot
 * find. Here the root is a FrameLayout, and the ConstraintLayout named rootLayout is an ordinary
 * child found by id. Three fields take names that differ from their ids, so the id used in bind,
 * not the field name, is what must exist in the layout.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentUgcDesignEditBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Not the root despite its name: getRoot returns rootFrame, and this view is found by
   * R.id.rootLayout beneath it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Space space;

  @NonNull
  public final TitleBarLayout titleBarLayout;

  @NonNull
  public final MetaTextView metaText;

  @NonNull
  public final View divider;

  public FragmentUgcDesignEditBinding(@NonNull FrameLayout rootFrame,
      @NonNull ConstraintLayout rootLayout, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull ImageView imageView, @NonNull Space space,
      @NonNull TitleBarLayout titleBarLayout, @NonNull MetaTextView metaText,
      @NonNull View divider) {
    this.rootFrame = rootFrame;
    this.rootLayout = rootLayout;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.imageView = imageView;
    this.space = space;
    this.titleBarLayout = titleBarLayout;
    this.metaText = metaText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static FragmentUgcDesignEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUgcDesignEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root; with true it would return
    // the parent, which the FrameLayout cast in bind may not accept.
    View root = inflater.inflate(R.layout.fragment_ugc_design_edit, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUgcDesignEditBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      // The imageView field is bound from R.id.imageView5. Likewise space comes from
      // R.id.editSpace and metaText from R.id.editMetaText, so renaming a field does not change
      // which id the layout must provide.
      id = R.id.imageView5;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.editSpace;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.editMetaText;
      MetaTextView metaText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (metaText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eight child lookups have passed, so a wrong
      // root type surfaces as ClassCastException, not as a missing id.
      return new FragmentUgcDesignEditBinding((FrameLayout) rootView, rootLayout, editText1,
          editText2, imageView, space, titleBarLayout, metaText, divider);
    }
    // Reached only through a break, with id still naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
