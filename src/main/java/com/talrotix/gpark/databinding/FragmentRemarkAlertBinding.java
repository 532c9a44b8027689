/*
 * Binds the fragment_remark_alert layout to typed references for its text input, loading view,
 * title bar and text view. Callers inflate it through either inflate overload or bind an existing
 * tree. bind checks the four child ids in order and constructs the binding only once all are
 * found, so every field is non-null after construction.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentRemarkAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editText;

  /**
   * Resolved from R.id.remarkLoadingId rather than the loadingViewId used by several sibling
   * layouts; the title bar likewise comes from R.id.remarkTitleBarId.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TitleBarLayout titleBarLayout;

  @NonNull
  public final AppCompatTextView textView;

  public FragmentRemarkAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editText, @NonNull LoadingView loadingView,
      @NonNull TitleBarLayout titleBarLayout, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.editText = editText;
    this.loadingView = loadingView;
    this.titleBarLayout = titleBarLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemarkAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemarkAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; attachment, when asked for, happens next
    // so bind still receives the layout root.
    View root = inflater.inflate(R.layout.fragment_remark_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemarkAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      // The first absent id ends the block; for example a tree lacking only remarkTitleBarId fails
      // after editText and loadingView are found, and the message names remarkTitleBarId.
      id = R.id.editTextId;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.remarkLoadingId;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.remarkTitleBarId;
      TitleBarLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.textViewId;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a ConstraintLayout; any other
      // view type throws ClassCastException here instead of the missing-view error.
      return new FragmentRemarkAlertBinding((ConstraintLayout) rootView, editText, loadingView,
          titleBarLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
