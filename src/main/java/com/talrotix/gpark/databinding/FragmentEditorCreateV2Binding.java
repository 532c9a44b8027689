/*
 * Binds the fragment_editor_create_v2 layout's views to typed final fields, including an app bar,
 * a coordinator layout, a tab layout and a ViewPager2. inflate creates the layout and hands its
 * root to bind. bind looks up eight child ids in a fixed order and constructs the binding only
 * when each is present. A missing id ends the search at once, and that id's resource name is
 * thrown in a NullPointerException.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.MinWidthTabLayout;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.VerticalCoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentEditorCreateV2Binding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Bound from app_bar_layout; like every field here, it is set once in the constructor and never
   * reassigned.
   */
  public final AppBarLayout appBarLayout;

  /**
   * Typed as the app's VerticalCoordinatorLayout, so the view under coordinator_layout must be
   * that class, not a plain CoordinatorLayout.
   */
  public final VerticalCoordinatorLayout coordinatorLayout;

  public final LoadingView loadingView;

  public final StatusBarPlaceHolderView statusBarPlaceHolder;

  public final TitleBarLayout titleBar;

  /**
   * Typed as MinWidthTabLayout; the view found under tab_layout must be that class.
   */
  public final MinWidthTabLayout tabLayout;

  /**
   * Bound from the id text_subtitle despite the field name metaText; the same id name is bound in
   * FragmentEditorCreateV2MineBinding, where it goes to subtitleText.
   */
  public final MetaTextView metaText;

  /**
   * A ViewPager2 found under view_pager; this binding only holds it and sets no adapter.
   */
  public final ViewPager2 viewPager;

  /**
   * Stores the nine views without checks; only bind ensures that each was found.
   */
  public FragmentEditorCreateV2Binding(final ConstraintLayout root,
      final AppBarLayout appBarLayout, final VerticalCoordinatorLayout coordinatorLayout,
      final LoadingView loadingView, final StatusBarPlaceHolderView statusBarPlaceHolder,
      final TitleBarLayout titleBar, final MinWidthTabLayout tabLayout,
      final MetaTextView metaText, final ViewPager2 viewPager) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.loadingView = loadingView;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.metaText = metaText;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  public static FragmentEditorCreateV2Binding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEditorCreateV2Binding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater.inflate would return the parent instead of
    // the new root, which bind expects; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_editor_create_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEditorCreateV2Binding bind(final View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    // id tracks the last id tried, so after a break it names the missing view; for example, if
    // tab_layout is absent, text_subtitle and view_pager are never looked up.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      VerticalCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MinWidthTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      MetaTextView metaText = ViewBindings.findChildViewById(rootView, id);
      if (metaText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded; the cast needs the layout root to be a
      // ConstraintLayout.
      return new FragmentEditorCreateV2Binding((ConstraintLayout) rootView, appBarLayout, coordinatorLayout, loadingView, statusBarPlaceHolder, titleBar, tabLayout, metaText, viewPager);
    }
    // The resource name, in package:id/entry form, makes the exception show which id the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
