/*
 * Binds the adapter_developer_app_params layout to two TextViews under a ConstraintLayout root.
 * inflate creates the tree and hands the root to bind. bind looks up both children and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterDeveloperAppParamsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Filled from viewIdParamsText.
     */
    public final TextView textFirst;
    /**
     * Filled from viewIdTextThird.
     */
    public final TextView textSecond;

    public AdapterDeveloperAppParamsBinding(ConstraintLayout rootView, TextView textFirst,
            TextView textSecond) {
        this.rootView = rootView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterDeveloperAppParamsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterDeveloperAppParamsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind receives the new root; a true attachToParent adds it
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_developer_app_params, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterDeveloperAppParamsBinding bind(View rootView) {
        // textFirst is checked before textSecond, and i is reassigned only after the first is
        // found, so a miss reports the correct id.
        int i = R.id.viewIdParamsText;
        TextView textFirst = ((TextView) ViewBindings.findChildViewById(rootView, i));
        if (textFirst != null) {
            i = R.id.viewIdTextThird;
            TextView textSecond = ((TextView) ViewBindings.findChildViewById(rootView, i));
            if (textSecond != null) {
                return new AdapterDeveloperAppParamsBinding((ConstraintLayout) rootView, textFirst, textSecond);
            }
        }
        // Example: if the params text is present but viewIdTextThird is absent, i equals
        // viewIdTextThird and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
