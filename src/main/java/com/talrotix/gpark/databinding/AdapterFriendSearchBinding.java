/*
 * Binds the friend search result row. Alongside the ConstraintLayout root it keeps the avatar, a
 * nested label group, the name, description, subtitle and action texts, and a divider. inflate
 * creates the view and defers to bind. bind looks up seven children by id in a fixed order, wraps
 * the label group view in LayoutLabelGroupBinding, and throws on the first missing child.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterFriendSearchBinding implements ViewBinding {
    public final AppCompatTextView actionText;
    public final ShapeableImageView avatar;
    public final MetaTextView descText;
    public final View divider;
    public final LayoutLabelGroupBinding labelGroup;
    public final AppCompatTextView nameText;
    public final ConstraintLayout rootView;
    public final AppCompatTextView subtitleText;

    /**
     * bind supplies arguments in this order, so any change to the parameter list must be matched
     * in its constructor call.
     */
    public AdapterFriendSearchBinding(ConstraintLayout rootView2, ShapeableImageView avatar2, LayoutLabelGroupBinding labelGroup2, AppCompatTextView nameText2, MetaTextView descText2, AppCompatTextView subtitleText2, AppCompatTextView actionText2, View divider2) {
        this.rootView = rootView2;
        this.avatar = avatar2;
        this.labelGroup = labelGroup2;
        this.nameText = nameText2;
        this.descText = descText2;
        this.subtitleText = subtitleText2;
        this.actionText = actionText2;
        this.divider = divider2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterFriendSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching happens through addView after inflation, never through the inflater, so a null
     * parent with attachToParent true throws.
     */
    public static AdapterFriendSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_friend_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterFriendSearchBinding bind(View rootView2) {
        // Names and ids differ in places: avatar comes from userAvatar, nameText from searchName
        // and actionText from searchAction.
        int id = R.id.userAvatar;
        ShapeableImageView avatar2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView2, id);
        if (avatar2 != null) {
            id = R.id.labelGroup;
            View labelGroupView = ViewBindings.findChildViewById(rootView2, id);
            if (labelGroupView != null) {
                // The found label group view is passed to LayoutLabelGroupBinding.bind, and the
                // returned binding is kept instead of the view.
                LayoutLabelGroupBinding labelGroup2 = LayoutLabelGroupBinding.bind(labelGroupView);
                id = R.id.searchName;
                AppCompatTextView nameText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, id);
                if (nameText2 != null) {
                    id = R.id.descText;
                    MetaTextView descText2 = (MetaTextView) ViewBindings.findChildViewById(rootView2, id);
                    if (descText2 != null) {
                        id = R.id.subtitleText;
                        AppCompatTextView subtitleText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, id);
                        if (subtitleText2 != null) {
                            id = R.id.searchAction;
                            AppCompatTextView actionText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, id);
                            if (actionText2 != null) {
                                id = R.id.divider;
                                // divider is held as a plain View, so any view type carrying this
                                // id satisfies the lookup.
                                View divider2 = ViewBindings.findChildViewById(rootView2, id);
                                if (divider2 != null) {
                                    return new AdapterFriendSearchBinding((ConstraintLayout) rootView2, avatar2, labelGroup2, nameText2, descText2, subtitleText2, actionText2, divider2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds whichever lookup ran last; if divider is the only missing view, the message
        // names divider.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
