/*
 * Wraps the styleable_activity2 layout, whose only bound view is its LinearLayout root. bind looks
 * up no children, so it fails only for a null view, throwing a NullPointerException whose message
 * is the field name rootView.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class StyleableActivity2Binding implements ViewBinding {
    public final LinearLayout rootView;

    public StyleableActivity2Binding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static StyleableActivity2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static StyleableActivity2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.styleable_activity2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static StyleableActivity2Binding bind(View view) {
        // inflate always hands bind a freshly inflated view, so this check matters only for direct
        // bind calls; a view that is not a LinearLayout fails the cast instead.
        if (view != null) {
            return new StyleableActivity2Binding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
