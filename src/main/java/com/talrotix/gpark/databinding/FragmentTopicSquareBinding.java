/*
 * Wraps the inflated topic-square layout and exposes only its root ConstraintLayout. No children
 * are looked up, so bind fails only on a null or non-ConstraintLayout root.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentTopicSquareBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public FragmentTopicSquareBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentTopicSquareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTopicSquareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done separately and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_topic_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTopicSquareBinding bind(View rootView) {
        // A null root throws NullPointerException with message rootView. A root of another class
        // throws ClassCastException at the cast.
        if (rootView != null) {
            return new FragmentTopicSquareBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
