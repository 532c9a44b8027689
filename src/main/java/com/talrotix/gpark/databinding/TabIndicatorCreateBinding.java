/*
 * Binds the tab_indicator_create layout: a FrameLayout root with two TextViews, tabTitle and
 * tabSubtitle. Both inflate overloads end in bind, which finds the title first and the subtitle
 * second. It returns a binding only when both exist and otherwise throws a NullPointerException
 * naming the first missing id.
 */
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
     * tabTitle and tabSubtitle share the TextView type, so swapping the arguments still compiles;
     * bind passes the tabTitleId view second and the tabSubtitleId view third.
     */
    public TabIndicatorCreateBinding(FrameLayout root, TextView tabTitle, TextView tabSubtitle) {
        this.root = root;
        this.tabTitle = tabTitle;
        this.tabSubtitle = tabSubtitle;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static TabIndicatorCreateBinding inflate(LayoutInflater inflater) {
        // With a null parent and false attach, the returned root is detached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the returned view is the layout root; parent must be non-null
     * when attachToParent is true.
     */
    public static TabIndicatorCreateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflatedView = inflater.inflate(R.layout.tab_indicator_create, parent, false);
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    public static TabIndicatorCreateBinding bind(View view) {
        // If the title lookup fails, the subtitle is never searched, so a layout missing both
        // views still reports only one.
        int id = R.id.tabTitleId;
        TextView tabTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (tabTitle != null) {
            int tabSubtitleId = R.id.tabSubtitleId;
            TextView tabSubtitle = (TextView) ViewBindings.findChildViewById(view, tabSubtitleId);
            if (tabSubtitle != null) {
                // The cast to FrameLayout throws ClassCastException for any other root type.
                return new TabIndicatorCreateBinding((FrameLayout) view, tabTitle, tabSubtitle);
            }
            // Copies the subtitle id into id, so the message names tabSubtitle; a missing title
            // leaves id at tabTitleId.
            id = tabSubtitleId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
