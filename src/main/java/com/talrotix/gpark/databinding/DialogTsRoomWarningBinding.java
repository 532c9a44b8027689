/*
 * Inflates dialog_ts_room_warning and binds its two MetaTextViews, found by warningText1Id and
 * warningText2Id, beneath a FrameLayout root. bind looks the ids up in that order and either
 * builds the binding or throws a NullPointerException naming the first one missing.
 */
package com.talrotix.gpark.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class DialogTsRoomWarningBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.MetaTextView textView1;

  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.MetaTextView textView2;

  public DialogTsRoomWarningBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.MetaTextView textView1,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.MetaTextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogTsRoomWarningBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // This is a detached inflate with no parent; the caller has to add getRoot().
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogTsRoomWarningBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, since attaching would return parent rather than the layout root
    // that bind expects.
    android.view.View root = inflater.inflate(R.layout.dialog_ts_room_warning, parent, false
    );
    if (attachToParent) {
      // This throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogTsRoomWarningBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If warningText1Id is absent, the block breaks at once and warningText2Id is never
      // searched, so only one missing id is reported per failure.
      id = R.id.warningText1Id;
      com.talrotix.gpark.ui.view.MetaTextView textView1 = (com.talrotix.gpark.ui.view.MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.warningText2Id;
      com.talrotix.gpark.ui.view.MetaTextView textView2 = (com.talrotix.gpark.ui.view.MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root cast is unchecked; a root that is not a FrameLayout throws ClassCastException
      // here.
      return new DialogTsRoomWarningBinding((android.widget.FrameLayout) rootView, textView1,
          textView2);
    }
    java.lang.String missingId = rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
