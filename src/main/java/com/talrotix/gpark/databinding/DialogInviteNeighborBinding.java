package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.R;

/** Binding for the invite-neighbour sheet: the channel buttons and its loading view. */
public final class DialogInviteNeighborBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivSnapchat;

  @NonNull
  public final ImageView ivMessages;

  @NonNull
  public final ImageView ivWhatsapp;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivDiscord;

  @NonNull
  public final LoadingView pb;

  private DialogInviteNeighborBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSnapchat, @NonNull ImageView ivMessages, @NonNull ImageView ivWhatsapp, @NonNull ImageView ivFacebook, @NonNull ImageView ivDiscord, @NonNull LoadingView pb) {
    this.rootView = rootView;
    this.ivSnapchat = ivSnapchat;
    this.ivMessages = ivMessages;
    this.ivWhatsapp = ivWhatsapp;
    this.ivFacebook = ivFacebook;
    this.ivDiscord = ivDiscord;
    this.pb = pb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteNeighborBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteNeighborBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invite_neighbor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteNeighborBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSnapchat;
      ImageView ivSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapchat == null) {
        break missingId;
      }
      id = R.id.ivMessages;
      ImageView ivMessages = ViewBindings.findChildViewById(rootView, id);
      if (ivMessages == null) {
        break missingId;
      }
      id = R.id.ivWhatsapp;
      ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }
      id = R.id.ivFacebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }
      id = R.id.ivDiscord;
      ImageView ivDiscord = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscord == null) {
        break missingId;
      }
      id = R.id.pb;
      LoadingView pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }
      return new DialogInviteNeighborBinding((FrameLayout) rootView, ivSnapchat, ivMessages, ivWhatsapp, ivFacebook, ivDiscord, pb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
