/*
 * Binds the emoji preview item layout, whose ConstraintLayout root must contain two ImageView
 * children. inflate builds the layout and passes its root to bind, which must find both children
 * or throw.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class CommunityItemEmojiPreviewBinding implements ViewBinding {
    public final ImageView emojiIcon;
    public final ImageView overlayIcon;
    public final ConstraintLayout root;

    public CommunityItemEmojiPreviewBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2) {
        this.root = constraintLayout;
        this.emojiIcon = imageView;
        this.overlayIcon = imageView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static CommunityItemEmojiPreviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CommunityItemEmojiPreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.community_item_emoji_preview, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CommunityItemEmojiPreviewBinding bind(View view) {
        // The emojiIcon field is filled from the view with id emojiImage. Lookup order, emojiImage
        // then overlayIcon, decides which id the exception names when both are missing.
        int i = R.id.emojiImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.overlayIcon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                // Reached only when both lookups succeed. The root itself is cast, not searched
                // for.
                return new CommunityItemEmojiPreviewBinding((ConstraintLayout) view, imageView, imageView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
