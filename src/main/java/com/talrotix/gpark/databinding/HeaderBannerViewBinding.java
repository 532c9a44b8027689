/*
 * Binds header_banner_view: after inflating, bind finds the banner, its card container and the
 * page indicator beneath the FrameLayout root and keeps them as public fields. Code that drives
 * the banner can then reach all three without further lookups.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.talrotix.gpark.ui.view.WrapBanner;
import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class HeaderBannerViewBinding implements ViewBinding {
    public final WrapBanner banner;
    public final CardView cardView;
    public final IndicatorView indicatorView;
    public final FrameLayout rootView;

    public HeaderBannerViewBinding(FrameLayout frameLayout, WrapBanner wrapBanner, CardView cardView2, IndicatorView indicatorView2) {
        this.rootView = frameLayout;
        this.banner = wrapBanner;
        this.cardView = cardView2;
        this.indicatorView = indicatorView2;
    }

    public static HeaderBannerViewBinding bind(View view) {
        // i is overwritten before each lookup, so when a branch fails it still holds the ID just
        // searched. If cardView is absent, i is the cardView ID and indicatorView is never looked
        // up.
        int i = R.id.banner;
        WrapBanner wrapBanner = (WrapBanner) ViewBindings.findChildViewById(view, i);
        if (wrapBanner != null) {
            i = R.id.cardView;
            CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, i);
            if (cardView2 != null) {
                i = R.id.indicatorView;
                IndicatorView indicatorView2 = (IndicatorView) ViewBindings.findChildViewById(view, i);
                if (indicatorView2 != null) {
                    return new HeaderBannerViewBinding((FrameLayout) view, wrapBanner, cardView2, indicatorView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HeaderBannerViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passing false to inflate and adding the view afterwards means the returned value is the
     * inflated view, never the parent, which bind needs because it casts that view to FrameLayout.
     */
    public static HeaderBannerViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.header_banner_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
