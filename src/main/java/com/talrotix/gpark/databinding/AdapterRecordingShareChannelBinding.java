/*
 * Binds the adapter_recording_share_channel layout, a RelativeLayout root with one TextView, to
 * typed fields. With a single required child, bind checks it directly instead of using a labeled
 * block, and both inflate overloads route through bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterRecordingShareChannelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  public AdapterRecordingShareChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecordingShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecordingShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_recording_share_channel, parent, false);
    // Adding after inflating keeps root as the layout's own root; setting the flag true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRecordingShareChannelBinding bind(@NonNull View rootView) {
    int id = R.id.recordingShareText;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    // A missing recordingShareText view throws a NullPointerException naming it, so bind never
    // returns a binding with a null text.
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout for this cast to pass.
    return new AdapterRecordingShareChannelBinding((RelativeLayout) rootView, text);
  }
}
