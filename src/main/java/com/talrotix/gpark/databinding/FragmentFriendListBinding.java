/*
 * Binds the fragment_friend_list layout to typed fields. inflate inflates the layout, optionally
 * attaches it, and passes the top view to bind. bind finds five required children in order and
 * throws, naming the first id it cannot find, instead of returning a partial binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.WrapNestedScrollableHost;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentFriendListBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final MetaRefreshLayout refreshLayout;
    /**
     * Top view of the layout; bind casts the given view to WrapNestedScrollableHost, so a
     * different top element fails with ClassCastException after the lookups succeed.
     */
    public final WrapNestedScrollableHost root;
    public final TextView textView;

    public FragmentFriendListBinding(WrapNestedScrollableHost wrapNestedScrollableHost, ImageView imageView2, RecyclerView recyclerView2, MetaRefreshLayout metaRefreshLayout, TextView textView2, ConstraintLayout constraintLayout) {
        this.root = wrapNestedScrollableHost;
        this.imageView = imageView2;
        this.recyclerView = recyclerView2;
        this.refreshLayout = metaRefreshLayout;
        this.textView = textView2;
        this.contentLayout = constraintLayout;
    }

    @Override 
    public WrapNestedScrollableHost getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root itself.
     */
    public static FragmentFriendListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentFriendListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Always inflates without attaching; a non-null parent only provides layout params, and
        // attaching happens through the addView below.
        View inflate = layoutInflater.inflate(R.layout.fragment_friend_list, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentFriendListBinding bind(View view) {
        // The ids do not match the field names: friendListImage fills imageView,
        // friendListRecycler fills recyclerView, friendListText fills textView, and
        // listContentLayout fills contentLayout. resourceId tracks the current id so the final
        // message names the first one missing.
        int resourceId = R.id.friendListImage;
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, resourceId);
        if (imageView2 != null) {
            resourceId = R.id.friendListRecycler;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, resourceId);
            if (recyclerView2 != null) {
                resourceId = R.id.refreshLayout;
                MetaRefreshLayout metaRefreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(view, resourceId);
                if (metaRefreshLayout != null) {
                    resourceId = R.id.friendListText;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, resourceId);
                    if (textView2 != null) {
                        resourceId = R.id.listContentLayout;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, resourceId);
                        if (constraintLayout != null) {
                            // Argument order follows the constructor, not the order of the lookups
                            // or fields.
                            return new FragmentFriendListBinding((WrapNestedScrollableHost) view, imageView2, recyclerView2, metaRefreshLayout, textView2, constraintLayout);
                        }
                    }
                }
            }
        }
        // For example, if friendListRecycler is absent, the chain stops at its null check and this
        // message names friendListRecycler.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }
}
