/*
 * Binds the item_community_feed_video layout. inflate builds the view tree and passes its root to
 * bind. bind finds the video list, the spacer and the bottom view by id and keeps them, with the
 * ConstraintLayout root, in final fields. All three lookups must succeed, or bind throws a
 * NullPointerException that names the missing id, so removing or renaming one of these views in
 * the layout breaks binding at runtime.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.video.VideoPageListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemCommunityFeedVideoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View bottom;
    public final Space spacer;
    public final VideoPageListView videoList;

    /**
     * Arguments come in bind's lookup order (list, spacer, bottom), not in field declaration
     * order.
     */
    public ItemCommunityFeedVideoBinding(ConstraintLayout constraintLayout, VideoPageListView videoPageListView, Space space, View view) {
        this.rootView = constraintLayout;
        this.videoList = videoPageListView;
        this.spacer = space;
        this.bottom = view;
    }

    @Override // binding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemCommunityFeedVideoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The root is inflated without attaching, so the parent only supplies layout params. When z is
     * true the root is added afterwards, which needs a non-null viewGroup.
     */
    public static ItemCommunityFeedVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_community_feed_video, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemCommunityFeedVideoBinding bind(View view) {
        // i is overwritten before each lookup, so when a branch fails it still holds the id that
        // was not found, and the final message names that view. A view of another class under one
        // of these ids fails at its cast with ClassCastException instead.
        int i = R.id.videoList;
        VideoPageListView videoPageListView = (VideoPageListView) ViewBindings.findChildViewById(view, i);
        if (videoPageListView != null) {
            i = R.id.spacer;
            Space space = (Space) ViewBindings.findChildViewById(view, i);
            if (space != null) {
                i = R.id.bottom;
                View findChildViewById = ViewBindings.findChildViewById(view, i);
                if (findChildViewById != null) {
                    return new ItemCommunityFeedVideoBinding((ConstraintLayout) view, videoPageListView, space, findChildViewById);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
