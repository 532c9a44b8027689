/*
 * Inflates dialog_simple_list and binds a title MetaTextView, an ImageView, a RecyclerView and a
 * second MetaTextView under a FrameLayout root, plus a LinearLayout that may be absent. bind
 * checks the four required ids in order and throws a NullPointerException naming the first missing
 * one. The LinearLayout lookup never feeds that error path, so its field can be null.
 */
package com.talrotix.gpark.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class DialogSimpleListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.MetaTextView titleText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageView;

  /**
   * This field is null whenever listContainerId is not found under the root, so callers must check
   * it before use; the other fields are guaranteed non-null.
   */
  @androidx.annotation.Nullable
  public final android.widget.LinearLayout container;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.MetaTextView textView;

  public DialogSimpleListBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.MetaTextView titleText,
      @androidx.annotation.NonNull android.widget.ImageView imageView,
      @androidx.annotation.Nullable android.widget.LinearLayout container,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.MetaTextView textView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageView = imageView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogSimpleListBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogSimpleListBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the return value is the layout root itself, not
    // parent, before bind casts it.
    android.view.View root = inflater.inflate(R.layout.dialog_simple_list, parent, false
    );
    if (attachToParent) {
      // This throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogSimpleListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.titleTextId;
      com.talrotix.gpark.ui.view.MetaTextView titleText = (com.talrotix.gpark.ui.view.MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.listImageId;
      android.widget.ImageView imageView = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout
      android.widget.LinearLayout container = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, R.id.listContainerId);

      // The container lookup above does not assign id, so if recyclerView turns out to be missing,
      // the message still names listRecyclerViewId rather than the optional id.
      id = R.id.listRecyclerViewId;
      androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Example: a layout missing only listTextId passes the first three required checks, leaves
      // id at listTextId and throws with that name. An absent listContainerId on its own never
      // throws.
      id = R.id.listTextId;
      com.talrotix.gpark.ui.view.MetaTextView textView = (com.talrotix.gpark.ui.view.MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // container is passed through as found, possibly null, and the cast of the root to
      // FrameLayout is unchecked.
      return new DialogSimpleListBinding((android.widget.FrameLayout) rootView, titleText,
          imageView, container, recyclerView, textView);
    }
    java.lang.String missingId = rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
