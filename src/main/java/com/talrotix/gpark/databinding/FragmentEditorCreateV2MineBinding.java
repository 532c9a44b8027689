/*
 * Binds the fragment_editor_create_v2_mine layout's views to typed final fields: two images, a
 * loading view, a recycler view inside a refresh layout, and two text views. inflate builds the
 * layout and passes its root to bind. bind resolves seven ids in order and constructs the binding
 * once each of them is found. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentEditorCreateV2MineBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * A plain ImageView here, unlike the ShapeableImageView that the edit profile binding uses for
   * its avatar.
   */
  public final ImageView avatarImage;

  public final ImageView bannerImage;

  public final LoadingView loadingView;

  public final RecyclerView recyclerView;

  /**
   * Bound from refresh_mine and typed as the app's MetaRefreshLayout; the view in the layout must
   * be that class.
   */
  public final MetaRefreshLayout refreshLayout;

  public final MetaTextView titleText;

  public final MetaTextView subtitleText;

  /**
   * Stores the seven child views and the root without null checks; only bind guarantees that each
   * was found.
   */
  public FragmentEditorCreateV2MineBinding(final ConstraintLayout root,
      final ImageView avatarImage, final ImageView bannerImage, final LoadingView loadingView,
      final RecyclerView recyclerView, final MetaRefreshLayout refreshLayout,
      final MetaTextView titleText, final MetaTextView subtitleText) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.bannerImage = bannerImage;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  public static FragmentEditorCreateV2MineBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEditorCreateV2MineBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than the parent,
    // which bind needs; a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_editor_create_v2_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEditorCreateV2MineBinding bind(final View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the missing view; for
    // example, a missing img_banner skips the five lookups after it.
    missingId: {
      id = R.id.img_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.img_banner;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The list and its refresh layout use the ids rv_mine and refresh_mine, and both must exist
      // for bind to succeed.
      id = R.id.rv_mine;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_mine;
      MetaRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_title;
      MetaTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Uses the same id name as the V2 binding's metaText field, so both bindings resolve it to
      // the same R.id value.
      id = R.id.text_subtitle;
      MetaTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentEditorCreateV2MineBinding((ConstraintLayout) rootView, avatarImage, bannerImage, loadingView, recyclerView, refreshLayout, titleText, subtitleText);
    }
    // Converts the numeric id into its package:id/entry name, so the exception reports which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
