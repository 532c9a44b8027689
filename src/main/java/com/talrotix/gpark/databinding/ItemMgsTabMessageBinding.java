/*
 * Binds the item_mgs_tab_message layout, a ConstraintLayout root holding a ShapeableImageView
 * avatar and two MetaTextViews. bind looks up avatarImage, tabMessageFirstText and
 * tabMessageSecondText, in that order, and throws a NullPointerException naming the first one
 * missing. The inflate methods create the tree and end in bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemMgsTabMessageBinding implements ViewBinding {
    public final ShapeableImageView avatarImage;
    public final MetaTextView firstTextView;
    public final MetaTextView secondTextView;
    public final ConstraintLayout root;

    public static ItemMgsTabMessageBinding bind(View view) {
        int id = R.id.avatarImage;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (avatarImage != null) {
            // The text views use ids prefixed with tabMessage, while the fields are named
            // firstTextView and secondTextView.
            id = R.id.tabMessageFirstText;
            MetaTextView firstTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
            if (firstTextView != null) {
                id = R.id.tabMessageSecondText;
                MetaTextView secondTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
                if (secondTextView != null) {
                    return new ItemMgsTabMessageBinding((ConstraintLayout) view, avatarImage, firstTextView, secondTextView);
                }
            }
        }
        // For a layout missing only tabMessageSecondText, both earlier lookups succeed and the
        // message names tabMessageSecondText.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemMgsTabMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ItemMgsTabMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params, and attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_mgs_tab_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores the references without checks; bind is what guarantees that none of them is null.
     */
    public ItemMgsTabMessageBinding(ConstraintLayout rootView, ShapeableImageView avatarImage, MetaTextView firstTextView, MetaTextView secondTextView) {
        this.root = rootView;
        this.avatarImage = avatarImage;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
}
