/*
 * Inflates dialog_screenshot_tips and binds its ConstraintLayout root plus three required
 * descendants: a RoundImageView, a MetaTextView and a plain View. Either inflate overload hands
 * the new root to bind. bind searches roundImageId, textViewId and dividerViewId in that order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.talrotix.gpark.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class DialogScreenshotTipsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.RoundImageView roundImage;

  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.MetaTextView textView;

  /**
   * This field is typed as plain View, so any widget carrying dividerViewId satisfies the binding;
   * callers get no subclass methods without a cast of their own.
   */
  @androidx.annotation.NonNull
  public final android.view.View dividerView;

  public DialogScreenshotTipsBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.RoundImageView roundImage,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.MetaTextView textView,
      @androidx.annotation.NonNull android.view.View dividerView) {
    this.rootView = rootView;
    this.roundImage = roundImage;
    this.textView = textView;
    this.dividerView = dividerView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogScreenshotTipsBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogScreenshotTipsBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attaching would make it return parent instead of
    // the new root, and bind would then cast and search the parent.
    android.view.View root = inflater.inflate(R.layout.dialog_screenshot_tips, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogScreenshotTipsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.roundImageId;
      com.talrotix.gpark.ui.view.RoundImageView roundImage = (com.talrotix.gpark.ui.view.RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (roundImage == null) {
        break missingId;
      }

      id = R.id.textViewId;
      com.talrotix.gpark.ui.view.MetaTextView textView = (com.talrotix.gpark.ui.view.MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.dividerViewId;
      // No cast is applied, so unlike the two lookups above, this one cannot fail on the view's
      // class, only on its absence.
      android.view.View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new DialogScreenshotTipsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          roundImage, textView, dividerView);
    }
    java.lang.String missingId = rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
