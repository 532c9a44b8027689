/*
 * Binds the image upload item layout: a CardView root holding two ImageViews, a Material
 * CircularProgressIndicator and a TextView. inflate builds the layout and passes it to bind, which
 * finds the four children in order and stores them in final fields. Any missing child stops the
 * binding with an exception naming its id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class CommunityItemPostCommentImageUploadBinding implements ViewBinding {
    public final ImageView deleteIcon;
    public final ImageView imageView;
    public final CircularProgressIndicator progressIndicator;
    public final CardView root;
    public final TextView statusText;

    /**
     * The constructor does not check its views. bind is the path that ensures none of them is
     * null.
     */
    public CommunityItemPostCommentImageUploadBinding(CardView cardView, ImageView imageView, ImageView imageView2, CircularProgressIndicator circularProgressIndicator, TextView textView) {
        this.root = cardView;
        this.imageView = imageView;
        this.deleteIcon = imageView2;
        this.progressIndicator = circularProgressIndicator;
        this.statusText = textView;
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }

    public static CommunityItemPostCommentImageUploadBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the view is added to viewGroup after inflation, so viewGroup must be non-null
     * in that case. Either way, bind runs on the freshly inflated root.
     */
    public static CommunityItemPostCommentImageUploadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.community_item_post_comment_image_upload, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CommunityItemPostCommentImageUploadBinding bind(View view) {
        // Lookups run imageView, deleteIcon, progressIndicator, then statusText. If both
        // deleteIcon and statusText are absent, the exception reports deleteIcon, because the
        // chain stops at the first null.
        int i = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.deleteIcon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.progressIndicator;
                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, i);
                if (circularProgressIndicator != null) {
                    i = R.id.statusText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // Casting the root to CardView throws ClassCastException if the layout
                        // root is any other type.
                        return new CommunityItemPostCommentImageUploadBinding((CardView) view, imageView, imageView2, circularProgressIndicator, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
