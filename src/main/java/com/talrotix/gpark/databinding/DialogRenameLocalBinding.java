/*
 * Maps the dialog_rename_local layout onto a holder exposing its RelativeLayout root, one EditText
 * and four MetaTextViews. Construction goes through bind, reached either directly or after
 * inflate. bind resolves five children by id before building the holder. The class never changes
 * the views afterwards; it only hands out the references.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogRenameLocalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  /**
   * Bound to R.id.leadingText, not a rename-prefixed id, and the same id constant is read by the
   * binding for dialog_report_reason.
   */
  @NonNull
  public final MetaTextView textView1;

  @NonNull
  public final MetaTextView textView2;

  @NonNull
  public final MetaTextView textView3;

  @NonNull
  public final MetaTextView textView4;

  public DialogRenameLocalBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText,
      @NonNull MetaTextView textView1, @NonNull MetaTextView textView2,
      @NonNull MetaTextView textView3, @NonNull MetaTextView textView4) {
    this.rootView = rootView;
    this.editText = editText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout on every call; the view is created once in inflate or
    // supplied to bind, and is never rebuilt here.
    return rootView;
  }

  @NonNull
  public static DialogRenameLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rename_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameLocalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The EditText is checked first, so a layout missing both renameEditText and renameText4
      // reports renameEditText.
      id = R.id.renameEditText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.leadingText;
      MetaTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.renameText2;
      MetaTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.renameText3;
      MetaTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.renameText4;
      MetaTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned non-null. Only the root cast can still
      // fail, with ClassCastException if rootView is not a RelativeLayout.
      return new DialogRenameLocalBinding((RelativeLayout) rootView, editText, textView1, textView2,
          textView3, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
