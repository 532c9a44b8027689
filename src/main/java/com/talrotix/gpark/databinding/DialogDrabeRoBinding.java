/*
 * Holds typed references to the views of the dialog_drabe_ro layout. inflate builds the view tree
 * and passes its root to bind. bind looks up five required children by id and builds the holder,
 * or throws if one is missing. Callers then reach the views through the public final fields and
 * the root through getRoot.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogDrabeRoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivPublisher;
    /**
     * Found under the id tv_review_desc, not tv_desc, so renaming that id in the layout breaks
     * bind.
     */
    public final MetaTextView tvDesc;
    public final MetaTextView tvPublisher;
    public final MetaTextView tvReviewTime;
    public final View vBg;

    public DialogDrabeRoBinding(ConstraintLayout rootView, ImageView ivPublisher, MetaTextView tvDesc, MetaTextView tvPublisher, MetaTextView tvReviewTime, View vBg) {
        this.rootView = rootView;
        this.ivPublisher = ivPublisher;
        this.tvDesc = tvDesc;
        this.tvPublisher = tvPublisher;
        this.tvReviewTime = tvReviewTime;
        this.vBg = vBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogDrabeRoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDrabeRoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the returned view the inflated root rather than
        // parent, while parent still supplies layout params. The addView below attaches it only
        // when asked, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_drabe_ro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDrabeRoBinding bind(View rootView) {
        // id always holds the id being looked up, so a failed check names the first missing view.
        // For example, a missing tv_publisher leaves id at R.id.tv_publisher.
        int id = R.id.iv_publisher;
        ImageView ivPublisher = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivPublisher != null) {
            id = R.id.tv_review_desc;
            MetaTextView tvDesc = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc != null) {
                id = R.id.tv_publisher;
                MetaTextView tvPublisher = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvPublisher != null) {
                    id = R.id.tv_review_time;
                    MetaTextView tvReviewTime = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvReviewTime != null) {
                        id = R.id.v_bg;
                        View vBg = ViewBindings.findChildViewById(rootView, id);
                        if (vBg != null) {
                            // The root cast throws ClassCastException if the layout's top element
                            // is not a ConstraintLayout.
                            return new DialogDrabeRoBinding((ConstraintLayout) rootView, ivPublisher, tvDesc, tvPublisher, tvReviewTime, vBg);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
