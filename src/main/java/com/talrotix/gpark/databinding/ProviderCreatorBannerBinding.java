/*
 * Binds the provider_creator_banner layout to a Banner and an IndicatorView from third-party
 * libraries, both held as public final fields under a FrameLayout root. bind looks up banner first
 * and indicator second and returns a binding only if both exist. Otherwise a NullPointerException
 * names the first missing id. Both inflate overloads delegate to bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.youth.banner.Banner;
import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ProviderCreatorBannerBinding implements ViewBinding {
    /**
     * Cast to the library's Banner class, so the view with id banner must be of that class or bind
     * throws ClassCastException.
     */
    public final Banner banner;
    public final IndicatorView indicator;
    public final FrameLayout root;

    public ProviderCreatorBannerBinding(FrameLayout rootView, Banner banner, IndicatorView indicator) {
        this.root = rootView;
        this.banner = banner;
        this.indicator = indicator;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Detached inflation with no parent.
     */
    public static ProviderCreatorBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProviderCreatorBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the explicit addView below requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.provider_creator_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProviderCreatorBannerBinding bind(View rootView) {
        Banner banner = (Banner) ViewBindings.findChildViewById(rootView, R.id.banner);
        if (banner != null) {
            IndicatorView indicator = (IndicatorView) ViewBindings.findChildViewById(rootView, R.id.indicator);
            if (indicator != null) {
                return new ProviderCreatorBannerBinding((FrameLayout) rootView, banner, indicator);
            }
            // Reached only when banner was found but indicator was not.
            String missingId = rootView.getResources().getResourceName(R.id.indicator);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        String missingId2 = rootView.getResources().getResourceName(R.id.banner);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
