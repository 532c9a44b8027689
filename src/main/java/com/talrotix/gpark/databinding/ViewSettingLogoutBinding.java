/*
 * Binds the logout row of the settings screen: a ConstraintLayout root that holds one text view.
 * inflate creates the tree and defers to bind. bind finds the text by id, or throws a
 * NullPointerException naming that id when it is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewSettingLogoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MetaTextView logoutText;

  public ViewSettingLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetaTextView logoutText) {
    this.rootView = rootView;
    this.logoutText = logoutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs layout parameters during inflation. When attachToParent is true the
   * view is added afterwards, and parent must then be non-null.
   */
  @NonNull
  public static ViewSettingLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_setting_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingLogoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // With a single lookup, any failure reported here always names logoutTextId.
    missingId: {
      id = R.id.logoutTextId;
      MetaTextView logoutText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      // The cast means the layout's top element must be a ConstraintLayout, or bind throws a
      // ClassCastException.
      return new ViewSettingLogoutBinding((ConstraintLayout) rootView, logoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
