/*
 * Holds typed handles for the fourteen views of the provider_kol_label_ugc_game layout, rooted at
 * a ConstraintLayout. These are two ShapeableImageViews, a vip ImageView, four Space views, three
 * text views, a FlowLayout of tags and two plain views. inflate always inflates detached,
 * optionally attaches, then delegates to bind. bind walks thirteen child lookups as nested null
 * checks in a fixed order; the first null ends the walk, and a NullPointerException names that
 * view's resource. Only when all thirteen are found is the constructor called, so the fields of a
 * returned binding are never null.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.FlowLayout;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ProviderKolLabelUgcGameBinding implements ViewBinding {
    public final ShapeableImageView avatarImage;
    public final View bottomView;
    public final ShapeableImageView coverImage;
    public final View kolDivider;
    /**
     * nameText is a plain TextView, while titleText and subtitleText are MetaTextView, so the
     * three are not interchangeable in the constructor.
     */
    public final TextView nameText;
    public final Space rightSpace;
    public final ConstraintLayout root;
    public final Space spaceBottom;
    public final Space spaceTop;
    public final Space spaceVertical;
    public final MetaTextView subtitleText;
    public final FlowLayout tagLayout;
    public final MetaTextView titleText;
    public final ImageView vipImage;

    /**
     * Takes the root first and the tag layout second, an order unlike the field declarations. bind
     * must pass the arguments in exactly this sequence because several parameters share a type;
     * avatarImage and coverImage, for instance, are both ShapeableImageView.
     */
    public ProviderKolLabelUgcGameBinding(ConstraintLayout root, FlowLayout tagLayout, ShapeableImageView avatarImage, ShapeableImageView coverImage, ImageView vipImage, Space rightSpace, Space spaceBottom, Space spaceTop, Space spaceVertical, TextView nameText, MetaTextView titleText, MetaTextView subtitleText, View kolDivider, View bottomView) {
        this.root = root;
        this.tagLayout = tagLayout;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.vipImage = vipImage;
        this.rightSpace = rightSpace;
        this.spaceBottom = spaceBottom;
        this.spaceTop = spaceTop;
        this.spaceVertical = spaceVertical;
        this.nameText = nameText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.kolDivider = kolDivider;
        this.bottomView = bottomView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Produces a detached binding whose root has no parent until the caller adds it.
     */
    public static ProviderKolLabelUgcGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and added afterwards, so the return value is the layout root,
     * not parent; when attachToParent is true parent must be non-null.
     */
    public static ProviderKolLabelUgcGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only shapes the inflated root's layout
        // params. addView below does the attaching when attachToParent is true, which needs a
        // non-null parent.
        View inflatedView = inflater.inflate(R.layout.provider_kol_label_ugc_game, parent, false);
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    public static ProviderKolLabelUgcGameBinding bind(View view) {
        // id starts as tagLayoutId and is reassigned only in failure branches, so a missing tag
        // layout throws with tagLayoutId directly.
        int id = R.id.tagLayoutId;
        FlowLayout tagLayout = (FlowLayout) ViewBindings.findChildViewById(view, id);
        if (tagLayout != null) {
            // Each deeper lookup gets its own local id, scoped to its block, and the shared throw
            // at the end can only see id; the failure branches below copy their local into it for
            // that reason.
            int avatarImageId = R.id.avatarImageId;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, avatarImageId);
            if (avatarImage != null) {
                int coverImageId = R.id.coverImageId;
                ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(view, coverImageId);
                if (coverImage != null) {
                    int vipImageId = R.id.vipImageId;
                    ImageView vipImage = (ImageView) ViewBindings.findChildViewById(view, vipImageId);
                    if (vipImage != null) {
                        int rightSpaceId = R.id.rightSpaceId;
                        Space rightSpace = (Space) ViewBindings.findChildViewById(view, rightSpaceId);
                        if (rightSpace != null) {
                            int spaceBottomId = R.id.spaceBottomId;
                            Space spaceBottom = (Space) ViewBindings.findChildViewById(view, spaceBottomId);
                            if (spaceBottom != null) {
                                int spaceTopId = R.id.spaceTopId;
                                Space spaceTop = (Space) ViewBindings.findChildViewById(view, spaceTopId);
                                if (spaceTop != null) {
                                    int spaceVerticalId = R.id.spaceVerticalId;
                                    // Space order matters: rightSpace, spaceBottom, spaceTop and
                                    // spaceVertical are passed to the constructor in that
                                    // order.
                                    Space spaceVertical = (Space) ViewBindings.findChildViewById(view, spaceVerticalId);
                                    if (spaceVertical != null) {
                                        int nameTextId = R.id.nameTextId;
                                        TextView nameText = (TextView) ViewBindings.findChildViewById(view, nameTextId);
                                        if (nameText != null) {
                                            int titleTextId = R.id.titleTextId;
                                            MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(view, titleTextId);
                                            if (titleText != null) {
                                                int subtitleTextId = R.id.subtitleTextId;
                                                MetaTextView subtitleText = (MetaTextView) ViewBindings.findChildViewById(view, subtitleTextId);
                                                if (subtitleText != null) {
                                                    int kolDividerId = R.id.kolDividerId;
                                                    // kolDivider and bottomView are fetched as plain
                                                    // View with no cast, so any view type carrying those
                                                    // ids satisfies the lookup.
                                                    View kolDivider = ViewBindings.findChildViewById(view, kolDividerId);
                                                    if (kolDivider != null) {
                                                        int bottomViewId = R.id.bottomViewId;
                                                        View bottomView = ViewBindings.findChildViewById(view, bottomViewId);
                                                        if (bottomView != null) {
                                                            // The root cast throws ClassCastException when the
                                                            // inflated view is not a ConstraintLayout; the
                                                            // argument order here must match the constructor
                                                            // exactly.
                                                            return new ProviderKolLabelUgcGameBinding((ConstraintLayout) view, tagLayout, avatarImage, coverImage, vipImage, rightSpace, spaceBottom, spaceTop, spaceVertical, nameText, titleText, subtitleText, kolDivider, bottomView);
                                                        }
                                                        // Every else branch copies that level's id into id,
                                                        // so the exception names the first missing view; a
                                                        // missing cover image, for example, leaves id equal
                                                        // to coverImageId.
                                                        id = bottomViewId;
                                                    } else {
                                                        id = kolDividerId;
                                                    }
                                                } else {
                                                    id = subtitleTextId;
                                                }
                                            } else {
                                                id = titleTextId;
                                            }
                                        } else {
                                            id = nameTextId;
                                        }
                                    } else {
                                        id = spaceVerticalId;
                                    }
                                } else {
                                    id = spaceTopId;
                                }
                            } else {
                                id = spaceBottomId;
                            }
                        } else {
                            id = rightSpaceId;
                        }
                    } else {
                        id = vipImageId;
                    }
                } else {
                    id = coverImageId;
                }
            } else {
                // A failed avatar lookup means coverImage and every later view are never searched,
                // so only avatarImageId is reported even if others are also missing.
                id = avatarImageId;
            }
        }
        // getResourceName yields the full package:type/entry form, and that full name is what
        // appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
