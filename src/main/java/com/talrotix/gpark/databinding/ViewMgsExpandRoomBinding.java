/*
 * Binds the view_mgs_expand_room layout: a RelativeLayout root holding a header, a title, a room
 * list and an empty view. inflate builds the tree and hands it to bind, and bind can also wrap a
 * tree inflated some other way. Either way, a binding is created only when all four children are
 * found.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewMgsExpandRoomBinding implements ViewBinding {
    public final RecyclerView roomList;

    public final RelativeLayout headerLayout;

    public final MetaTextView titleText;

    public final View emptyView;

    public final RelativeLayout rootLayout;

    public ViewMgsExpandRoomBinding(RelativeLayout rootLayout, RelativeLayout headerLayout,
        RecyclerView roomList, MetaTextView titleText, View emptyView) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.roomList = roomList;
        this.titleText = titleText;
        this.emptyView = emptyView;
    }

    /**
     * Child lookups come before the root cast. A missing child is therefore reported with
     * NullPointerException even when the root has the wrong type, and only after all four are
     * found does a non-RelativeLayout root raise ClassCastException.
     */
    public static ViewMgsExpandRoomBinding bind(View view) {
        int id;
        id = R.id.headerLayout;
        RelativeLayout headerLayout = ViewBindings.findChildViewById(view, id);
        if (headerLayout != null) {
            id = R.id.roomList;
            RecyclerView roomList = ViewBindings.findChildViewById(view, id);
            if (roomList != null) {
                id = R.id.titleText;
                MetaTextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = R.id.emptyView;
                    View emptyView = ViewBindings.findChildViewById(view, id);
                    if (emptyView != null) {
                        return new ViewMgsExpandRoomBinding((RelativeLayout) view, headerLayout,
                            roomList, titleText, emptyView);
                    }
                }
            }
        }
        // The message uses the resource name of the id that failed. For example, if headerLayout
        // resolved but roomList did not, it names the roomList id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Produces a detached tree: parent is null, so no layout params are derived from a container
     * and nothing is attached.
     */
    public static ViewMgsExpandRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewMgsExpandRoomBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_mgs_expand_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
