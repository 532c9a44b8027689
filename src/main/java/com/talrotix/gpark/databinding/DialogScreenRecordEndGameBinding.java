/*
 * Inflates dialog_screen_record_end_game and binds thirteen required descendants of its
 * FrameLayout root into final fields: a ConstraintLayout, a Guideline, an ImageView, a
 * RecyclerView, a SimpleVideoView and eight TextViews. The inflate overloads send every root
 * through bind, which fetches the ids one by one in a fixed order. The first null result stops the
 * search and becomes a NullPointerException carrying that id's resource name. The constructor is
 * called only when all thirteen are present.
 */
package com.talrotix.gpark.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

/**
 * Every field is assigned once in the constructor and never changes, so a binding stays tied to
 * the single view tree it was built from.
 */
public final class DialogScreenRecordEndGameBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * SimpleVideoView is only looked up and cast here; the binding does no playback setup on it.
   */
  @androidx.annotation.NonNull
  public final com.talrotix.gpark.function.record.SimpleVideoView videoView;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView1;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView2;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView3;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView4;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView5;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView6;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView7;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView8;

  public DialogScreenRecordEndGameBinding(
      @androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout container,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guideline,
      @androidx.annotation.NonNull android.widget.ImageView imageView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @androidx.annotation.NonNull com.talrotix.gpark.function.record.SimpleVideoView videoView,
      @androidx.annotation.NonNull android.widget.TextView textView1,
      @androidx.annotation.NonNull android.widget.TextView textView2,
      @androidx.annotation.NonNull android.widget.TextView textView3,
      @androidx.annotation.NonNull android.widget.TextView textView4,
      @androidx.annotation.NonNull android.widget.TextView textView5,
      @androidx.annotation.NonNull android.widget.TextView textView6,
      @androidx.annotation.NonNull android.widget.TextView textView7,
      @androidx.annotation.NonNull android.widget.TextView textView8) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.videoView = videoView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogScreenRecordEndGameBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // This form is for callers that will place the root themselves; it forwards a null parent and
    // false.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogScreenRecordEndGameBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value would make inflate return parent instead of
    // the new root, and bind would then search and cast the parent. With false, the layout's own
    // root always comes back.
    android.view.View root = inflater.inflate(R.layout.dialog_screen_record_end_game, parent, false
    );
    if (attachToParent) {
      // This needs a non-null parent; with attachToParent true and parent null this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogScreenRecordEndGameBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores its id in id before searching, so when a check breaks out, the value left
    // in id is exactly the view that was missing.
    missingId: {
      id = R.id.containerId;
      androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guidelineId;
      androidx.constraintlayout.widget.Guideline guideline = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Example: if container and guideline are found but imageView is not, id is imageViewId at
      // the break, the remaining ten lookups are skipped, and the message names imageViewId.
      id = R.id.imageViewId;
      android.widget.ImageView imageView = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerViewId;
      androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.videoViewId;
      com.talrotix.gpark.function.record.SimpleVideoView videoView = (com.talrotix.gpark.function.record.SimpleVideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.textView1Id;
      android.widget.TextView textView1 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2Id;
      android.widget.TextView textView2 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3Id;
      android.widget.TextView textView3 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4Id;
      android.widget.TextView textView4 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // textView5 is searched under textViewId, so a missing textView5 is reported with that id's
      // name, not a numbered one.
      id = R.id.textViewId;
      android.widget.TextView textView5 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6Id;
      android.widget.TextView textView6 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7Id;
      android.widget.TextView textView7 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8Id;
      android.widget.TextView textView8 = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // This is reached only after all thirteen lookups succeed. The root is cast to FrameLayout
      // unchecked, so a different root type throws ClassCastException here.
      return new DialogScreenRecordEndGameBinding((android.widget.FrameLayout) rootView,
          container, guideline, imageView, recyclerView, videoView, textView1, textView2, textView3,
          textView4, textView5, textView6, textView7, textView8);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the id
    // by name rather than as a bare number.
    java.lang.String missingId = rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
