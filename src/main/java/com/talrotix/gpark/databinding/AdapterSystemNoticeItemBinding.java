/*
 * Binds the adapter_system_notice_item layout, whose ConstraintLayout root contains a nested
 * ConstraintLayout, two ImageViews and three MetaTextViews. Both inflate overloads end in bind,
 * which finds the six children by id and passes them to the constructor. The resulting fields are
 * final and non-null when built through bind.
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

public final class AdapterSystemNoticeItemBinding implements ViewBinding {
    public final ImageView arrowImage;
    /**
     * contentLayout is the child found by the id cl_content, while root is the view given to bind.
     */
    public final ConstraintLayout contentLayout;
    /**
     * iconImage holds the view with id iv_cover, since bind passes that view in this slot.
     */
    public final ImageView iconImage;
    public final ConstraintLayout root;
    public final MetaTextView subtitleText;
    public final MetaTextView timeText;
    public final MetaTextView titleText;

    public AdapterSystemNoticeItemBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, ImageView iconImage, ImageView arrowImage, MetaTextView titleText, MetaTextView subtitleText, MetaTextView timeText) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    /**
     * The six lookups run in sequence, and the first null stops them. id is set before each
     * lookup, so if, say, tv_notice_subtitle is missing, the exception names tv_notice_subtitle
     * and tv_notice_time is never looked up.
     */
    public static AdapterSystemNoticeItemBinding bind(View rootView) {
        int id = R.id.cl_content;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.iv_cover;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.iv_arrow;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView2 != null) {
                    id = R.id.tv_notice_title;
                    MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                    if (metaTextView != null) {
                        id = R.id.tv_notice_subtitle;
                        MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                        if (metaTextView2 != null) {
                            id = R.id.tv_notice_time;
                            MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                            if (metaTextView3 != null) {
                                // The cast assumes the layout's top view is a ConstraintLayout;
                                // any other type fails here with ClassCastException.
                                return new AdapterSystemNoticeItemBinding((ConstraintLayout) rootView, constraintLayout, imageView, imageView2, metaTextView, metaTextView2, metaTextView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AdapterSystemNoticeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static AdapterSystemNoticeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // At this point parent only supplies layout params. The view is added to it below when
        // attachToParent is true, which then requires parent to be non-null.
        View viewInflate = inflater.inflate(R.layout.adapter_system_notice_item, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
