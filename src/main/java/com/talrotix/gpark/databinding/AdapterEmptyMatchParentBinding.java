/*
 * Wraps a constraint layout root that has no bound children, so bind makes no child lookups and
 * only checks the root itself.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;

public final class AdapterEmptyMatchParentBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public AdapterEmptyMatchParentBinding(ConstraintLayout rootlayout) {
        this.rootLayout = rootlayout;
    }

    /**
     * The only failure checked here is a null rootView, which throws a NullPointerException with
     * the message "rootView"; a non-null root of another type fails at the cast instead.
     */
    public static AdapterEmptyMatchParentBinding bind(View rootView) {
        if (rootView != null) {
            return new AdapterEmptyMatchParentBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static AdapterEmptyMatchParentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout unattached and adds it to parent only when attachToParent is true, so a
     * null parent is allowed only with false.
     */
    public static AdapterEmptyMatchParentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(MainResourceIds.resourceIdEmptyMatchParent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
