/*
 * Wraps the dialog_game_web layout, which exposes no child views, so the binding holds only its
 * FrameLayout root.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class DialogGameWebBinding implements ViewBinding {
    public final FrameLayout rootView;

    public DialogGameWebBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogGameWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogGameWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the inflated view; addView attaches it only when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_game_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogGameWebBinding bind(View rootView) {
        // With no child lookups, this explicit check is the only guard: a null root fails here
        // with the message rootView, and a non-FrameLayout root fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogGameWebBinding((FrameLayout) rootView);
    }
}
