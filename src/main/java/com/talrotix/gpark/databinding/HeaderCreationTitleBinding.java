/*
 * Binds header_creation_title, a ConstraintLayout header holding a Group, icon and avatar images,
 * a loading view and four MetaTextView texts. inflate builds the view and hands it to bind, which
 * finds the eight children in a fixed order and builds the binding only when all are present.
 * Several layout IDs carry a creation prefix while the fields do not, so the mapping from ID to
 * field is set only by the lookup order inside bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class HeaderCreationTitleBinding implements ViewBinding {
    public final MetaTextView actionText;
    public final ImageView avatarView;
    public final MetaTextView descriptionText;
    public final Group group;
    public final ImageView iconView;
    public final LoadingView loadingView;
    public final ConstraintLayout rootView;
    public final MetaTextView subtitleText;
    public final MetaTextView titleText;

    /**
     * Parameters map by position: the first ImageView becomes iconView and the second avatarView,
     * and the four MetaTextViews fill title, subtitle, description and action in that order, so
     * swapping arguments silently swaps fields.
     */
    public HeaderCreationTitleBinding(ConstraintLayout constraintLayout, Group group2, ImageView imageView, ImageView imageView2, LoadingView loadingView2, MetaTextView metaTextView, MetaTextView metaTextView2, MetaTextView metaTextView3, MetaTextView metaTextView4) {
        this.rootView = constraintLayout;
        this.group = group2;
        this.iconView = imageView;
        this.avatarView = imageView2;
        this.loadingView = loadingView2;
        this.titleText = metaTextView;
        this.subtitleText = metaTextView2;
        this.descriptionText = metaTextView3;
        this.actionText = metaTextView4;
    }

    public static HeaderCreationTitleBinding bind(View view) {
        // Every step assigns i before its lookup, so i names the view that was last searched. For
        // example, if the loading view is missing, i holds R.id.loadingView and the four text
        // lookups never run.
        int i = R.id.group;
        Group group2 = (Group) ViewBindings.findChildViewById(view, i);
        if (group2 != null) {
            // creationIconView fills the iconView field; the same pattern holds for
            // creationTitleText and creationSubtitleText below.
            i = R.id.creationIconView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.avatarView;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.loadingView;
                    LoadingView loadingView2 = (LoadingView) ViewBindings.findChildViewById(view, i);
                    if (loadingView2 != null) {
                        i = R.id.creationTitleText;
                        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (metaTextView != null) {
                            i = R.id.creationSubtitleText;
                            MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                            if (metaTextView2 != null) {
                                i = R.id.descriptionText;
                                MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                if (metaTextView3 != null) {
                                    i = R.id.actionText;
                                    MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                    if (metaTextView4 != null) {
                                        // The root is cast only after all eight children are
                                        // found, so a wrong root type surfaces as
                                        // ClassCastException rather than as a missing-view
                                        // message.
                                        return new HeaderCreationTitleBinding((ConstraintLayout) view, group2, imageView, imageView2, loadingView2, metaTextView, metaTextView2, metaTextView3, metaTextView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HeaderCreationTitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflating with attachToRoot false keeps the return value as the inflated header itself
     * rather than the parent, which the cast in bind depends on.
     */
    public static HeaderCreationTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.header_creation_title, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
