/*
 * Binds the item_user_follower_fans layout, a ConstraintLayout root whose one required child is an
 * included user list. inflate builds the item detached, optionally adds it to the parent, and
 * calls bind. bind finds the included view by id and wraps it in its own nested binding instead of
 * storing it as a plain view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemUserFollowerFansBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Nested binding for the included layout; its child views are reached through this object
     * rather than through fields of the outer binding.
     */
    public final IncludeCommonUserListBinding userList;

    public ItemUserFollowerFansBinding(ConstraintLayout rootView, IncludeCommonUserListBinding userList) {
        this.rootView = rootView;
        this.userList = userList;
    }

    public static ItemUserFollowerFansBinding bind(View view) {
        int id = R.id.userList;
        View userListView = ViewBindings.findChildViewById(view, id);
        if (userListView != null) {
            // Only the presence of the userList view is checked at this level; its inner views are
            // resolved by IncludeCommonUserListBinding.bind when the nested binding is built.
            return new ItemUserFollowerFansBinding((ConstraintLayout) view, IncludeCommonUserListBinding.bind(userListView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemUserFollowerFansBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false so the returned view is the item root that bind expects;
     * viewGroup must be non-null when attachToParent is true.
     */
    public static ItemUserFollowerFansBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_user_follower_fans, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
