/*
 * Binds the fragment_home_all_room_list layout. inflate builds the tree, and bind finds its seven
 * required children by id, failing with a NullPointerException that names the first missing one.
 * The found views and the ConstraintLayout root end up in final fields, and getRoot returns that
 * root.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentHomeAllRoomListBinding implements ViewBinding {
    public final MetaTextView emptyText;
    /**
     * Filled from R.id.room_loading_view.
     */
    public final LoadingView loadingStateView;
    public final MetaRefreshLayout refreshLayout;
    /**
     * Filled from R.id.recycler_view, not an id carrying the field's name.
     */
    public final RecyclerView roomList;
    public final ConstraintLayout rootView;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBarLayout;
    public final RelativeLayout contentLayout;

    /**
     * Stores its arguments without checks; callers must match this parameter order, which differs
     * from the field order.
     */
    public FragmentHomeAllRoomListBinding(ConstraintLayout constraintLayout, LoadingView loadingView, StatusBarPlaceHolderView statusBarPlaceHolderView, MetaRefreshLayout metaRefreshLayout, RelativeLayout relativeLayout, RecyclerView recyclerView, TitleBarLayout titleBarLayout, MetaTextView metaTextView) {
        this.rootView = constraintLayout;
        this.loadingStateView = loadingView;
        this.statusBarPlaceholder = statusBarPlaceHolderView;
        this.refreshLayout = metaRefreshLayout;
        this.contentLayout = relativeLayout;
        this.roomList = recyclerView;
        this.titleBarLayout = titleBarLayout;
        this.emptyText = metaTextView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root gets no parent-specific layout
     * params.
     */
    public static FragmentHomeAllRoomListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z true viewGroup must be non-null. The view is added after inflating so that bind still
     * receives the layout root rather than the parent.
     */
    public static FragmentHomeAllRoomListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home_all_room_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each step sets i before its lookup, so the message after the nested ifs names exactly the id
     * that came back null, and no later id is tried; a missing refresh_layout, for example, ends
     * the search at the third of seven lookups.
     */
    public static FragmentHomeAllRoomListBinding bind(View view) {
        int i = R.id.room_loading_view;
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
        if (loadingView != null) {
            i = R.id.room_status_bar_placeholder;
            StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, i);
            if (statusBarPlaceHolderView != null) {
                i = R.id.refresh_layout;
                MetaRefreshLayout metaRefreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(view, i);
                if (metaRefreshLayout != null) {
                    i = R.id.content_layout;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        i = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            i = R.id.room_title_bar;
                            TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, i);
                            if (titleBarLayout != null) {
                                i = R.id.room_empty_text;
                                MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                if (metaTextView != null) {
                                    // The root is cast to ConstraintLayout only after all seven
                                    // children are found, and the cast throws ClassCastException
                                    // if the root has another type.
                                    return new FragmentHomeAllRoomListBinding((ConstraintLayout) view, loadingView, statusBarPlaceHolderView, metaRefreshLayout, relativeLayout, recyclerView, titleBarLayout, metaTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable name; it throws
        // Resources.NotFoundException itself if the id is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
