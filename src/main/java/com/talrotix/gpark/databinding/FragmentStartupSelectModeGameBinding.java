/*
 * Wraps the inflated startup mode-game layout and exposes only its root FrameLayout. No children
 * are looked up, so bind can fail only on a null or wrongly typed root.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentStartupSelectModeGameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public FragmentStartupSelectModeGameBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentStartupSelectModeGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStartupSelectModeGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params; attaching happens separately and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_startup_select_mode_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStartupSelectModeGameBinding bind(View rootView) {
        // For null input this throws NullPointerException with the message rootView. A non-null
        // view that is not a FrameLayout throws ClassCastException at the cast.
        if (rootView != null) {
            return new FragmentStartupSelectModeGameBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
