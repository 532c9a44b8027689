/*
 * Binds the views of view_mgs_expand_vertical_tab, a layout inflated straight into a parent the
 * caller supplies rather than under its own root. inflate adds the layout's views to parent and
 * then binds parent. The binding's root is therefore the caller's container, and the eight
 * children are searched for inside it. bind can also be called directly on any view that already
 * contains these children.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewMgsExpandVerticalTabBinding implements ViewBinding {
    public final ImageView iconView;

    public final ImageView arrowView;

    public final RelativeLayout tabLayout;

    public final View dividerView;

    public final RelativeLayout contentLayout;

    public final View indicatorView;

    public final MetaTextView titleText;

    public final MetaTextView subtitleText;

    /**
     * The view passed to bind, stored without a cast, so any View type is accepted as the root.
     */
    public final View rootView;

    public ViewMgsExpandVerticalTabBinding(View rootView, ImageView iconView, ImageView arrowView,
        RelativeLayout tabLayout, View dividerView, RelativeLayout contentLayout,
        View indicatorView, MetaTextView titleText, MetaTextView subtitleText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.tabLayout = tabLayout;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.indicatorView = indicatorView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ViewMgsExpandVerticalTabBinding bind(View view) {
        int id;
        id = R.id.iconView;
        ImageView iconView = ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            id = R.id.arrowView;
            ImageView arrowView = ViewBindings.findChildViewById(view, id);
            if (arrowView != null) {
                // Some field names differ from their ids. tabLayout is looked up under
                // verticalTabLayout, and contentLayout, titleText and subtitleText below also use
                // prefixed ids.
                id = R.id.verticalTabLayout;
                RelativeLayout tabLayout = ViewBindings.findChildViewById(view, id);
                if (tabLayout != null) {
                    id = R.id.dividerView;
                    View dividerView = ViewBindings.findChildViewById(view, id);
                    if (dividerView != null) {
                        id = R.id.verticalContentLayout;
                        RelativeLayout contentLayout = ViewBindings.findChildViewById(view, id);
                        if (contentLayout != null) {
                            id = R.id.indicatorView;
                            View indicatorView = ViewBindings.findChildViewById(view, id);
                            if (indicatorView != null) {
                                id = R.id.tabTitleText;
                                MetaTextView titleText = ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    id = R.id.tabSubtitleText;
                                    MetaTextView subtitleText = ViewBindings.findChildViewById(view, id);
                                    if (subtitleText != null) {
                                        return new ViewMgsExpandVerticalTabBinding(view, iconView,
                                            arrowView, tabLayout, dividerView, contentLayout,
                                            indicatorView, titleText, subtitleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried. For example, if indicatorView resolved but
        // tabTitleText did not, the message names tabTitleText.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * parent is required because the layout's views go directly into it; without one there is
     * nothing to hold them or to bind against.
     */
    public static ViewMgsExpandVerticalTabBinding inflate(LayoutInflater inflater,
        ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate attaches the inflated views to parent, so they
        // are already children when bind(parent) searches for them. Calling this twice on one
        // parent adds a second set, and each lookup then returns the first match among parent's
        // children.
        inflater.inflate(R.layout.view_mgs_expand_vertical_tab, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
