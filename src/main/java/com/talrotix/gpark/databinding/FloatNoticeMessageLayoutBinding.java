/*
 * Binds the float_notice_message_layout layout: a CardView root with two MetaTextView actions, two
 * ConstraintLayout containers, a notice image and an icon ImageView, and title, subtitle and
 * content MetaTextView views. bind looks up nine children by ID in a fixed sequence and returns a
 * binding only if every one is present; otherwise it throws naming the first absent ID. The
 * inflate overloads create the tree and pass it to bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FloatNoticeMessageLayoutBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final MetaTextView actionPrimary;

    @NonNull
    public final MetaTextView actionSecondary;

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Receives the root CardView in bind, the same object as rootView, rather than a separate view
     * found by ID.
     */
    @NonNull
    public final CardView cvNotice;

    @NonNull
    public final ImageView ivNoticeImage;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ConstraintLayout clNoticeBody;

    @NonNull
    public final MetaTextView tvNoticeTitle;

    @NonNull
    public final MetaTextView tvNoticeSubtitle;

    @NonNull
    public final MetaTextView tvNoticeContent;

    public FloatNoticeMessageLayoutBinding(@NonNull CardView rootView, @NonNull MetaTextView actionPrimary, @NonNull MetaTextView actionSecondary, @NonNull ConstraintLayout clContent, @NonNull CardView cvNotice, @NonNull ImageView ivNoticeImage, @NonNull ImageView ivIcon, @NonNull ConstraintLayout clNoticeBody, @NonNull MetaTextView tvNoticeTitle, @NonNull MetaTextView tvNoticeSubtitle, @NonNull MetaTextView tvNoticeContent) {
        this.rootView = rootView;
        this.actionPrimary = actionPrimary;
        this.actionSecondary = actionSecondary;
        this.clContent = clContent;
        this.cvNotice = cvNotice;
        this.ivNoticeImage = ivNoticeImage;
        this.ivIcon = ivIcon;
        this.clNoticeBody = clNoticeBody;
        this.tvNoticeTitle = tvNoticeTitle;
        this.tvNoticeSubtitle = tvNoticeSubtitle;
        this.tvNoticeContent = tvNoticeContent;
    }

    @NonNull
    public static FloatNoticeMessageLayoutBinding bind(@NonNull View view) {
        // i is reset before every lookup, so after a null result it names the view that was not
        // found.
        int i = R.id.actionPrimary;
        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
        if (metaTextView != null) {
            i = R.id.actionSecondary;
            MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
            if (metaTextView2 != null) {
                i = R.id.clContent;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    // Cast here, after actionPrimary, actionSecondary and clContent are found. A
                    // missing one among those three throws the missing-view error without reaching
                    // this cast, while a non-CardView root with all three present throws
                    // ClassCastException.
                    CardView cardView = (CardView) view;
                    i = R.id.ivNoticeImage;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.ivIcon;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = R.id.clNoticeBody;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (constraintLayout2 != null) {
                                i = R.id.tvNoticeTitle;
                                MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                if (metaTextView3 != null) {
                                    i = R.id.tvNoticeSubtitle;
                                    MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                    if (metaTextView4 != null) {
                                        i = R.id.tvNoticeContent;
                                        MetaTextView metaTextView5 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                        if (metaTextView5 != null) {
                                            // cardView fills both the first and fifth constructor
                                            // arguments, rootView and cvNotice.
                                            return new FloatNoticeMessageLayoutBinding(cardView, metaTextView, metaTextView2, constraintLayout, cardView, imageView, imageView2, constraintLayout2, metaTextView3, metaTextView4, metaTextView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ivIcon is missing while the three views before it and ivNoticeImage exist, i
        // is R.id.ivIcon and the message ends with its resource name; later views are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FloatNoticeMessageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FloatNoticeMessageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, if given, only supplies layout params because attachToRoot is false, which
        // keeps the returned view the CardView root that bind expects.
        View inflate = layoutInflater.inflate(R.layout.float_notice_message_layout, viewGroup, false);
        if (z) {
            // Added after inflating and before bind runs, so z true with a null viewGroup throws
            // here, and a later bind failure leaves the view already attached.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
