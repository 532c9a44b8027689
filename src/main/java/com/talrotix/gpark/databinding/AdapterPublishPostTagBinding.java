/*
 * Binds the adapter_publish_post_tag layout: a ConstraintLayout root with an ImageView icon and
 * two MetaTextView texts. bind checks the three children in the order tagIcon, tagFirstText,
 * tagText and constructs the binding only when all are present, so a binding from bind holds no
 * null field.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterPublishPostTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MetaTextView firstText;

  @NonNull
  public final MetaTextView secondText;

  public AdapterPublishPostTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull MetaTextView firstText, @NonNull MetaTextView secondText) {
    this.rootView = rootView;
    this.icon = icon;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPublishPostTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params; callers add it to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPublishPostTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_publish_post_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPublishPostTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tagIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tagFirstText;
      MetaTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // secondText is bound to the tagText id, while firstText uses tagFirstText.
      id = R.id.tagText;
      MetaTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout; if, e.g., tagIcon and
      // tagFirstText are found but tagText is absent, control never gets here and the exception
      // names tagText instead.
      return new AdapterPublishPostTagBinding((ConstraintLayout) rootView, icon, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
