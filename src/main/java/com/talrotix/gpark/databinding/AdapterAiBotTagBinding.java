/*
 * Binds the adapter_ai_bot_tag layout, whose root is itself a TextView. bind does no lookups and
 * exposes that one view as both rootView and tagText.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class AdapterAiBotTagBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Same TextView object as rootView.
   */
  @NonNull
  public final TextView tagText;

  public AdapterAiBotTagBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAiBotTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAiBotTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag; a null parent is fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.adapter_ai_bot_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAiBotTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView. After the null check, this cast is
    // the only way bind can fail.
    TextView textView = (TextView) rootView;

    return new AdapterAiBotTagBinding((TextView) rootView, textView);
  }
}
