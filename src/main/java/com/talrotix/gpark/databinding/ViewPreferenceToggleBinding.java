/*
 * Binds the toggle-preference layout to typed references. Both inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind resolves the switch, the title and
 * the content view by id, and it throws a NullPointerException that names the first id it cannot
 * find. The binding keeps only final references, so it never looks views up again after bind
 * returns.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaSwitchCompat;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewPreferenceToggleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MetaSwitchCompat toggleSwitch;

  @NonNull
  public final MetaTextView titleText;

  @NonNull
  public final View contentView;

  public ViewPreferenceToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetaSwitchCompat toggleSwitch, @NonNull MetaTextView titleText,
      @NonNull View contentView) {
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreferenceToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the inflater can build layout parameters, and
   * attachment is always off at that point. The view is then added by hand when attachToParent is
   * true, and in that case parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ViewPreferenceToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_preference_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreferenceToggleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null skips the return. If the switch and the
    // title are both absent, the message names the switch's id.
    missingId: {
      id = R.id.toggleSwitchId;
      MetaSwitchCompat toggleSwitch = (MetaSwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.titleTextId;
      MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentViewId;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException even
      // though every lookup succeeded.
      return new ViewPreferenceToggleBinding((ConstraintLayout) rootView, toggleSwitch, titleText,
          contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
