/*
 * Inflates the dialog_norva_tia layout and exposes the EditText at editTextId and the MetaTextView
 * at commentText3Id as final fields. Both inflate overloads end in bind. bind searches the two ids
 * in that order and either returns a binding or throws a NullPointerException naming the first id
 * it did not find.
 */
package com.talrotix.gpark.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

/**
 * Holds typed references to the input field and text view of the dialogNorvaTia layout, rooted at
 * a FrameLayout.
 */
public final class DialogNorvaTiaBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.EditText editText;

  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.MetaTextView textView;

  public DialogNorvaTiaBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.EditText editText,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.MetaTextView textView) {
    this.rootView = rootView;
    this.editText = editText;
    this.textView = textView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogNorvaTiaBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogNorvaTiaBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the new view, so the root is added at most once, by addView
    // below. A non-null parent still shapes the root's layout parameters.
    android.view.View root = inflater.inflate(R.layout.dialog_norva_tia, parent, false
    );
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogNorvaTiaBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.editTextId;
      android.widget.EditText editText = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.commentText3Id;
      com.talrotix.gpark.ui.view.MetaTextView textView = (com.talrotix.gpark.ui.view.MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast is unchecked, so a layout whose top element is not a FrameLayout fails here with
      // a ClassCastException instead of the missing-id error.
      return new DialogNorvaTiaBinding((android.widget.FrameLayout) rootView, editText, textView);
    }
    // Only a break reaches here, so id holds the lookup that came back null. For example, with
    // editTextId absent the message names editTextId and commentText3Id is never searched.
    java.lang.String missingId = rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
