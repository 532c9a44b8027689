/*
 * Binds header_recommend, whose root is a MetaTextView with no children, so bind only wraps the
 * view it is given.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class HeaderRecommendBinding implements ViewBinding {
    public final MetaTextView rootView;
    public final MetaTextView textView;

    /**
     * bind passes the same view for both arguments, so rootView and textView refer to one object,
     * and setting text through either changes the root.
     */
    public HeaderRecommendBinding(MetaTextView metaTextView, MetaTextView metaTextView2) {
        this.rootView = metaTextView;
        this.textView = metaTextView2;
    }

    public static HeaderRecommendBinding bind(View view) {
        if (view != null) {
            MetaTextView metaTextView = (MetaTextView) view;
            return new HeaderRecommendBinding(metaTextView, metaTextView);
        }
        // Only a null view reaches this throw; a non-null view of another type throws
        // ClassCastException at the cast above instead.
        throw new NullPointerException("rootView");
    }

    public static HeaderRecommendBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public MetaTextView getRoot() {
        return this.rootView;
    }

    public static HeaderRecommendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.header_recommend, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
