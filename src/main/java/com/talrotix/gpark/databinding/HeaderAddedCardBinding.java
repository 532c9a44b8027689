/*
 * Wraps the header_added_card layout, whose root is itself a MetaTextView, so the binding holds
 * that single view and needs no child lookups; inflate creates the view and bind wraps it.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class HeaderAddedCardBinding implements ViewBinding {
    public final MetaTextView rootView;

    public HeaderAddedCardBinding(MetaTextView metaTextView) {
        this.rootView = metaTextView;
    }

    public static HeaderAddedCardBinding bind(View view) {
        if (view != null) {
            return new HeaderAddedCardBinding((MetaTextView) view);
        }
        // A null view is the only failure here, and the message names the root because there is no
        // child ID to report.
        throw new NullPointerException("rootView");
    }

    public static HeaderAddedCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public MetaTextView getRoot() {
        return this.rootView;
    }

    public static HeaderAddedCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.header_added_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
