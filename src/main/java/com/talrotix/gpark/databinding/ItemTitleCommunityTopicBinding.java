/*
 * Gives typed access to item_title_community_topic, a ConstraintLayout root holding a title and a
 * subtitle MetaTextView. inflate creates the views and hands them to bind, which resolves both
 * texts by id, title first, and throws on the first one missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemTitleCommunityTopicBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Filled from the topicTitleText id rather than an id named titleText.
     */
    public final MetaTextView titleText;

    public final MetaTextView subtitleText;

    public ItemTitleCommunityTopicBinding(ConstraintLayout rootView,
                                          MetaTextView titleText,
                                          MetaTextView subtitleText) {
        this.root = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemTitleCommunityTopicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTitleCommunityTopicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; addView attaches when asked and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_title_community_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTitleCommunityTopicBinding bind(View rootView) {
        // id is reused so the error message names whichever lookup failed; if only subtitleText is
        // absent, the title is found first and the message names the subtitleText id.
        int id;
        MetaTextView titleText;
        MetaTextView subtitleText;
        id = R.id.topicTitleText;
        titleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        id = R.id.subtitleText;
        subtitleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
        // succeeded.
        return new ItemTitleCommunityTopicBinding((ConstraintLayout) rootView, titleText,
                subtitleText);
    }
}
