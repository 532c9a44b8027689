/*
 * Gives typed access to the views of the fragment_friend_request_list layout. The inflate
 * overloads inflate the layout, optionally add it to a parent, and delegate to bind. bind resolves
 * seven required children by id, each only after the previous one is found, and either returns a
 * complete binding or throws naming the first missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentFriendRequestListBinding implements ViewBinding {
    public final ImageView imageView;
    /**
     * A second ConstraintLayout besides root, bound from R.id.innerLayout inside the layout; root
     * is the layout's top view itself.
     */
    public final ConstraintLayout innerLayout;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    public final MetaRefreshLayout refreshLayout;
    public final ConstraintLayout root;
    public final TextView textView;
    public final TitleBarLayout titleBar;

    /**
     * The first two parameters are both ConstraintLayout: the first becomes root and the second
     * becomes innerLayout. Swapping them in a call compiles but swaps the two fields.
     */
    public FragmentFriendRequestListBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView2, LoadingView loadingView2, RecyclerView recyclerView2, MetaRefreshLayout metaRefreshLayout, TitleBarLayout titleBarLayout, TextView textView2) {
        this.root = constraintLayout;
        this.innerLayout = constraintLayout2;
        this.imageView = imageView2;
        this.loadingView = loadingView2;
        this.recyclerView = recyclerView2;
        this.refreshLayout = metaRefreshLayout;
        this.titleBar = titleBarLayout;
        this.textView = textView2;
    }

    @Override 
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * No parent and no attach: the caller owns attaching the returned root.
     */
    public static FragmentFriendRequestListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentFriendRequestListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflater never attaches. A non-null parent only shapes the layout params, and the
        // optional addView below does the attaching.
        View inflate = layoutInflater.inflate(R.layout.fragment_friend_request_list, viewGroup, false);
        // z true requires a non-null viewGroup, because addView is called on it without a check.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentFriendRequestListBinding bind(View view) {
        // resourceId is reassigned before each lookup, so when a null check fails it still holds
        // the id that was not found. The throw at the end uses it to name that view.
        int resourceId = R.id.innerLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, resourceId);
        if (constraintLayout != null) {
            resourceId = R.id.imageView;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, resourceId);
            if (imageView2 != null) {
                resourceId = R.id.loadingView;
                LoadingView loadingView2 = (LoadingView) ViewBindings.findChildViewById(view, resourceId);
                if (loadingView2 != null) {
                    // A lookup runs only if every earlier one succeeded, so a layout missing two
                    // views reports only the first in this order.
                    resourceId = R.id.recyclerView;
                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, resourceId);
                    if (recyclerView2 != null) {
                        resourceId = R.id.refreshLayout;
                        MetaRefreshLayout metaRefreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(view, resourceId);
                        if (metaRefreshLayout != null) {
                            resourceId = R.id.titleBar;
                            TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, resourceId);
                            if (titleBarLayout != null) {
                                resourceId = R.id.textView;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, resourceId);
                                if (textView2 != null) {
                                    // All seven children were found. The cast of view to
                                    // ConstraintLayout requires the layout's top element to be
                                    // that type.
                                    return new FragmentFriendRequestListBinding((ConstraintLayout) view, constraintLayout, imageView2, loadingView2, recyclerView2, metaRefreshLayout, titleBarLayout, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if innerLayout and imageView exist but loadingView does not, resourceId is
        // R.id.loadingView and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }
}
