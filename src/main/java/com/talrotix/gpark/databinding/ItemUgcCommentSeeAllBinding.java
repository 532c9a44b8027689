/*
 * Binds the item_ugc_comment_see_all layout, a FrameLayout root wrapping one required meta text
 * view. inflate builds it detached, attaches it on request, then bind looks up seeAllText and
 * throws if it is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemUgcCommentSeeAllBinding implements ViewBinding {
    public final MetaTextView seeAllText;
    public final FrameLayout rootView;

    public ItemUgcCommentSeeAllBinding(FrameLayout rootView, MetaTextView seeAllText) {
        this.rootView = rootView;
        this.seeAllText = seeAllText;
    }

    /**
     * With a single required child there is no nesting; the root is cast to FrameLayout only once
     * seeAllText has been found.
     */
    public static ItemUgcCommentSeeAllBinding bind(View view) {
        int id = R.id.seeAllText;
        MetaTextView seeAllText = (MetaTextView) ViewBindings.findChildViewById(view, id);
        if (seeAllText != null) {
            return new ItemUgcCommentSeeAllBinding((FrameLayout) view, seeAllText);
        }
        // The message uses the resource name of seeAllText, the only id that can fail here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemUgcCommentSeeAllBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses attachToRoot false so the inflated root, not the parent, is returned and bound;
     * viewGroup must be non-null when attachToParent is true.
     */
    public static ItemUgcCommentSeeAllBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_ugc_comment_see_all, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
