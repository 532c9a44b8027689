/*
 * Binds a wave layout of three Circle views under a RelativeLayout root. inflate creates the tree,
 * and bind then fetches waveCircle1 to waveCircle3 in order. If one is missing, binding stops with
 * a NullPointerException naming it. On success, circle1 to circle3 follow the id numbering, and
 * getRoot returns the root.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talrotix.gpark.ui.view.voice.Circle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class LayoutWaveViewBinding implements ViewBinding {
    /**
     * The layout root, cast from the inflated view in bind, so the XML root must be a
     * RelativeLayout.
     */
    public final RelativeLayout relativeLayout;
    /**
     * circle1 to circle3 hold waveCircle1 to waveCircle3 respectively; each must be the app's
     * Circle view class or its cast in bind fails.
     */
    public final Circle circle1;
    public final Circle circle2;
    public final Circle circle3;

    public LayoutWaveViewBinding(RelativeLayout relativeLayout, Circle circle1, Circle circle2, Circle circle3) {
        this.relativeLayout = relativeLayout;
        this.circle1 = circle1;
        this.circle2 = circle2;
        this.circle3 = circle3;
    }

    public static LayoutWaveViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root only when attachToParent is true; a null parent
     * with true throws at addView.
     */
    public static LayoutWaveViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_wave_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each missing-child path leaves id set to the circle that was not found. For example, when
     * waveCircle3 is absent, the message names waveCircle3 after the first two lookups succeed.
     */
    public static LayoutWaveViewBinding bind(View rootView) {
        int id = R.id.waveCircle1;
        Circle circle = (Circle) ViewBindings.findChildViewById(rootView, id);
        if (circle != null) {
            id = R.id.waveCircle2;
            Circle circle2 = (Circle) ViewBindings.findChildViewById(rootView, id);
            if (circle2 != null) {
                id = R.id.waveCircle3;
                Circle inlined = (Circle) ViewBindings.findChildViewById(rootView, id);
                if (inlined != null) {
                    return new LayoutWaveViewBinding((RelativeLayout) rootView, circle, circle2, inlined);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.relativeLayout;
    }
}
