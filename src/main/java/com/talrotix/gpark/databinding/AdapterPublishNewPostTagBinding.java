/*
 * Binds the adapter_publish_new_post_tag layout to a ConstraintLayout root and two MetaTextView
 * fields. inflate builds the view tree and defers to bind, which resolves each child by id and
 * fails fast on the first one the layout lacks.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPublishNewPostTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MetaTextView firstText;

  @NonNull
  public final MetaTextView secondText;

  public AdapterPublishNewPostTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetaTextView firstText, @NonNull MetaTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPublishNewPostTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container, and false keeps
    // it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPublishNewPostTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_publish_new_post_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPublishNewPostTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // firstText comes from the tagText id and secondText from tagSecondText, so the field names
      // don't match the ids one for one.
      id = R.id.tagText;
      MetaTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tagSecondText;
      MetaTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new AdapterPublishNewPostTagBinding((ConstraintLayout) rootView, firstText, secondText);
    }
    // Reached only through a break; getResourceName turns the stored id into its
    // package:type/entry name for the message, which is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
