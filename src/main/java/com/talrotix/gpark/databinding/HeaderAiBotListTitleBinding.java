package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MaxHeightRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

/**
 * Binding for the AI bot list title header. The ConstraintLayout root must hold all seven children
 * below.
 */
public final class HeaderAiBotListTitleBinding implements ViewBinding {
    public final ImageView arrowView;
    public final RelativeLayout contentLayout;
    public final ConstraintLayout rootView;
    public final MaxHeightRecyclerView recyclerView;
    public final ConstraintLayout subLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView iconView;

    public HeaderAiBotListTitleBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, MaxHeightRecyclerView recyclerView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.subLayout = constraintLayout2;
        this.iconView = imageView;
        this.arrowView = imageView2;
        this.contentLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * Children are checked in a fixed order. The first one that comes back null stops the chain,
     * and only that one is reported.
     */
    public static HeaderAiBotListTitleBinding bind(View view) {
        int i = R.id.subLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            int i2 = R.id.iconView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i2);
            if (imageView != null) {
                int i3 = R.id.arrowView;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i3);
                if (imageView2 != null) {
                    int i4 = R.id.contentLayout;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i4);
                    if (relativeLayout != null) {
                        int i5 = R.id.recyclerView;
                        MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) ViewBindings.findChildViewById(view, i5);
                        if (recyclerView != null) {
                            int i6 = R.id.titleText;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i6);
                            if (textView != null) {
                                int i7 = R.id.subtitleText;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i7);
                                if (textView2 != null) {
                                    return new HeaderAiBotListTitleBinding((ConstraintLayout) view, constraintLayout, imageView, imageView2, relativeLayout, recyclerView, textView, textView2);
                                }
                                // Each failure branch copies its own ID into i. Without this, the
                                // exception below would always name subLayout instead of the view
                                // that was really missing.
                                i = i7;
                            } else {
                                i = i6;
                            }
                        } else {
                            i = i5;
                        }
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        // getResourceName turns the numeric ID into a readable resource name for the message. The
        // root is cast to ConstraintLayout only on the success path.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes from the XML are not applied.
     */
    public static HeaderAiBotListTitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent is passed only so layout params are generated for it, and attaching is done by
     * hand. If z is true, viewGroup must be non-null or addView throws NullPointerException.
     */
    public static HeaderAiBotListTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.header_ai_bot_list_title, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
