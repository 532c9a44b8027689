/*
 * Binds the dialog_quit_game_normal layout, a RelativeLayout holding one ImageView and three
 * MetaTextViews, to a holder with one final field per view. inflate creates the tree detached,
 * optionally adds it to a parent, then passes the root to bind. bind checks the four children in
 * field order and throws as soon as one is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogQuitGameNormalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MetaTextView textView1;

  @NonNull
  public final MetaTextView textView2;

  @NonNull
  public final MetaTextView textView3;

  /**
   * Stores the given views as they are, with no null checks; bind is the path that guarantees
   * every argument was actually found.
   */
  public DialogQuitGameNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull MetaTextView textView1,
      @NonNull MetaTextView textView2, @NonNull MetaTextView textView3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitGameNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root attached to nothing; whoever receives getRoot() must add it to a container or
    // window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitGameNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quit_game_normal, parent, false);
    // Inflating with attachToRoot false and then calling addView keeps the returned root equal to
    // the inflated layout rather than the parent, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitGameNormalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.quitGameImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.quitGameText1;
      MetaTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.quitGameText2;
      MetaTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.quitGameText3;
      MetaTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new DialogQuitGameNormalBinding((RelativeLayout) rootView, imageView, textView1,
          textView2, textView3);
    }
    // Turns the numeric id into a full resource name, of the form package:id/quitGameText2 when
    // that view is the first missing one, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
