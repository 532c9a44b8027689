/*
 * Inflates dialog_tag_list and binds six required views under a LinearLayout root: an ImageView, a
 * ConstraintLayout, a FlowLayout, a ScrollView and two TextViews. Inflation always happens
 * detached; the root is added to parent only on request and then passed to bind. bind fetches the
 * ids in a fixed order and returns a binding when all six exist. Otherwise it throws a
 * NullPointerException with the resource name of the first one absent.
 */
package com.talrotix.gpark.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class DialogTagListBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so the layout's top element must be one.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.FlowLayout flowLayout;

  @androidx.annotation.NonNull
  public final android.widget.ScrollView scrollView;

  /**
   * textView1 comes from tagTextId and textView2 from textViewId; the field numbers follow lookup
   * order, not the id names.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView textView1;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView2;

  public DialogTagListBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView imageView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout container,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.FlowLayout flowLayout,
      @androidx.annotation.NonNull android.widget.ScrollView scrollView,
      @androidx.annotation.NonNull android.widget.TextView textView1,
      @androidx.annotation.NonNull android.widget.TextView textView2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
    this.flowLayout = flowLayout;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogTagListBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // This convenience overload uses a null parent and no attaching, so the caller decides where
    // getRoot() goes.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogTagListBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because a true value would make inflate return parent, which bind
    // would then search and cast in place of the layout root.
    android.view.View root = inflater.inflate(R.layout.dialog_tag_list, parent, false
    );
    if (attachToParent) {
      // This needs a non-null parent; attachToParent true with parent null throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogTagListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tagImageId;
      android.widget.ImageView imageView = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tagContainerId;
      androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Example: with tagImageId and tagContainerId found but flowLayoutId missing, id is
      // flowLayoutId at the break. The scrollView and both TextView lookups are skipped, and the
      // message names flowLayoutId.
      id = R.id.flowLayoutId;
      com.talrotix.gpark.ui.view.FlowLayout flowLayout = (com.talrotix.gpark.ui.view.FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.scrollViewId;
      android.widget.ScrollView scrollView = (android.widget.ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tagTextId;
      android.widget.TextView textView1 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewId;
      android.widget.TextView textView2 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // This is reached only after all six lookups return non-null.
      return new DialogTagListBinding((android.widget.LinearLayout) rootView, imageView, container,
          flowLayout, scrollView, textView1, textView2);
    }
    java.lang.String missingId = rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
