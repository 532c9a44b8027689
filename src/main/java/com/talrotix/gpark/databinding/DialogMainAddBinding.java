/*
 * Binds the dialog_main_add layout, whose FrameLayout root has seventeen required descendants: a
 * ConstraintLayout, five icons, two Space views, four text views and five plain View dividers.
 * inflate builds the tree, optionally adds the root to a parent, and passes it to bind. bind
 * resolves the children in a fixed order and stops at the first absent one. On success the root is
 * cast and every reference is stored in a final field; on failure the missing id's resource name
 * goes into a NullPointerException.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * DialogMainAddBinding 是主页添加对话框布局的视图绑定类。
 */
public final class DialogMainAddBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to FrameLayout; contentLayout is a separate descendant found
     * by id, not this view.
     */
    public final FrameLayout root;
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage1;
    public final ImageView iconImage2;
    public final ImageView iconImage3;
    public final ImageView iconImage4;
    public final ImageView iconImage5;
    /**
     * The Space views are required like the rest: a layout without mainSpacer1 or mainSpacer2
     * makes bind throw even though a Space draws nothing.
     */
    public final Space spacer1;
    public final Space spacer2;
    public final MetaTextView titleText;
    public final MetaTextView subtitleText;
    public final MetaTextView labelText1;
    public final MetaTextView labelText2;
    /**
     * Dividers are typed as plain View, so bind accepts any view class under these ids and applies
     * no narrower cast.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;

    /**
     * Stores eighteen parameters unchecked. Several runs share a type (five ImageViews, five
     * Views, four MetaTextViews), so reordering arguments at a call site would compile and swap
     * views.
     */
    public DialogMainAddBinding(FrameLayout root, ConstraintLayout contentLayout, ImageView iconImage1, ImageView iconImage2, ImageView iconImage3, ImageView iconImage4, ImageView iconImage5, Space spacer1, Space spacer2, MetaTextView titleText, MetaTextView subtitleText, MetaTextView labelText1, MetaTextView labelText2, View divider1, View divider2, View divider3, View divider4, View divider5) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.iconImage3 = iconImage3;
        this.iconImage4 = iconImage4;
        this.iconImage5 = iconImage5;
        this.spacer1 = spacer1;
        this.spacer2 = spacer2;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
    }

    /**
     * view must be a dialog_main_add root, or any tree with a FrameLayout at the top that contains
     * all seventeen ids.
     */
    public static DialogMainAddBinding bind(View view) {
        // Lookup order is contentLayout, icons 1 to 5, spacers, title, subtitle, labels, then
        // dividers 1 to 5; the first absent id in this order is the one reported.
        int id = R.id.mainContentLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = R.id.mainIconImage1;
            ImageView iconImage1 = ViewBindings.findChildViewById(view, id);
            if (iconImage1 != null) {
                id = R.id.mainIconImage2;
                ImageView iconImage2 = ViewBindings.findChildViewById(view, id);
                if (iconImage2 != null) {
                    id = R.id.mainIconImage3;
                    ImageView iconImage3 = ViewBindings.findChildViewById(view, id);
                    if (iconImage3 != null) {
                        id = R.id.mainIconImage4;
                        ImageView iconImage4 = ViewBindings.findChildViewById(view, id);
                        if (iconImage4 != null) {
                            id = R.id.mainIconImage5;
                            ImageView iconImage5 = ViewBindings.findChildViewById(view, id);
                            if (iconImage5 != null) {
                                id = R.id.mainSpacer1;
                                Space spacer1 = ViewBindings.findChildViewById(view, id);
                                if (spacer1 != null) {
                                    id = R.id.mainSpacer2;
                                    Space spacer2 = ViewBindings.findChildViewById(view, id);
                                    if (spacer2 != null) {
                                        id = R.id.mainTitleText;
                                        MetaTextView titleText = ViewBindings.findChildViewById(view, id);
                                        if (titleText != null) {
                                            id = R.id.mainSubtitleText;
                                            MetaTextView subtitleText = ViewBindings.findChildViewById(view, id);
                                            if (subtitleText != null) {
                                                id = R.id.mainLabelText1;
                                                MetaTextView labelText1 = ViewBindings.findChildViewById(view, id);
                                                if (labelText1 != null) {
                                                    id = R.id.mainLabelText2;
                                                    MetaTextView labelText2 = ViewBindings.findChildViewById(view, id);
                                                    if (labelText2 != null) {
                                                        // Example: a tree with everything up to
                                                        // mainLabelText2 but no mainDivider1 sets id to
                                                        // R.id.mainDivider1, fails this check, skips
                                                        // dividers 2 to 5, and throws with the
                                                        // id/mainDivider1 name.
                                                        id = R.id.mainDivider1;
                                                        View divider1 = ViewBindings.findChildViewById(view, id);
                                                        if (divider1 != null) {
                                                            id = R.id.mainDivider2;
                                                            View divider2 = ViewBindings.findChildViewById(view, id);
                                                            if (divider2 != null) {
                                                                id = R.id.mainDivider3;
                                                                View divider3 = ViewBindings.findChildViewById(view, id);
                                                                if (divider3 != null) {
                                                                    id = R.id.mainDivider4;
                                                                    View divider4 = ViewBindings.findChildViewById(view, id);
                                                                    if (divider4 != null) {
                                                                        id = R.id.mainDivider5;
                                                                        View divider5 = ViewBindings.findChildViewById(view, id);
                                                                        if (divider5 != null) {
                                                                            // Reached only with all seventeen references
                                                                            // non-null; the FrameLayout cast of the root is the
                                                                            // last step that can fail.
                                                                            return new DialogMainAddBinding((FrameLayout) view, contentLayout, iconImage1, iconImage2, iconImage3, iconImage4, iconImage5, spacer1, spacer2, titleText, subtitleText, labelText1, labelText2, divider1, divider2, divider3, divider4, divider5);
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
            }
        }
        // getResourceName resolves the integer id against the view's resources; id is not changed
        // after a failed check, so it names exactly the lookup that returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogMainAddBinding inflate(LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    public static DialogMainAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout's own root; attaching is
        // handled in the next step.
        View view = inflater.inflate(R.layout.dialog_main_add, parent, false);
        // The root is attached before bind checks its children, so a failed bind leaves it already
        // in parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
