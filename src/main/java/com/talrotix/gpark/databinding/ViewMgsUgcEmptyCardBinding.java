/*
 * Binds the view_mgs_ugc_empty_card layout, a card with twelve child views and no nested binding.
 * bind requires every child before constructing the object, and the inflate overloads create the
 * tree and then call bind on its root. The fields are final, so a new binding is needed whenever
 * the view tree is replaced.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewMgsUgcEmptyCardBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;

    public final ImageView coverImage;

    public final ImageView avatarImage;

    public final ImageView iconImage;

    public final AppCompatImageView badgeImage;

    public final LinearLayout infoLayout;

    public final LinearLayout actionLayout;

    /**
     * A LinearLayout in this layout. The lookup under R.id.footerLayout is assigned to this type,
     * so a view of another class under that id fails with ClassCastException in bind.
     */
    public final LinearLayout footerLayout;

    public final MetaTextView titleText;

    public final MetaTextView subtitleText;

    public final MetaTextView likeCountText;

    public final View shadowView;

    /**
     * The outer container returned by getRoot; contentLayout sits inside it.
     */
    public final RelativeLayout rootLayout;

    public ViewMgsUgcEmptyCardBinding(RelativeLayout rootLayout, ConstraintLayout contentLayout,
        ImageView coverImage, ImageView avatarImage, ImageView iconImage,
        AppCompatImageView badgeImage, LinearLayout infoLayout, LinearLayout actionLayout,
        LinearLayout footerLayout, MetaTextView titleText, MetaTextView subtitleText,
        MetaTextView likeCountText, View shadowView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.likeCountText = likeCountText;
        this.shadowView = shadowView;
    }

    /**
     * Twelve lookups run in a fixed order, and each one runs only if every earlier one succeeded.
     * infoLayout comes from emptyInfoLayout, and contentLayout and titleText from card-prefixed
     * ids.
     */
    public static ViewMgsUgcEmptyCardBinding bind(View view) {
        int id;
        id = R.id.cardContentLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = R.id.coverImage;
            ImageView coverImage = ViewBindings.findChildViewById(view, id);
            if (coverImage != null) {
                id = R.id.avatarImage;
                ImageView avatarImage = ViewBindings.findChildViewById(view, id);
                if (avatarImage != null) {
                    id = R.id.iconImage;
                    ImageView iconImage = ViewBindings.findChildViewById(view, id);
                    if (iconImage != null) {
                        id = R.id.badgeImage;
                        AppCompatImageView badgeImage = ViewBindings.findChildViewById(view, id);
                        if (badgeImage != null) {
                            id = R.id.emptyInfoLayout;
                            LinearLayout infoLayout = ViewBindings.findChildViewById(view, id);
                            if (infoLayout != null) {
                                id = R.id.actionLayout;
                                LinearLayout actionLayout = ViewBindings.findChildViewById(view, id);
                                if (actionLayout != null) {
                                    id = R.id.footerLayout;
                                    LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
                                    if (footerLayout != null) {
                                        id = R.id.cardTitleText;
                                        MetaTextView titleText = ViewBindings.findChildViewById(view, id);
                                        if (titleText != null) {
                                            id = R.id.timeText;
                                            MetaTextView subtitleText = ViewBindings.findChildViewById(view, id);
                                            if (subtitleText != null) {
                                                id = R.id.likeCountText;
                                                MetaTextView likeCountText = ViewBindings.findChildViewById(view, id);
                                                if (likeCountText != null) {
                                                    id = R.id.shadowView;
                                                    View shadowView = ViewBindings.findChildViewById(view, id);
                                                    if (shadowView != null) {
                                                        // Reached only with all twelve children present. The
                                                        // root is cast here, last, so a root that is not a
                                                        // RelativeLayout raises ClassCastException only
                                                        // after every child was found.
                                                        return new ViewMgsUgcEmptyCardBinding((RelativeLayout) view,
                                                            contentLayout, coverImage, avatarImage, iconImage, badgeImage,
                                                            infoLayout, actionLayout, footerLayout, titleText, subtitleText,
                                                            likeCountText, shadowView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the last id tried. For example, if coverImage and avatarImage resolved but
        // iconImage did not, the message carries the resource name of R.id.iconImage.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Creates a free-standing card: with a null parent nothing is attached, and the root element's
     * layout_ attributes are not applied as layout params.
     */
    public static ViewMgsUgcEmptyCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewMgsUgcEmptyCardBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so LayoutInflater only derives layout params from
        // parent; attaching, when asked, is done by the explicit addView. attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.view_mgs_ugc_empty_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
