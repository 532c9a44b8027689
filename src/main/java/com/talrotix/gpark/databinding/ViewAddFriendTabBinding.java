/*
 * Gives typed access to a ConstraintLayout tab layout with one TextView label. Each inflate
 * overload inflates the layout and passes the root to bind. bind requires the label, throws naming
 * it if absent, and stores the root and label in final fields.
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

public final class ViewAddFriendTabBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView addFriendLabel;

    public ViewAddFriendTabBinding(ConstraintLayout rootView, TextView addFriendLabel) {
        this.rootView = rootView;
        this.addFriendLabel = addFriendLabel;
    }

    public static ViewAddFriendTabBinding bind(View rootView) {
        // Returns null when the root has no child with this ID. That path reaches the exception
        // below.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.addFriendLabel);
        if (textView != null) {
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ViewAddFriendTabBinding((ConstraintLayout) rootView, textView);
        }
        // Only one view is required, so the message always names addFriendLabel.
        String missingId = rootView.getResources().getResourceName(R.id.addFriendLabel);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewAddFriendTabBinding inflate(LayoutInflater inflater) {
        // Returns a detached root with no parent, so the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewAddFriendTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view the layout root, which bind needs. A
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.view_add_friend_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
