/*
 * Binds the provider_creator_fly_wheel layout, whose root is itself a WrapRecyclerView, so bind
 * makes no child lookups and root and recyclerView refer to the same instance.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotix.gpark.ui.view.WrapRecyclerView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ProviderCreatorFlyWheelBinding implements ViewBinding {
    /**
     * Same object as recyclerView; both come from the one cast in bind.
     */
    public final WrapRecyclerView root;
    public final WrapRecyclerView recyclerView;

    public ProviderCreatorFlyWheelBinding(WrapRecyclerView rootView, WrapRecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public WrapRecyclerView getRoot() {
        return this.root;
    }

    public static ProviderCreatorFlyWheelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProviderCreatorFlyWheelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.provider_creator_fly_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProviderCreatorFlyWheelBinding bind(View rootView) {
        // With no lookup to fail first, a null root would pass the cast and give a binding whose
        // fields are null; this check makes that fail at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here.
        WrapRecyclerView recyclerView = (WrapRecyclerView) rootView;
        return new ProviderCreatorFlyWheelBinding(recyclerView, recyclerView);
    }
}
