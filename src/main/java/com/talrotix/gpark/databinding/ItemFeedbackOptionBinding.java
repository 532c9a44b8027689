/*
 * Binds a feedback option row: an AppCompatImageView icon and a MetaTextView label inside a
 * ConstraintLayout. bind fetches them by the ids optionIcon and optionText, which differ from the
 * field names icon and text, and throws with the resource name of the first one missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemFeedbackOptionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final MetaTextView text;

    public ItemFeedbackOptionBinding(ConstraintLayout root, AppCompatImageView icon, MetaTextView text) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }

    /**
     * The order affects only the error message: the icon is checked before the text, so a layout
     * lacking both reports optionIcon. Success requires both views to be non-null and the root to
     * be a ConstraintLayout.
     */
    public static ItemFeedbackOptionBinding bind(View rootView) {
        int id;
        id = R.id.optionIcon;
        AppCompatImageView icon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.optionText;
            MetaTextView text = (MetaTextView)ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                return new ItemFeedbackOptionBinding((ConstraintLayout) rootView, icon, text);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemFeedbackOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFeedbackOptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // The root is created detached and attached by hand, so what bind receives is the item
        // view itself, not parent.
        View root = inflater.inflate(R.layout.item_feedback_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
