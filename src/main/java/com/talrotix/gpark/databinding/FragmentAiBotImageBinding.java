/*
 * Binds the fragment_ai_bot_image layout's root and ten children to final typed fields: image
 * views, two nested ConstraintLayouts, a progress frame and bar, and two text views. Both inflate
 * methods produce a view tree and pass it to bind. bind resolves each child by ID in turn and
 * either builds the binding with all of them or throws, naming the first ID it could not find. Two
 * fields are filled from IDs named differently from the fields: textMeta comes from textImageMeta
 * and textHint from textImageHint.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentAiBotImageBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the argument of bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ConstraintLayout layoutPreview;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final FrameLayout frameProgress;

  @NonNull
  public final MetaTextView textMeta;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textHint;

  /**
   * Stores each argument unchecked. Completeness is enforced in bind, and the argument order there
   * must match this parameter list, since several parameters share the ImageView and
   * ConstraintLayout types.
   */
  public FragmentAiBotImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull ConstraintLayout layoutPreview,
      @NonNull ConstraintLayout layoutStatus, @NonNull ImageView ivBackground,
      @NonNull ImageView ivOverlay, @NonNull ImageView ivPlaceholder,
      @NonNull FrameLayout frameProgress, @NonNull MetaTextView textMeta,
      @NonNull ProgressBar progressBar, @NonNull TextView textHint) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.layoutPreview = layoutPreview;
    this.layoutStatus = layoutStatus;
    this.ivBackground = ivBackground;
    this.ivOverlay = ivOverlay;
    this.ivPlaceholder = ivPlaceholder;
    this.frameProgress = frameProgress;
    this.textMeta = textMeta;
    this.progressBar = progressBar;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentAiBotImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiBotImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below attaches the root when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_bot_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiBotImageBinding bind(@NonNull View rootView) {
    // Children are looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id naming the view that was not found; the error path after
    // it turns that ID into a readable name.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      ConstraintLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layoutStatus;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivOverlay;
      ImageView ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.frameProgress;
      FrameLayout frameProgress = ViewBindings.findChildViewById(rootView, id);
      if (frameProgress == null) {
        break missingId;
      }

      // Looks up textImageMeta, not textMeta. The view found must be a MetaTextView or subclass,
      // or the assignment throws ClassCastException.
      id = R.id.textImageMeta;
      MetaTextView textMeta = ViewBindings.findChildViewById(rootView, id);
      if (textMeta == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textImageHint;
      // Looks up textImageHint for the textHint field; any TextView or subclass under that ID is
      // accepted.
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // All ten children were found. The cast requires the root itself to be a ConstraintLayout.
      return new FragmentAiBotImageBinding((ConstraintLayout) rootView, ivImage, layoutPreview,
          layoutStatus, ivBackground, ivOverlay, ivPlaceholder, frameProgress, textMeta,
          progressBar, textHint);
    }
    // Example: if all lookups up to frameProgress succeed and textImageMeta is not found, id holds
    // R.id.textImageMeta. The message then ends with a name like package:id/textImageMeta, not
    // textMeta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
