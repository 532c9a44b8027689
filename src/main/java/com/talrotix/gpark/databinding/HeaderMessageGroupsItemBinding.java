/*
 * Binds header_message_groups_item, a row with a group avatar, a name and a time under a
 * ConstraintLayout. The root plays two roles: it is both rootView and contentLayout, so the
 * binding holds one layout object under two names. bind looks up only the three children below it.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class HeaderMessageGroupsItemBinding implements ViewBinding {
    public final ShapeableImageView avatarView;
    public final ConstraintLayout contentLayout;
    public final TextView nameText;
    public final ConstraintLayout rootView;
    public final AppCompatTextView timeText;

    /**
     * constraintLayout and constraintLayout2 receive the same object from bind, though the
     * constructor itself does not check this.
     */
    public HeaderMessageGroupsItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ShapeableImageView shapeableImageView, TextView textView, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.avatarView = shapeableImageView;
        this.nameText = textView;
        this.timeText = appCompatTextView;
    }

    public static HeaderMessageGroupsItemBinding bind(View view) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when all children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.groupAvatarView;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (shapeableImageView != null) {
            // nameText is bound from the labelText ID, the same ID that
            // HeaderConversationFilterBinding binds as filterText, so both bindings look up this
            // one ID.
            i = R.id.labelText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // timeText is cast to AppCompatTextView, a narrower type than the name's TextView,
                // so the layout must supply that type or a subclass here.
                i = R.id.timeText;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    return new HeaderMessageGroupsItemBinding(constraintLayout, constraintLayout, shapeableImageView, textView, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HeaderMessageGroupsItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static HeaderMessageGroupsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.header_message_groups_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
