/*
 * Connects the header_ugc_banner layout to a Banner and a CircleIndicator under a ConstraintLayout
 * root. Both inflate overloads lead to bind. bind throws a NullPointerException naming whichever
 * of the two ids is missing first.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class HeaderUgcBannerBinding implements ViewBinding {
    /**
     * The banner and the indicator are exposed separately, and nothing here links them to each
     * other.
     */
    public final Banner banner;
    public final CircleIndicator indicator;
    public final ConstraintLayout root;

    public HeaderUgcBannerBinding(ConstraintLayout root, Banner banner, CircleIndicator indicator) {
        this.root = root;
        this.banner = banner;
        this.indicator = indicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static HeaderUgcBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so bind receives the layout root. parent must be non-null when
     * attachToParent is true.
     */
    public static HeaderUgcBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.header_ugc_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static HeaderUgcBannerBinding bind(View view) {
        int viewId = R.id.ugcBanner;
        Banner banner = (Banner) ViewBindings.findChildViewById(view, viewId);
        if (banner != null) {
            // This line runs only if the banner was found. If the indicator is then missing,
            // viewId holds ugcBannerIndicator and the message names it.
            viewId = R.id.ugcBannerIndicator;
            CircleIndicator indicator = (CircleIndicator) ViewBindings.findChildViewById(view, viewId);
            if (indicator != null) {
                // The root is cast, so the layout's top element must be a ConstraintLayout.
                return new HeaderUgcBannerBinding((ConstraintLayout) view, banner, indicator);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
