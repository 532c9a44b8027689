/*
 * Turns an inflated dialog_cyla_tia view tree into a binding whose fields give typed access to its
 * panels, guideline, images, title row, list and text views. inflate creates the tree and hands it
 * to bind. bind searches for each child by ID and throws with that child's resource name if any is
 * absent, so a binding returned by bind has every field set.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Binding for dialogCylaTia, with a LinearLayout root and twelve required children. getRoot
 * returns that root, not cylaTiaContent.
 */
public final class DialogCylaTiaBinding implements ViewBinding {
    /**
     * cylaTiaContent and cylaTiaPanel are both ConstraintLayouts found below the root; the root
     * itself is the LinearLayout in rootView.
     */
    public final ConstraintLayout cylaTiaContent;

    public final TextView cylaTiaDay;

    public final TextView cylaTiaFooter;

    /**
     * A Guideline is a ConstraintLayout helper that only positions other views and draws nothing.
     * It is still required here like any other child.
     */
    public final Guideline cylaTiaGuideline;

    public final TextView cylaTiaHint;

    public final ImageView cylaTiaImage;

    public final ConstraintLayout cylaTiaPanel;

    public final TextView cylaTiaReward;

    public final ImageView cylaTiaStatus;

    public final TextView cylaTiaSubtitle;

    /**
     * cylaTiaTitle is a LinearLayout, not a TextView like the other text-named fields.
     */
    public final LinearLayout cylaTiaTitle;

    public final RecyclerView recyclerView;

    public final LinearLayout rootView;

    /**
     * Parameters are grouped by view type rather than in field order, and bind passes its locals
     * by position. The five TextViews, the two ImageViews and the two ConstraintLayouts must stay
     * in matching order, or they swap without a compile error.
     */
    public DialogCylaTiaBinding(LinearLayout rootView, ConstraintLayout cylaTiaContent,
            ConstraintLayout cylaTiaPanel, Guideline cylaTiaGuideline, ImageView cylaTiaImage,
            ImageView cylaTiaStatus, LinearLayout cylaTiaTitle, RecyclerView recyclerView,
            TextView cylaTiaDay, TextView cylaTiaHint, TextView cylaTiaReward,
            TextView cylaTiaSubtitle, TextView cylaTiaFooter) {
        this.rootView = rootView;
        this.cylaTiaContent = cylaTiaContent;
        this.cylaTiaDay = cylaTiaDay;
        this.cylaTiaFooter = cylaTiaFooter;
        this.cylaTiaGuideline = cylaTiaGuideline;
        this.cylaTiaHint = cylaTiaHint;
        this.cylaTiaImage = cylaTiaImage;
        this.cylaTiaPanel = cylaTiaPanel;
        this.cylaTiaReward = cylaTiaReward;
        this.cylaTiaStatus = cylaTiaStatus;
        this.cylaTiaSubtitle = cylaTiaSubtitle;
        this.cylaTiaTitle = cylaTiaTitle;
        this.recyclerView = recyclerView;
    }

    public static DialogCylaTiaBinding bind(View rootView) {
        int id;
        missing_id: {
            // Lookup order is content, panel, guideline, the two images, title, list, then the
            // five text views. When several are missing, the first in this order is reported. Each
            // ID is assigned before its search so the failure path after the block can read it.
            id = R.id.cylaTiaContent;
            ConstraintLayout cylaTiaContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cylaTiaContent == null) {
                break missing_id;
            }
            id = R.id.cylaTiaPanel;
            ConstraintLayout cylaTiaPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cylaTiaPanel == null) {
                break missing_id;
            }
            id = R.id.cylaTiaGuideline;
            Guideline cylaTiaGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (cylaTiaGuideline == null) {
                break missing_id;
            }
            id = R.id.cylaTiaImage;
            ImageView cylaTiaImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cylaTiaImage == null) {
                break missing_id;
            }
            id = R.id.cylaTiaStatus;
            ImageView cylaTiaStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cylaTiaStatus == null) {
                break missing_id;
            }
            id = R.id.cylaTiaTitle;
            LinearLayout cylaTiaTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cylaTiaTitle == null) {
                break missing_id;
            }
            // R.id.recyclerView is also the ID used in DialogCottageRoomDetailBinding. Because
            // findChildViewById searches only below this root, it finds this dialog's list.
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missing_id;
            }
            id = R.id.cylaTiaDay;
            TextView cylaTiaDay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cylaTiaDay == null) {
                break missing_id;
            }
            id = R.id.cylaTiaHint;
            TextView cylaTiaHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cylaTiaHint == null) {
                break missing_id;
            }
            id = R.id.cylaTiaReward;
            TextView cylaTiaReward = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cylaTiaReward == null) {
                break missing_id;
            }
            id = R.id.cylaTiaSubtitle;
            TextView cylaTiaSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cylaTiaSubtitle == null) {
                break missing_id;
            }
            id = R.id.cylaTiaFooter;
            TextView cylaTiaFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cylaTiaFooter == null) {
                break missing_id;
            }
            // Built only after all twelve children are found. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new DialogCylaTiaBinding((LinearLayout) rootView, cylaTiaContent,
                    cylaTiaPanel, cylaTiaGuideline, cylaTiaImage, cylaTiaStatus,
                    cylaTiaTitle, recyclerView, cylaTiaDay, cylaTiaHint, cylaTiaReward,
                    cylaTiaSubtitle, cylaTiaFooter);
        }
        // id still holds the ID whose lookup returned null. getResourceName turns it into a
        // readable name for the NullPointerException message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogCylaTiaBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DialogCylaTiaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean z) {
        // The parent is passed only for layout params, and the attach flag is always false. If z
        // is true, addView is called on viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_cyla_tia, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return DialogCylaTiaBinding.bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
