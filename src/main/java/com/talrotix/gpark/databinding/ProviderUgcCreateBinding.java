/*
 * Binds the provider_ugc_create layout, a ConstraintLayout root holding a WrapRecyclerView and two
 * MetaTextViews, to final fields. inflate inflates detached, optionally attaches, then calls bind.
 * bind checks createRecyclerViewId, createTitleId and createSubtitleId in that order and throws at
 * the first one that is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.WrapRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ProviderUgcCreateBinding implements ViewBinding {
    public final WrapRecyclerView mUgcRecyclerView;
    public final MetaTextView mUgcSubTitleTv;
    public final MetaTextView mUgcTitleTv;
    public final ConstraintLayout root;

    /**
     * The first MetaTextView argument becomes mUgcTitleTv and the second mUgcSubTitleTv; bind
     * supplies the createTitleId view first.
     */
    public ProviderUgcCreateBinding(ConstraintLayout constraintLayout, WrapRecyclerView recyclerView, MetaTextView textView, MetaTextView textView2) {
        this.root = constraintLayout;
        this.mUgcRecyclerView = recyclerView;
        this.mUgcTitleTv = textView;
        this.mUgcSubTitleTv = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ProviderUgcCreateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ProviderUgcCreateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached; viewGroup must be non-null when z is true because addView
        // is called on it.
        View inflate = layoutInflater.inflate(R.layout.provider_ugc_create, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ProviderUgcCreateBinding bind(View view) {
        // i is overwritten before each lookup, so at the throw it holds the id that returned null;
        // a missing createTitleId reports that id and skips the subtitle search.
        int i = R.id.createRecyclerViewId;
        WrapRecyclerView wrapRecyclerView = (WrapRecyclerView) ViewBindings.findChildViewById(view, i);
        if (wrapRecyclerView != null) {
            i = R.id.createTitleId;
            MetaTextView textView = (MetaTextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.createSubtitleId;
                MetaTextView textView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    // The cast fails with ClassCastException if the root is not a
                    // ConstraintLayout.
                    return new ProviderUgcCreateBinding((ConstraintLayout) view, wrapRecyclerView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
