/*
 * Binds item_tag_room, a ConstraintLayout root with one tag TextView, through inflate overloads
 * that create the views and then call bind. bind finds tagText by id and throws
 * NullPointerException naming the resource if it is missing, so it never returns a binding with a
 * null tag view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemTagRoomBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView tagText;

    public ItemTagRoomBinding(ConstraintLayout rootView,
                              TextView tagText) {
        this.root = rootView;
        this.tagText = tagText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemTagRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTagRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is not asked to attach; parent gives layout params and addView attaches on
        // request, so attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.item_tag_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTagRoomBinding bind(View rootView) {
        int id;
        TextView tagText;
        id = R.id.tagText;
        tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tagText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        return new ItemTagRoomBinding((ConstraintLayout) rootView, tagText);
    }
}
