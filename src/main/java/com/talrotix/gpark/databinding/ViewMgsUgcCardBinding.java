/*
 * Resolves the fifteen child views of the view_mgs_ugc_card layout, one of which is an included
 * label group wrapped in its own nested binding. bind walks the ids in a fixed sequence and builds
 * the nested LayoutLabelGroupBinding as soon as the labelGroup view is found, then continues with
 * the remaining children. A missing view anywhere ends construction with an exception naming its
 * id, so a returned binding never lacks one of the looked-up views. The inflate methods create the
 * tree from the layout and then defer to bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewMgsUgcCardBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;

    public final ImageView coverImage;

    public final ImageView avatarImage;

    public final AppCompatImageView badgeImage;

    /**
     * A binding object rather than a view. It wraps the included label group subtree, and its own
     * fields come from LayoutLabelGroupBinding.bind.
     */
    public final LayoutLabelGroupBinding labelGroup;

    public final LinearLayout infoLayout;

    public final LinearLayout actionLayout;

    public final ConstraintLayout footerLayout;

    public final RecyclerView tagList;

    public final MetaTextView titleText;

    public final MetaTextView subtitleText;

    public final MetaTextView timeText;

    public final MetaTextView likeCountText;

    public final ConstraintLayout bottomLayout;

    public final View shadowView;

    /**
     * The outer container returned by getRoot; contentLayout is a child inside it, not the root.
     */
    public final RelativeLayout rootLayout;

    public ViewMgsUgcCardBinding(RelativeLayout rootLayout, ConstraintLayout contentLayout,
        ImageView coverImage, ImageView avatarImage, AppCompatImageView badgeImage,
        LayoutLabelGroupBinding labelGroup, LinearLayout infoLayout, LinearLayout actionLayout,
        ConstraintLayout footerLayout, RecyclerView tagList, MetaTextView titleText,
        MetaTextView subtitleText, MetaTextView timeText, MetaTextView likeCountText,
        ConstraintLayout bottomLayout, View shadowView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.labelGroup = labelGroup;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.footerLayout = footerLayout;
        this.tagList = tagList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.likeCountText = likeCountText;
        this.bottomLayout = bottomLayout;
        this.shadowView = shadowView;
    }

    /**
     * contentLayout, titleText and subtitleText are looked up under card-prefixed ids, and the
     * other children under ids matching their field names.
     */
    public static ViewMgsUgcCardBinding bind(View view) {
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
                    id = R.id.badgeImage;
                    AppCompatImageView badgeImage = ViewBindings.findChildViewById(view, id);
                    if (badgeImage != null) {
                        id = R.id.labelGroup;
                        // Fetched as a plain View first, so the null check covers the include's
                        // root and the typed sub-binding is built only once that root exists.
                        View labelGroup = ViewBindings.findChildViewById(view, id);
                        if (labelGroup != null) {
                            // The nested bind runs at once, so any failure inside it surfaces
                            // here, before infoLayout and the later ids are looked up.
                            LayoutLabelGroupBinding binding_labelGroup = LayoutLabelGroupBinding.bind(labelGroup);
                            id = R.id.infoLayout;
                            LinearLayout infoLayout = ViewBindings.findChildViewById(view, id);
                            if (infoLayout != null) {
                                id = R.id.actionLayout;
                                LinearLayout actionLayout = ViewBindings.findChildViewById(view, id);
                                if (actionLayout != null) {
                                    id = R.id.footerLayout;
                                    ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, id);
                                    if (footerLayout != null) {
                                        id = R.id.tagList;
                                        RecyclerView tagList = ViewBindings.findChildViewById(view, id);
                                        if (tagList != null) {
                                            id = R.id.cardTitleText;
                                            MetaTextView titleText = ViewBindings.findChildViewById(view, id);
                                            if (titleText != null) {
                                                id = R.id.cardSubtitleText;
                                                MetaTextView subtitleText = ViewBindings.findChildViewById(view, id);
                                                if (subtitleText != null) {
                                                    id = R.id.timeText;
                                                    MetaTextView timeText = ViewBindings.findChildViewById(view, id);
                                                    if (timeText != null) {
                                                        id = R.id.likeCountText;
                                                        MetaTextView likeCountText = ViewBindings.findChildViewById(view, id);
                                                        if (likeCountText != null) {
                                                            id = R.id.bottomLayout;
                                                            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, id);
                                                            if (bottomLayout != null) {
                                                                id = R.id.shadowView;
                                                                View shadowView = ViewBindings.findChildViewById(view, id);
                                                                if (shadowView != null) {
                                                                    // The root cast comes last, after all fifteen
                                                                    // lookups succeed, so a root that is not a
                                                                    // RelativeLayout fails with ClassCastException
                                                                    // rather than the missing-view message.
                                                                    return new ViewMgsUgcCardBinding((RelativeLayout) view,
                                                                        contentLayout, coverImage, avatarImage, badgeImage,
                                                                        binding_labelGroup, infoLayout, actionLayout, footerLayout,
                                                                        tagList, titleText, subtitleText, timeText, likeCountText,
                                                                        bottomLayout, shadowView);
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
                }
            }
        }
        // For example, when every view up to tagList is found but cardTitleText is not, id still
        // holds R.id.cardTitleText and the message reports that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With no parent, LayoutInflater does not turn the layout_ attributes on the root element into
     * layout params, so the caller must set them before adding the card to a container.
     */
    public static ViewMgsUgcCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewMgsUgcCardBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root gets layout params suited to parent. The addView
        // below attaches it only on request, and the same root is bound either way.
        View root = inflater.inflate(R.layout.view_mgs_ugc_card, parent, false);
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
