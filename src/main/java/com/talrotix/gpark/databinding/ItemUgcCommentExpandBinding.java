/*
 * Binds the item_ugc_comment_expand layout, a LinearLayout root with a spacer and two meta text
 * views. inflate builds the views detached, adds them to the parent only on request, and hands the
 * root to bind. bind requires all three children and throws with the resource name of the first
 * one it cannot find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemUgcCommentExpandBinding implements ViewBinding {
    public final MetaTextView actionText;
    public final MetaTextView expandText;
    public final Space spacer;

    public final LinearLayout rootView;

    /**
     * Does not check its arguments; non-null fields are only guaranteed when the instance comes
     * from bind.
     */
    public ItemUgcCommentExpandBinding(LinearLayout rootView, Space spacer, MetaTextView expandText, MetaTextView actionText) {
        this.rootView = rootView;
        this.spacer = spacer;
        this.expandText = expandText;
        this.actionText = actionText;
    }

    /**
     * Looks up spacer, then expandText, then actionText, each only if the previous one was found.
     * id follows the current lookup, so when actionText is missing the exception names
     * R.id.actionText.
     */
    public static ItemUgcCommentExpandBinding bind(View view) {
        int id = R.id.spacer;
        Space spacer = (Space) ViewBindings.findChildViewById(view, id);
        if (spacer != null) {
            id = R.id.expandText;
            MetaTextView expandText = (MetaTextView) ViewBindings.findChildViewById(view, id);
            if (expandText != null) {
                id = R.id.actionText;
                MetaTextView actionText = (MetaTextView) ViewBindings.findChildViewById(view, id);
                if (actionText != null) {
                    // The root is cast to LinearLayout last; another root type throws
                    // ClassCastException here.
                    return new ItemUgcCommentExpandBinding((LinearLayout) view, spacer, expandText, actionText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemUgcCommentExpandBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is false so the inflater returns the item root rather than viewGroup; the
     * manual addView needs a non-null viewGroup whenever attachToParent is true.
     */
    public static ItemUgcCommentExpandBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_ugc_comment_expand, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
