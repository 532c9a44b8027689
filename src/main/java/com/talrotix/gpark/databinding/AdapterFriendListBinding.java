/*
 * Binds the friend list row: the root ConstraintLayout, the avatar image, the name text and a
 * nested label-group binding. The inflate overloads create the row view and pass it to bind. bind
 * looks up each child by id in a fixed order and fails on the first one that is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterFriendListBinding implements ViewBinding {
    public final ShapeableImageView avatar;
    public final LayoutLabelGroupBinding labelGroup;
    public final AppCompatTextView nameText;
    public final ConstraintLayout rootView;

    public AdapterFriendListBinding(ConstraintLayout rootView2, ShapeableImageView avatar2, LayoutLabelGroupBinding labelGroup2, AppCompatTextView nameText2) {
        this.rootView = rootView2;
        this.avatar = avatar2;
        this.labelGroup = labelGroup2;
        this.nameText = nameText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterFriendListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; the later addView does, so a null parent with attachToParent
     * true throws.
     */
    public static AdapterFriendListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_friend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterFriendListBinding bind(View rootView2) {
        // Field names differ from the ids read here: avatar comes from friendAvatar and nameText
        // from friendName.
        int id = R.id.friendAvatar;
        ShapeableImageView avatar2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView2, id);
        if (avatar2 != null) {
            id = R.id.labelGroup;
            // The label group is found as a plain View and then handed to
            // LayoutLabelGroupBinding.bind, so the row keeps a nested binding rather than the view
            // itself.
            View labelGroupView = ViewBindings.findChildViewById(rootView2, id);
            if (labelGroupView != null) {
                LayoutLabelGroupBinding labelGroup2 = LayoutLabelGroupBinding.bind(labelGroupView);
                id = R.id.friendName;
                AppCompatTextView nameText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, id);
                if (nameText2 != null) {
                    return new AdapterFriendListBinding((ConstraintLayout) rootView2, avatar2, labelGroup2, nameText2);
                }
            }
        }
        // Reached only when a lookup returned null, and id then holds that view's id. For example,
        // if only the name text is absent, the message names friendName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
