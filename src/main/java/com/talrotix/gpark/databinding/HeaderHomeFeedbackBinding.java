/*
 * Binds header_home_feedback, a ConstraintLayout header with a title and a description, both
 * MetaTextView; bind fails unless both children exist, so the two text fields are non-null on
 * every returned binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class HeaderHomeFeedbackBinding implements ViewBinding {
    public final MetaTextView descriptionText;
    public final ConstraintLayout rootView;
    public final MetaTextView titleText;

    public HeaderHomeFeedbackBinding(ConstraintLayout constraintLayout, MetaTextView metaTextView, MetaTextView metaTextView2) {
        this.rootView = constraintLayout;
        this.titleText = metaTextView;
        this.descriptionText = metaTextView2;
    }

    public static HeaderHomeFeedbackBinding bind(View view) {
        // The IDs carry a feedback prefix while the fields do not. The title is looked up first,
        // so when both are absent the exception names feedbackTitleText; if only the description
        // is absent, i has been moved to feedbackDescriptionText before the throw.
        int i = R.id.feedbackTitleText;
        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
        if (metaTextView != null) {
            i = R.id.feedbackDescriptionText;
            MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
            if (metaTextView2 != null) {
                return new HeaderHomeFeedbackBinding((ConstraintLayout) view, metaTextView, metaTextView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HeaderHomeFeedbackBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Calling viewGroup.addView only after inflation lets the same method serve both attached and
     * detached use; with z true the group must be non-null.
     */
    public static HeaderHomeFeedbackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.header_home_feedback, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
