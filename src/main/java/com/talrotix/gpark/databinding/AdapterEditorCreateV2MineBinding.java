/*
 * Binds the nine required child views of one layout under a constraint layout root: two images, a
 * shapeable avatar image, two text views, three meta text views and a divider. inflate creates the
 * layout from its resource id and hands the root to bind, which resolves the children one by one
 * in a fixed order. A binding is built only after all nine are found; the first missing view stops
 * the chain and ends in an exception naming it. getRoot returns the root that bind received.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterEditorCreateV2MineBinding implements ViewBinding {
    public final ShapeableImageView avatarImage;

    public final ImageView badgeImage;

    public final View divider;

    public final ImageView iconImage;

    public final ConstraintLayout rootLayout;

    public final MetaTextView metaText1;

    public final MetaTextView metaText2;

    public final TextView nameText;

    public final TextView timeText;

    public final MetaTextView metaText;

    /**
     * The three meta text arguments map in order: the first to metaText1, the second to metaText2,
     * the third to metaText, which is the view bind finds under R.id.textId.
     */
    public AdapterEditorCreateV2MineBinding(ConstraintLayout rootlayout, ImageView iconimage,
            ImageView badgeimage, ShapeableImageView avatarimage, TextView nametext,
            TextView timetext, MetaTextView metatext, MetaTextView metatext2,
            MetaTextView metatext3, View divider) {
        this.rootLayout = rootlayout;
        this.iconImage = iconimage;
        this.badgeImage = badgeimage;
        this.avatarImage = avatarimage;
        this.nameText = nametext;
        this.timeText = timetext;
        this.metaText1 = metatext;
        this.metaText2 = metatext2;
        this.metaText = metatext3;
        this.divider = divider;
    }

    /**
     * Nine nested checks share one id variable that is set just before each lookup; for example,
     * if the name text is absent, the checks for time text and later views never run and id is
     * left at R.id.nameTextId for the message.
     */
    public static AdapterEditorCreateV2MineBinding bind(View rootView) {
        int id = R.id.iconImageId;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.badgeImageId;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage != null) {
                id = R.id.avatarImageId;
                ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                if (avatarImage != null) {
                    id = R.id.nameTextId;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        id = R.id.timeTextId;
                        TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (timeText != null) {
                            id = R.id.metaText1Id;
                            MetaTextView metaText1 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                            if (metaText1 != null) {
                                id = R.id.metaText2Id;
                                MetaTextView metaText2 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                if (metaText2 != null) {
                                    id = R.id.textId;
                                    // The view under R.id.textId in this layout must be a
                                    // MetaTextView, or this cast throws a ClassCastException.
                                    MetaTextView metaText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (metaText != null) {
                                        id = R.id.mineDividerId;
                                        View divider = ViewBindings.findChildViewById(rootView, id);
                                        if (divider != null) {
                                            return new AdapterEditorCreateV2MineBinding((ConstraintLayout) rootView, iconImage, badgeImage, avatarImage, nameText, timeText, metaText1, metaText2, metaText, divider);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric id into its resource name so the
        // NullPointerException text identifies the view; no partial binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AdapterEditorCreateV2MineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and only added to parent when attachToParent is true, so
     * parent may be null only when that flag is false.
     */
    public static AdapterEditorCreateV2MineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(MainResourceIds.resourceIdEditorCreateV2Mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
