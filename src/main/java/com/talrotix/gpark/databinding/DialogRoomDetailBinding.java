/*
 * Binds the dialog_room_detail layout, a ConstraintLayout with the largest set of children among
 * these holders. Its children are three ImageViews, a LottieAnimationView, three divider Views, a
 * ConstraintLayout Group, a RecyclerView, a TextView and six MetaTextViews. inflate creates the
 * tree and hands it to bind. bind resolves all sixteen children in a fixed order and builds the
 * holder through the seventeen-argument constructor. If any child is absent no holder exists and
 * the exception names the first missing id, so code receiving an instance can use every field
 * without null checks.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogRoomDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * Declared as LottieAnimationView, so the view under roomAnimation must be of that class, or the
   * typed lookup fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * divider1, divider2 and divider3 are all held as plain View, so any view class under their ids
   * satisfies bind.
   */
  @NonNull
  public final View divider1;

  /**
   * A ConstraintLayout Group is a helper view whose visibility settings apply to the views it
   * references; bind finds it by id like any other child.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The single plain TextView, bound to roomText; textView1 to textView6 are MetaTextViews under
   * roomText1 to roomText6.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final MetaTextView textView1;

  @NonNull
  public final MetaTextView textView2;

  @NonNull
  public final MetaTextView textView3;

  @NonNull
  public final MetaTextView textView4;

  @NonNull
  public final MetaTextView textView5;

  @NonNull
  public final MetaTextView textView6;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Parameter order matches the field order and the return statement in bind. The arguments are
   * positional and several share a type, so swapping two View or MetaTextView arguments would
   * still compile but mislabel the views.
   */
  public DialogRoomDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull LottieAnimationView animationView,
      @NonNull View divider1, @NonNull Group group, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull MetaTextView textView1, @NonNull MetaTextView textView2,
      @NonNull MetaTextView textView3, @NonNull MetaTextView textView4,
      @NonNull MetaTextView textView5, @NonNull MetaTextView textView6, @NonNull View divider2,
      @NonNull View divider3) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.animationView = animationView;
    this.divider1 = divider1;
    this.group = group;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so a parent can still supply layout
    // params while the returned root stays this layout's ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.roomImage1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.roomImage2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.roomImage3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.roomAnimation;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.roomDivider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.roomGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Uses the shared R.id.recyclerView constant, the same one read by the binding for
      // dialog_post_rule, unlike the room-prefixed ids around it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.roomText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.roomText1;
      MetaTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.roomText2;
      MetaTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.roomText3;
      MetaTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.roomText4;
      MetaTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.roomText5;
      MetaTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.roomText6;
      MetaTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.roomDivider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.roomDivider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The sixteen found views are passed in lookup order, after the root. With all lookups done,
      // only the ConstraintLayout cast of rootView can still throw.
      return new DialogRoomDetailBinding((ConstraintLayout) rootView, imageView1, imageView2,
          imageView3, animationView, divider1, group, recyclerView, textView, textView1, textView2,
          textView3, textView4, textView5, textView6, divider2, divider3);
    }
    // After a break, id is the one lookup that failed, for example roomText4 if roomText1 to
    // roomText3 were found. Lookups after it never run, so later missing ids go unreported until
    // this one is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
