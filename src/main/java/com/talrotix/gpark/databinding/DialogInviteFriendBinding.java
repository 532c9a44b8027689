package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import com.talrotix.gpark.ui.view.LoadingView;

/** Binding for the invite-friend sheet: its close button, the four channel buttons and the loading view. */
public final class DialogInviteFriendBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnCopyLink;

  @NonNull
  public final TextView btnShareMessenger;

  @NonNull
  public final TextView btnShareMore;

  @NonNull
  public final TextView btnShareSnapchat;

  @NonNull
  public final LoadingView loadingView;

  private DialogInviteFriendBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnCopyLink, @NonNull TextView btnShareMessenger, @NonNull TextView btnShareMore,
      @NonNull TextView btnShareSnapchat, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopyLink = btnCopyLink;
    this.btnShareMessenger = btnShareMessenger;
    this.btnShareMore = btnShareMore;
    this.btnShareSnapchat = btnShareSnapchat;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnCopyLink;
      TextView btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }
      id = R.id.btnShareMessenger;
      TextView btnShareMessenger = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMessenger == null) {
        break missingId;
      }
      id = R.id.btnShareMore;
      TextView btnShareMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMore == null) {
        break missingId;
      }
      id = R.id.btnShareSnapchat;
      TextView btnShareSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (btnShareSnapchat == null) {
        break missingId;
      }
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      return new DialogInviteFriendBinding((FrameLayout) rootView, btnClose, btnCopyLink,
          btnShareMessenger, btnShareMore, btnShareSnapchat, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
