/*
 * Binds a feedback type item made of a ConstraintLayout with one MetaTextView, looked up under
 * R.id.typeText and exposed as text. Instances come from inflate or bind, and bind throws if that
 * child is missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemFeedbackTypeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MetaTextView text;

    public ItemFeedbackTypeBinding(ConstraintLayout root, MetaTextView text) {
        this.root = root;
        this.text = text;
    }

    /**
     * typeText is the only lookup, so any failure message names that id through getResourceName. A
     * root that is not a ConstraintLayout fails the cast instead.
     */
    public static ItemFeedbackTypeBinding bind(View rootView) {
        int id;
        id = R.id.typeText;
        MetaTextView text = (MetaTextView)ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
            return new ItemFeedbackTypeBinding((ConstraintLayout) rootView, text);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemFeedbackTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFeedbackTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // When attachToParent is true, the root is added to parent before binding, so the returned
        // binding's root is already in the hierarchy.
        View root = inflater.inflate(R.layout.item_feedback_type, parent, false);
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
