/*
 * Wraps the item_share layout, whose ConstraintLayout root holds a MetaTextView share text. The
 * inflate overloads produce the tree and call bind, which exposes the root twice, as root and as
 * container, and requires the shareText child.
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

public final class ItemShareBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * When built by bind, this is the same ConstraintLayout object as root, since bind assigns it
     * from rootView instead of looking up a child.
     */
    public final ConstraintLayout container;

    public final MetaTextView shareText;

    public ItemShareBinding(ConstraintLayout rootView,
                            ConstraintLayout container,
                            MetaTextView shareText) {
        this.root = rootView;
        this.container = container;
        this.shareText = shareText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only gives layout params here; the addView step performs attachment and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemShareBinding bind(View rootView) {
        int id;
        ConstraintLayout container;
        MetaTextView shareText;
        // A root that is not a ConstraintLayout throws ClassCastException here, before shareText
        // is searched.
        container = (ConstraintLayout) rootView;
        id = R.id.shareText;
        // A missing shareText, or one that is not a MetaTextView, stops bind with
        // NullPointerException or ClassCastException respectively.
        shareText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (shareText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        return new ItemShareBinding((ConstraintLayout) rootView, container, shareText);
    }
}
