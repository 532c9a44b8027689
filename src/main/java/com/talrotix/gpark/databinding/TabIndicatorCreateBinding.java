package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class TabIndicatorCreateBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView tabSubtitle;
    public final TextView tabTitle;

    /**
     * Both children are TextViews, so swapping the arguments still compiles; the first becomes
     * tabTitle, the second tabSubtitle.
     */
    public TabIndicatorCreateBinding(FrameLayout frameLayout, TextView textView, TextView textView2) {
        this.root = frameLayout;
        this.tabTitle = textView;
        this.tabSubtitle = textView2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static TabIndicatorCreateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false so the returned view is the layout root; viewGroup must be non-null
     * when z is true.
     */
    public static TabIndicatorCreateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.tab_indicator_create, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TabIndicatorCreateBinding bind(View view) {
        int i = R.id.tabTitleId;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            int i2 = R.id.tabSubtitleId;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i2);
            if (textView2 != null) {
                return new TabIndicatorCreateBinding((FrameLayout) view, textView, textView2);
            }
            // Copies the subtitle id into i, so the message names tabSubtitle; a missing title
            // leaves i at tabTitleId.
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
