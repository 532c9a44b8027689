/*
 * Binds the friend request row: a ConstraintLayout root holding a request container, a user
 * avatar, a request icon, a nested label group and four text views for name, time, action and
 * status. Callers inflate the row or pass an existing view to bind. bind checks eight children one
 * after another and wraps the label group view in its own binding. It returns a holder only when
 * every child was found; any absent child stops the chain and raises an exception naming that
 * child.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterFriendRequestListBinding implements ViewBinding {
    public final MetaTextView actionText;
    public final ShapeableImageView avatar;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final ConstraintLayout rootView;
    public final LayoutLabelGroupBinding labelGroup;
    public final MetaTextView nameText;
    public final MetaTextView statusText;
    public final MetaTextView timeText;

    /**
     * The parameter order here (rootView, container, avatar, icon, labelGroup, nameText, timeText,
     * actionText, statusText) differs from the field order. bind passes arguments in exactly this
     * order, so reordering parameters must be matched there.
     */
    public AdapterFriendRequestListBinding(ConstraintLayout rootView2, ConstraintLayout container2, ShapeableImageView avatar2, ImageView icon2, LayoutLabelGroupBinding labelGroup2, MetaTextView nameText2, MetaTextView timeText2, MetaTextView actionText2, MetaTextView statusText2) {
        this.rootView = rootView2;
        this.container = container2;
        this.avatar = avatar2;
        this.icon = icon2;
        this.labelGroup = labelGroup2;
        this.nameText = nameText2;
        this.timeText = timeText2;
        this.actionText = actionText2;
        this.statusText = statusText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterFriendRequestListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view. With attachToParent true, parent must be non-null
     * because addView is then called on it.
     */
    public static AdapterFriendRequestListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_friend_request_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterFriendRequestListBinding bind(View rootView2) {
        // The nesting enforces the lookup order, and id always holds the id of the most recent
        // lookup, which is what the exception reports.
        int id = R.id.requestContainer;
        ConstraintLayout container2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
        if (container2 != null) {
            id = R.id.userAvatar;
            ShapeableImageView avatar2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView2, id);
            if (avatar2 != null) {
                id = R.id.requestIcon;
                ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                if (icon2 != null) {
                    id = R.id.labelGroup;
                    View labelGroupView = ViewBindings.findChildViewById(rootView2, id);
                    if (labelGroupView != null) {
                        // labelGroup is stored as the binding that LayoutLabelGroupBinding.bind
                        // returns for the found view, not as the raw view.
                        LayoutLabelGroupBinding labelGroup2 = LayoutLabelGroupBinding.bind(labelGroupView);
                        id = R.id.userName;
                        MetaTextView nameText2 = (MetaTextView) ViewBindings.findChildViewById(rootView2, id);
                        if (nameText2 != null) {
                            id = R.id.timeText;
                            MetaTextView timeText2 = (MetaTextView) ViewBindings.findChildViewById(rootView2, id);
                            if (timeText2 != null) {
                                id = R.id.actionText;
                                MetaTextView actionText2 = (MetaTextView) ViewBindings.findChildViewById(rootView2, id);
                                if (actionText2 != null) {
                                    id = R.id.statusText;
                                    MetaTextView statusText2 = (MetaTextView) ViewBindings.findChildViewById(rootView2, id);
                                    if (statusText2 != null) {
                                        // rootView and container are distinct views: the root is
                                        // cast from the passed view, and the container is found
                                        // beneath it under requestContainer.
                                        return new AdapterFriendRequestListBinding((ConstraintLayout) rootView2, container2, avatar2, icon2, labelGroup2, nameText2, timeText2, actionText2, statusText2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present except statusText, seven checks pass, id is statusText,
        // and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
