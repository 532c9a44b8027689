/*
 * Inflates dialog_share_common1 and binds an ImageView and three MetaTextViews below its
 * FrameLayout root. The inflate overloads always inflate detached, optionally add the root to
 * parent, and then pass it to bind. bind searches iconImageId, shareText1Id, shareText2Id and
 * textViewId in order and throws a NullPointerException naming the first missing id, so the
 * constructor only ever receives four found views.
 */
package com.talrotix.gpark.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class DialogShareCommon1Binding implements ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageView;

  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.MetaTextView textView1;

  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.MetaTextView textView2;

  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.MetaTextView textView3;

  public DialogShareCommon1Binding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView imageView,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.MetaTextView textView1,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.MetaTextView textView2,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.MetaTextView textView3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogShareCommon1Binding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // This leaves the root unattached and without layout parameters from a parent; the caller is
    // responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogShareCommon1Binding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.dialog_share_common1, parent, false
    );
    if (attachToParent) {
      // Adding the root here, after a detached inflate, keeps the return value of inflate as the
      // layout root. parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogShareCommon1Binding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The image is looked up under iconImageId, the same id DialogUgcCommentBinding uses for its
      // imageView.
      id = R.id.iconImageId;
      android.widget.ImageView imageView = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shareText1Id;
      com.talrotix.gpark.ui.view.MetaTextView textView1 = (com.talrotix.gpark.ui.view.MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.shareText2Id;
      com.talrotix.gpark.ui.view.MetaTextView textView2 = (com.talrotix.gpark.ui.view.MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // textView3 is filled from textViewId, so a missing textView3 is reported under that id's
      // name.
      id = R.id.textViewId;
      com.talrotix.gpark.ui.view.MetaTextView textView3 = (com.talrotix.gpark.ui.view.MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new DialogShareCommon1Binding((android.widget.FrameLayout) rootView, imageView,
          textView1, textView2, textView3);
    }
    // Example: a layout with iconImageId and shareText1Id but no shareText2Id leaves id at
    // shareText2Id. The textViewId lookup is skipped, and the exception message names
    // shareText2Id.
    java.lang.String missingId = rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
