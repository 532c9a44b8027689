package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

/** Binding for the head of a circle post: author, time, text, images, and the like, unlike, reply and more actions. */
public final class PostDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView ivDeveloper;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvUnlike;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final ImageView ivMore;

  private PostDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull ImageView ivDeveloper, @NonNull TextView tvCreateTime, @NonNull TextView tvContent, @NonNull RecyclerView rvImages, @NonNull TextView tvLikeCount, @NonNull TextView tvUnlike, @NonNull TextView tvCommentCount, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.ivDeveloper = ivDeveloper;
    this.tvCreateTime = tvCreateTime;
    this.tvContent = tvContent;
    this.rvImages = rvImages;
    this.tvLikeCount = tvLikeCount;
    this.tvUnlike = tvUnlike;
    this.tvCommentCount = tvCommentCount;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }
      id = R.id.ivDeveloper;
      ImageView ivDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (ivDeveloper == null) {
        break missingId;
      }
      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }
      id = R.id.post_like_action;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }
      id = R.id.post_reply_action;
      TextView tvUnlike = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlike == null) {
        break missingId;
      }
      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }
      id = R.id.post_more_action;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }
      return new PostDetailHeaderBinding((LinearLayout) rootView, ivAvatar, tvNickname, ivDeveloper, tvCreateTime, tvContent, rvImages, tvLikeCount, tvUnlike, tvCommentCount, ivMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
