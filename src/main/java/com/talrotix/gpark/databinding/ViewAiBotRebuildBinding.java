/*
 * Wraps a layout whose root is a ConstraintLayout with no child views exposed. The inflate
 * overloads pass the inflated root to bind, which only checks it for null and casts it.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ViewAiBotRebuildBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ViewAiBotRebuildBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static ViewAiBotRebuildBinding bind(View rootView) {
        // A null root throws NullPointerException with the message "rootView". A root that is not
        // a ConstraintLayout throws ClassCastException at the cast.
        if (rootView != null) {
            return new ViewAiBotRebuildBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static ViewAiBotRebuildBinding inflate(LayoutInflater inflater) {
        // The parent is null, so the root comes back detached and must be added by the caller.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewAiBotRebuildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind gets the layout root and not the parent. The
        // optional addView requires a non-null parent.
        View root = inflater.inflate(R.layout.view_ai_bot_rebuild, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
