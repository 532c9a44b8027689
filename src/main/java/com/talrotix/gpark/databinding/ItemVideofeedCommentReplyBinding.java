/*
 * Binds the item_videofeed_comment_reply layout, whose root ConstraintLayout doubles as
 * clContainer. inflate creates the tree and passes its root to bind, which looks up eight required
 * children by id in a fixed order and constructs the binding only when all are found. Several
 * fields are named differently from the ids they hold, so match fields to the layout through the
 * ids used in bind rather than by field name.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.ExpandableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemVideofeedCommentReplyBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Same object as rootView.
   */
  public final ConstraintLayout clContainer;

  public final ImageView userHeadIv;

  public final ImageView ivVerifyIcon;

  public final ShapeableImageView shapeUserHeadIv;

  /**
   * Holds the view with id tv_comment.
   */
  public final ExpandableTextView tvContent;

  public final TextView tvUserName;

  /**
   * Holds the view with id tv_comment_time.
   */
  public final TextView tvDate;

  /**
   * Holds the view with id tv_zan_num.
   */
  public final TextView tvPraiseNum;

  /**
   * Holds the view with id tv_share_num.
   */
  public final TextView tvReplyNum;

  public ItemVideofeedCommentReplyBinding(ConstraintLayout rootView,
      ConstraintLayout clContainer, ImageView userHeadIv, ImageView ivVerifyIcon,
      ShapeableImageView shapeUserHeadIv, ExpandableTextView tvContent, TextView tvUserName,
      TextView tvDate, TextView tvPraiseNum, TextView tvReplyNum) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.userHeadIv = userHeadIv;
    this.ivVerifyIcon = ivVerifyIcon;
    this.shapeUserHeadIv = shapeUserHeadIv;
    this.tvContent = tvContent;
    this.tvUserName = tvUserName;
    this.tvDate = tvDate;
    this.tvPraiseNum = tvPraiseNum;
    this.tvReplyNum = tvReplyNum;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static ItemVideofeedCommentReplyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVideofeedCommentReplyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, supplies layout params during inflation, but attaching is done
    // separately below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_videofeed_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVideofeedCommentReplyBinding bind(View rootView) {
    int id;
    // On any failed lookup, control breaks to the code after this block with id still set to that
    // lookup's id; e.g. if only tv_comment is missing, the three lookups before it succeed and the
    // message names tv_comment.
    missingId: {
      // Casting the root first means a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;
      id = R.id.user_head_iv;
      ImageView userHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIv == null) {
        break missingId;
      }
      id = R.id.iv_verify_icon;
      ImageView ivVerifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyIcon == null) {
        break missingId;
      }
      id = R.id.shape_user_head_iv;
      ShapeableImageView shapeUserHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (shapeUserHeadIv == null) {
        break missingId;
      }
      // The top-level comment item binding uses these same id names, so both bindings share ids
      // while exposing them under different field names.
      id = R.id.tv_comment;
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }
      id = R.id.tv_comment_time;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tv_zan_num;
      TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }
      id = R.id.tv_share_num;
      TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      // All eight children are non-null here.
      return new ItemVideofeedCommentReplyBinding((ConstraintLayout) rootView, clContainer,
          userHeadIv, ivVerifyIcon, shapeUserHeadIv, tvContent, tvUserName, tvDate, tvPraiseNum,
          tvReplyNum);
    }
    // Converts the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
