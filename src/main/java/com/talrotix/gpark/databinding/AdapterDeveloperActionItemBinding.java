/*
 * Binds the adapter_developer_action_item layout, holding its ConstraintLayout root and one
 * MetaTextView. With only one child, bind checks it directly and throws NullPointerException
 * naming viewIdActionText when it is absent.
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

public final class AdapterDeveloperActionItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Found under viewIdActionText and never null once bind returns.
     */
    public final MetaTextView metaText;

    public AdapterDeveloperActionItemBinding(ConstraintLayout rootView, MetaTextView metaText) {
        this.rootView = rootView;
        this.metaText = metaText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterDeveloperActionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterDeveloperActionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching; a true attachToParent adds the root to the parent afterwards
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_developer_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterDeveloperActionItemBinding bind(View rootView) {
        // There is only one lookup, so the throw sits inside the null check instead of after a
        // nested chain.
        int i = R.id.viewIdActionText;
        MetaTextView metaText = ((MetaTextView) ViewBindings.findChildViewById(rootView, i));
        if (metaText == null) {
            String missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new AdapterDeveloperActionItemBinding((ConstraintLayout) rootView, metaText);
    }
}
