/*
 * Binds fragment_ai_bot_ugc_select to fourteen typed child references plus its ConstraintLayout
 * root. The inflate overloads create the view tree from that layout and pass it to bind, and bind
 * can also be used on a tree created elsewhere. bind performs one lookup per child, each nested
 * under the success of the one before. The binding is therefore built only when every child
 * exists, and the first absent child stops the chain with a NullPointerException naming its ID.
 * Every field is final and public, so callers reach the views directly without further searches.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentAiBotUgcSelectBinding implements ViewBinding {
    public final ShapeableImageView avatarImage;
    public final ImageView badgeImage;
    public final ImageView checkImage;
    public final ImageView coverImage;
    public final ConstraintLayout footerLayout;
    public final ShapeableImageView iconImage;
    public final ImageView playImage;
    public final ShapeableImageView previewImage;
    public final ConstraintLayout root;
    public final ConstraintLayout selectLayout;
    /**
     * selectLayout and selectLayout2 are distinct views, found under selectLayoutId and
     * selectLayout2Id and passed as the third and fourth constructor arguments.
     */
    public final ConstraintLayout selectLayout2;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TextView subtitleText;
    public final ShapeableImageView thumbnailImage;
    public final TextView titleText;

    /**
     * Argument order follows the lookup order in bind. With four ShapeableImageView and four
     * ImageView parameters, a reordering still compiles yet attaches each field to the wrong view,
     * so changes here and in the call inside bind must match.
     */
    public FragmentAiBotUgcSelectBinding(ConstraintLayout root, ImageView coverImage, ConstraintLayout selectLayout, ConstraintLayout selectLayout2, ImageView badgeImage, ImageView checkImage, ImageView playImage, ShapeableImageView thumbnailImage, StatusBarPlaceHolderView statusBarPlaceholder, TextView titleText, TextView subtitleText, ShapeableImageView avatarImage, ShapeableImageView previewImage, ConstraintLayout footerLayout, ShapeableImageView iconImage) {
        this.root = root;
        this.coverImage = coverImage;
        this.selectLayout = selectLayout;
        this.selectLayout2 = selectLayout2;
        this.badgeImage = badgeImage;
        this.checkImage = checkImage;
        this.playImage = playImage;
        this.thumbnailImage = thumbnailImage;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.previewImage = previewImage;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentAiBotUgcSelectBinding inflate(LayoutInflater inflater) {
        // A null parent means no container supplies layout parameters, and the false flag keeps
        // the parent.addView branch from running.
        return inflate(inflater, null, false);
    }

    public static FragmentAiBotUgcSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; the view is added to parent below only when
        // attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_ai_bot_ugc_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAiBotUgcSelectBinding bind(View rootView) {
        // Every lookup first stores its ID in id, and the NullPointerException at the end reads
        // that variable, so the reported name is the ID of the lookup that returned null.
        int id = R.id.coverImageId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.selectLayoutId;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 != null) {
                id = R.id.selectLayout2Id;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout3 != null) {
                    id = R.id.badgeImageId;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView2 != null) {
                        id = R.id.checkImageId;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView3 != null) {
                            id = R.id.playImageId;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView4 != null) {
                                id = R.id.thumbnailImageId;
                                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                if (shapeableImageView != null) {
                                    id = R.id.statusBarPlaceholderId;
                                    StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
                                    if (statusBarPlaceHolderView != null) {
                                        // The title, subtitle, avatar, preview and icon views use
                                        // IDs prefixed with ugc, while their fields drop that
                                        // prefix.
                                        id = R.id.ugcTitleTextId;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView != null) {
                                            id = R.id.ugcSubtitleTextId;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textView2 != null) {
                                                id = R.id.ugcAvatarImageId;
                                                ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (shapeableImageView2 != null) {
                                                    id = R.id.ugcPreviewImageId;
                                                    ShapeableImageView shapeableImageView3 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (shapeableImageView3 != null) {
                                                        id = R.id.footerLayoutId;
                                                        ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (constraintLayout4 != null) {
                                                            id = R.id.ugcIconImageId;
                                                            ShapeableImageView shapeableImageView4 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (shapeableImageView4 != null) {
                                                                // Reached only when all fourteen lookups are
                                                                // non-null; the root cast throws ClassCastException
                                                                // if the layout's root is not a ConstraintLayout.
                                                                return new FragmentAiBotUgcSelectBinding((ConstraintLayout) rootView, imageView, constraintLayout2, constraintLayout3, imageView2, imageView3, imageView4, shapeableImageView, statusBarPlaceHolderView, textView, textView2, shapeableImageView2, shapeableImageView3, constraintLayout4, shapeableImageView4);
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
        // Example: if the status bar placeholder is missing, the seven earlier lookups succeed, id
        // is set to R.id.statusBarPlaceholderId, its lookup returns null, and the message becomes
        // "Missing required view with ID: " followed by that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
