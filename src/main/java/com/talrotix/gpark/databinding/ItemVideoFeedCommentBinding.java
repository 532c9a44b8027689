/*
 * Holds typed references to the views of the item_video_feed_comment layout so callers avoid
 * repeated id lookups. The inflate overloads create the layout and hand the new root to bind,
 * which resolves every required child by id and builds the instance. bind can also be called alone
 * on a view that is already inflated. Each field is set once in the constructor and never
 * reassigned, so a binding stays tied to the one view tree it was built from. If any required
 * child is absent, bind throws rather than return a partial binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.ExpandableTextView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Instances come from bind, called directly or through inflate; the constructor itself checks
 * nothing, so building one by hand with nulls yields fields that bind would have refused.
 */
public final class ItemVideoFeedCommentBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the root, cast to ConstraintLayout, for both arguments.
   */
  public final ConstraintLayout clContent;

  public final TextView tvUserName;

  public final ImageView userHeadIv;

  public final ImageView ivVerifyIcon;

  public final LottieAnimationView lottiePraise;

  public final RecyclerView rvReply;

  public final ShapeableImageView shapeUserHeadIv;

  public final ExpandableTextView tvComment;

  public final TextView tvCommentTime;

  public final MetaTextView tvZanNum;

  public final MetaTextView tvShareNum;

  public final MetaTextView btnReply;

  public ItemVideoFeedCommentBinding(ConstraintLayout rootView, ConstraintLayout clContent,
      TextView tvUserName, ImageView userHeadIv, ImageView ivVerifyIcon, LottieAnimationView lottiePraise,
      RecyclerView rvReply, ShapeableImageView shapeUserHeadIv, ExpandableTextView tvComment,
      TextView tvCommentTime, MetaTextView tvZanNum, MetaTextView tvShareNum, MetaTextView btnReply) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvUserName = tvUserName;
    this.userHeadIv = userHeadIv;
    this.ivVerifyIcon = ivVerifyIcon;
    this.lottiePraise = lottiePraise;
    this.rvReply = rvReply;
    this.shapeUserHeadIv = shapeUserHeadIv;
    this.tvComment = tvComment;
    this.tvCommentTime = tvCommentTime;
    this.tvZanNum = tvZanNum;
    this.tvShareNum = tvShareNum;
    this.btnReply = btnReply;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the layout's top view, which is also the object clContent refers to.
    return this.rootView;
  }

  public static ItemVideoFeedCommentBinding inflate(LayoutInflater inflater) {
    // With no parent, inflation gets no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ItemVideoFeedCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the inflater returns the layout's
    // own root rather than the parent; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_video_feed_comment, parent, false);
    if (attachToParent) {
      // Attaches by hand; passing true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVideoFeedCommentBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a lookup returns null and breaks
    // out of this block, id still names the missing view; e.g. if tv_user_name is found but
    // user_head_iv is not, id holds R.id.user_head_iv.
    missingId: {
      // Casts the root itself, so a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException before any lookup.
      ConstraintLayout clContent = (ConstraintLayout) rootView;
      id = R.id.tv_user_name;
      // findChildViewById searches below rootView, not rootView itself, and returns null on no
      // match; the result is assigned to the declared type unchecked, so a view of the wrong class
      // with this id throws ClassCastException.
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }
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
      id = R.id.lottie_praise;
      LottieAnimationView lottiePraise = ViewBindings.findChildViewById(rootView, id);
      if (lottiePraise == null) {
        break missingId;
      }
      id = R.id.rv_reply;
      RecyclerView rvReply = ViewBindings.findChildViewById(rootView, id);
      if (rvReply == null) {
        break missingId;
      }
      id = R.id.shape_user_head_iv;
      ShapeableImageView shapeUserHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (shapeUserHeadIv == null) {
        break missingId;
      }
      id = R.id.tv_comment;
      ExpandableTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }
      id = R.id.tv_comment_time;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }
      id = R.id.tv_zan_num;
      MetaTextView tvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNum == null) {
        break missingId;
      }
      id = R.id.tv_share_num;
      MetaTextView tvShareNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNum == null) {
        break missingId;
      }
      id = R.id.btn_reply;
      MetaTextView btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so no field of the new binding is null.
      return new ItemVideoFeedCommentBinding((ConstraintLayout) rootView, clContent, tvUserName,
          userHeadIv, ivVerifyIcon, lottiePraise, rvReply, shapeUserHeadIv, tvComment,
          tvCommentTime, tvZanNum, tvShareNum, btnReply);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // using the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException naming the first missing one in lookup
    // order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
