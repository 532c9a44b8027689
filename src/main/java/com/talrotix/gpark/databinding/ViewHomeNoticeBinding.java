/*
 * Binds the view_home_notice layout, a MaterialCardView holding an AppCompatImageView, two
 * ImageViews and a MetaTextView, to typed fields. inflate creates the tree and forwards its root
 * to bind. bind locates each child by id in a fixed order and aborts with the first missing id's
 * resource name. It builds the binding only after all four lookups succeed.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ViewHomeNoticeBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final AppCompatImageView iconView;

  public final ImageView firstImageView;

  public final ImageView secondImageView;

  public final MetaTextView textView;

  public ViewHomeNoticeBinding(MaterialCardView rootView, AppCompatImageView iconView,
      ImageView firstImageView, ImageView secondImageView, MetaTextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.textView = textView;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ViewHomeNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewHomeNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params during inflation. The optional addView that
    // follows is what actually attaches the root.
    View root = inflater.inflate(R.layout.view_home_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewHomeNoticeBinding bind(View rootView) {
    // A missing child view leaves the block and reports the id that was not found.
    int id;
    missingId: {
      // The icon is looked up first, then the two image views, then the text. This order decides
      // which id the exception reports when several children are absent.
      id = R.id.noticeIconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.noticeFirstImageView;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.noticeSecondImageView;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.noticeTextView;
      MetaTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView without a check. Binding a view whose root is a
      // different class fails here with ClassCastException.
      return new ViewHomeNoticeBinding((MaterialCardView) rootView, iconView, firstImageView,
          secondImageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
