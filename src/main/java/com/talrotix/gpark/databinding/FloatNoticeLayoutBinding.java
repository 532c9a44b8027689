/*
 * Holds the views of the float_notice_layout layout: a CardView root, a MetaTextView primary
 * action, an ImageView secondary action, an ImageView icon, and title, subtitle and content
 * MetaTextView views. bind resolves the children by ID in order and throws on the first missing
 * one, and both inflate overloads end in bind. The root CardView fills two fields, so rootView and
 * cvNotice point to one object.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FloatNoticeLayoutBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final MetaTextView actionPrimary;

    @NonNull
    public final ImageView actionSecondary;

    /**
     * Set to the same CardView as rootView, not to a separate child found by ID; changes made
     * through either field affect the same view.
     */
    @NonNull
    public final CardView cvNotice;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final MetaTextView tvNoticeTitle;

    @NonNull
    public final MetaTextView tvNoticeSubtitle;

    @NonNull
    public final MetaTextView tvNoticeContent;

    public FloatNoticeLayoutBinding(@NonNull CardView rootView, @NonNull MetaTextView actionPrimary, @NonNull ImageView actionSecondary, @NonNull CardView cvNotice, @NonNull ImageView ivIcon, @NonNull MetaTextView tvNoticeTitle, @NonNull MetaTextView tvNoticeSubtitle, @NonNull MetaTextView tvNoticeContent) {
        this.rootView = rootView;
        this.actionPrimary = actionPrimary;
        this.actionSecondary = actionSecondary;
        this.cvNotice = cvNotice;
        this.ivIcon = ivIcon;
        this.tvNoticeTitle = tvNoticeTitle;
        this.tvNoticeSubtitle = tvNoticeSubtitle;
        this.tvNoticeContent = tvNoticeContent;
    }

    @NonNull
    public static FloatNoticeLayoutBinding bind(@NonNull View view) {
        // i always carries the ID of the lookup in progress, which the throw below reads if the
        // chain stops early.
        int i = R.id.actionPrimary;
        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
        if (metaTextView != null) {
            i = R.id.actionSecondary;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                // The root is cast only after both action views are found; if either is missing,
                // the method throws the missing-view error before this cast is reached.
                CardView cardView = (CardView) view;
                i = R.id.ivIcon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.tvNoticeTitle;
                    MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                    if (metaTextView2 != null) {
                        i = R.id.tvNoticeSubtitle;
                        MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (metaTextView3 != null) {
                            i = R.id.tvNoticeContent;
                            MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                            if (metaTextView4 != null) {
                                // cardView appears twice in this call, as rootView and as
                                // cvNotice.
                                return new FloatNoticeLayoutBinding(cardView, metaTextView, imageView, cardView, imageView2, metaTextView2, metaTextView3, metaTextView4);
                            }
                        }
                    }
                }
            }
        }
        // Example: with actionSecondary missing, i is R.id.actionSecondary and the message carries
        // that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FloatNoticeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FloatNoticeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so inflate returns the CardView root, which bind casts; with z
        // true, viewGroup must be non-null for the addView call.
        View inflate = layoutInflater.inflate(R.layout.float_notice_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
