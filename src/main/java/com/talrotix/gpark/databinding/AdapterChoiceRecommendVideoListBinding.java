/*
 * Binds the adapter_choice_recommend_video_list layout. An inflate overload builds the view tree,
 * then bind finds a WrapRecyclerView and two MetaTextView children by id. It packs them with the
 * ConstraintLayout root into one holder whose fields cannot be reassigned. A missing child stops
 * binding with a NullPointerException naming that child's resource id.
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

public final class AdapterChoiceRecommendVideoListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as WrapRecyclerView, so the cast in bind throws ClassCastException if the layout puts
     * a different view class under viewIdRecyclerView.
     */
    public final WrapRecyclerView recyclerView;
    public final MetaTextView metaTextFirst;
    public final MetaTextView metaTextSecond;

    public AdapterChoiceRecommendVideoListBinding(ConstraintLayout rootView,
            WrapRecyclerView recyclerView, MetaTextView metaTextFirst,
            MetaTextView metaTextSecond) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.metaTextFirst = metaTextFirst;
        this.metaTextSecond = metaTextSecond;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterChoiceRecommendVideoListBinding inflate(LayoutInflater inflater) {
        // Form for when there is no parent; it never attaches the root.
        return inflate(inflater, null, false);
    }

    public static AdapterChoiceRecommendVideoListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is left to addView so that bind
        // always receives the new root rather than the parent.
        View root = inflater.inflate(R.layout.adapter_choice_recommend_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterChoiceRecommendVideoListBinding bind(View rootView) {
        // Checked in the order recyclerView, metaTextFirst, metaTextSecond; the first null ends
        // the chain with i still set to its id.
        int i = R.id.viewIdRecyclerView;
        WrapRecyclerView recyclerView = ((WrapRecyclerView) ViewBindings.findChildViewById(rootView, i));
        if (recyclerView != null) {
            i = R.id.viewIdMetaTextFirst;
            MetaTextView metaTextFirst = ((MetaTextView) ViewBindings.findChildViewById(rootView, i));
            if (metaTextFirst != null) {
                i = R.id.viewIdMetaTextSecond;
                MetaTextView metaTextSecond = ((MetaTextView) ViewBindings.findChildViewById(rootView, i));
                if (metaTextSecond != null) {
                    return new AdapterChoiceRecommendVideoListBinding((ConstraintLayout) rootView, recyclerView,
                            metaTextFirst, metaTextSecond);
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message; for
        // example, a missing metaTextSecond reports the name of viewIdMetaTextSecond.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
