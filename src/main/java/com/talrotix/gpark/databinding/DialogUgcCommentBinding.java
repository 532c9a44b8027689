/*
 * Inflates dialog_ugc_comment and binds thirteen required descendants of its FrameLayout root: an
 * EditText, two Guidelines, an ImageView, four ShapeableImageViews, a LoadingView, three
 * MetaTextViews and a plain View. Both inflate overloads inflate detached, add the root to parent
 * only when asked, and pass it to bind. bind walks the ids in a fixed order, recording each in id
 * before searching, and throws a NullPointerException naming the first missing id. The constructor
 * runs only when all thirteen were found.
 */
package com.talrotix.gpark.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

/**
 * Fields are final and set once, so a binding refers to one inflated tree for its whole life; a
 * fresh inflate or bind gives a new instance.
 */
public final class DialogUgcCommentBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.EditText editText;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline guideline1;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline guideline2;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageView;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView avatarImage;

  /**
   * The binding only locates and casts the LoadingView, leaving its state untouched.
   */
  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.LoadingView loadingView;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView shapeImage2;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView shapeImage3;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView shapeImage4;

  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.MetaTextView textView1;

  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.MetaTextView textView2;

  @androidx.annotation.NonNull
  public final com.talrotix.gpark.ui.view.MetaTextView textView3;

  /**
   * This field is held as plain View, so any widget with commentDividerId satisfies the lookup
   * without a type check.
   */
  @androidx.annotation.NonNull
  public final android.view.View dividerView;

  public DialogUgcCommentBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.EditText editText,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guideline1,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guideline2,
      @androidx.annotation.NonNull android.widget.ImageView imageView,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView avatarImage,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.LoadingView loadingView,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView shapeImage2,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView shapeImage3,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView shapeImage4,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.MetaTextView textView1,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.MetaTextView textView2,
      @androidx.annotation.NonNull com.talrotix.gpark.ui.view.MetaTextView textView3,
      @androidx.annotation.NonNull android.view.View dividerView) {
    this.rootView = rootView;
    this.editText = editText;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imageView = imageView;
    this.avatarImage = avatarImage;
    this.loadingView = loadingView;
    this.shapeImage2 = shapeImage2;
    this.shapeImage3 = shapeImage3;
    this.shapeImage4 = shapeImage4;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.dividerView = dividerView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogUgcCommentBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // This convenience form uses a null parent and no attaching, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogUgcCommentBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true, inflate would return parent, and bind would
    // search and cast the parent instead of the layout root.
    android.view.View root = inflater.inflate(R.layout.dialog_ugc_comment, parent, false
    );
    if (attachToParent) {
      // With attachToParent true and parent null, this throws a NullPointerException before bind
      // is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogUgcCommentBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.editTextId;
      // This is the first lookup: a layout missing editTextId reports that id and searches nothing
      // else.
      android.widget.EditText editText = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.guideline1Id;
      androidx.constraintlayout.widget.Guideline guideline1 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2Id;
      androidx.constraintlayout.widget.Guideline guideline2 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // iconImageId is also the id that DialogShareCommon1Binding binds as its imageView.
      id = R.id.iconImageId;
      android.widget.ImageView imageView = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // avatarImage and the three shapeImage fields share the ShapeableImageView type. A view of
      // another class at any of these ids throws ClassCastException at its cast rather than the
      // missing-id error.
      id = R.id.avatarImageId;
      com.google.android.material.imageview.ShapeableImageView avatarImage = (com.google.android.material.imageview.ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.loadingViewId;
      com.talrotix.gpark.ui.view.LoadingView loadingView = (com.talrotix.gpark.ui.view.LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.shapeImage2Id;
      com.google.android.material.imageview.ShapeableImageView shapeImage2 = (com.google.android.material.imageview.ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (shapeImage2 == null) {
        break missingId;
      }

      id = R.id.shapeImage3Id;
      com.google.android.material.imageview.ShapeableImageView shapeImage3 = (com.google.android.material.imageview.ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (shapeImage3 == null) {
        break missingId;
      }

      id = R.id.shapeImage4Id;
      com.google.android.material.imageview.ShapeableImageView shapeImage4 = (com.google.android.material.imageview.ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (shapeImage4 == null) {
        break missingId;
      }

      // Example: if every view up to shapeImage4 is found but commentText1Id is absent, id is
      // commentText1Id at the break. The remaining three lookups are skipped, and the message
      // names commentText1Id.
      id = R.id.commentText1Id;
      com.talrotix.gpark.ui.view.MetaTextView textView1 = (com.talrotix.gpark.ui.view.MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.commentText2Id;
      com.talrotix.gpark.ui.view.MetaTextView textView2 = (com.talrotix.gpark.ui.view.MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // commentText3Id and editTextId are shared with DialogNorvaTiaBinding, so renaming either id
      // must be done in both bindings.
      id = R.id.commentText3Id;
      com.talrotix.gpark.ui.view.MetaTextView textView3 = (com.talrotix.gpark.ui.view.MetaTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // This is the last required lookup; passing it means all thirteen views exist.
      id = R.id.commentDividerId;
      android.view.View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a different top element fails here
      // with ClassCastException.
      return new DialogUgcCommentBinding((android.widget.FrameLayout) rootView, editText,
          guideline1, guideline2, imageView, avatarImage, loadingView, shapeImage2, shapeImage3,
          shapeImage4, textView1, textView2, textView3, dividerView);
    }
    // getResourceName yields the full package:type/entry form of whichever id the block broke on.
    java.lang.String missingId = rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
