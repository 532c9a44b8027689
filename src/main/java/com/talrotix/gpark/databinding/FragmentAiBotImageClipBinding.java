/*
 * Binds the fragment_ai_bot_image_clip layout's root, a content layout, a status bar placeholder,
 * a UCropView and two text views to final fields. Inflation and binding follow the same path as
 * the other layouts: inflate creates the tree, and bind resolves five children by ID or throws
 * with the first absent ID. Two of those IDs differ from the field names: layoutClipContent and
 * clipStatusBar.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.ucrop.UCropView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentAiBotImageClipBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the argument of bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final StatusBarPlaceHolderView statusBarPlaceholder;

  @NonNull
  public final UCropView cropView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textConfirm;

  /**
   * Stores the arguments unchecked; bind is the only code here that guarantees they are non-null.
   */
  public FragmentAiBotImageClipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContent,
      @NonNull StatusBarPlaceHolderView statusBarPlaceholder, @NonNull UCropView cropView,
      @NonNull TextView textCancel, @NonNull TextView textConfirm) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.cropView = cropView;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentAiBotImageClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiBotImageClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, and attaching is left to the addView call below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_bot_image_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiBotImageClipBinding bind(@NonNull View rootView) {
    // Children are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The ID layoutClipContent fills the layoutContent field; an error for this view names
      // layoutClipContent.
      id = R.id.layoutClipContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The ID clipStatusBar fills the statusBarPlaceholder field.
      id = R.id.clipStatusBar;
      StatusBarPlaceHolderView statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.cropView;
      // The view under cropView must be a UCropView or subclass, or this assignment throws
      // ClassCastException.
      UCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.textCancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textConfirm;
      TextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      return new FragmentAiBotImageClipBinding((ConstraintLayout) rootView, layoutContent,
          statusBarPlaceholder, cropView, textCancel, textConfirm);
    }
    // Example: if the first three lookups succeed and textCancel is not found, id holds
    // R.id.textCancel and the message ends with a name like package:id/textCancel. textConfirm is
    // not checked on that call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
