/*
 * Gives typed access to the dialog_reply_comment_input layout: a FrameLayout root holding a
 * MetaTextView, an AppCompatEditText and a LoadingView. The static inflate overloads and bind form
 * one chain ending in the constructor. bind checks the three children, in that order, before any
 * holder is made.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogReplyCommentInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MetaTextView textView;

  @NonNull
  public final AppCompatEditText editText;

  /**
   * bind only requires that a view of class LoadingView sits under R.id.loadingView.
   */
  @NonNull
  public final LoadingView loadingView;

  public DialogReplyCommentInputBinding(@NonNull FrameLayout rootView,
      @NonNull MetaTextView textView, @NonNull AppCompatEditText editText,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.textView = textView;
    this.editText = editText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplyCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplyCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is passed so LayoutInflater can create layout params for the root
    // from its XML attributes, even though attaching is deferred.
    View root = inflater.inflate(R.layout.dialog_reply_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplyCommentInputBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.replyText;
      MetaTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.replyEditText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new DialogReplyCommentInputBinding((FrameLayout) rootView, textView, editText,
          loadingView);
    }
    // Only reached through a break, so id holds whichever of replyText, replyEditText or
    // loadingView was looked up last and came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
