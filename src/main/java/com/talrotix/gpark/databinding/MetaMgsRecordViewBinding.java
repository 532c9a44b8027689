/*
 * Wraps an inflated record-row view tree, a LinearLayout root holding a Chronometer and two
 * ImageViews, in an object with one typed field per view. Both inflate overloads go through bind,
 * which looks up each required child by ID and fails with a NullPointerException naming the first
 * one it cannot find, so a returned binding never has a null field.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

public final class MetaMgsRecordViewBinding implements ViewBinding {
    public final LinearLayout containerLayout;
    public final ImageView firstIconView;
    public final LinearLayout rootLayout;
    public final ImageView secondIconView;
    public final Chronometer timerView;

    /**
     * rootLayout and containerLayout receive the same root LinearLayout from bind; they are two
     * names for one view.
     */
    public MetaMgsRecordViewBinding(LinearLayout linearLayout, Chronometer chronometer, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2) {
        this.rootLayout = linearLayout;
        this.timerView = chronometer;
        this.firstIconView = imageView;
        this.secondIconView = imageView2;
        this.containerLayout = linearLayout2;
    }

    public static MetaMgsRecordViewBinding bind(View view) {
        // i is reassigned before each lookup so that, when a lookup returns null and control falls
        // to the throw, it holds the ID that was missing; e.g. a tree with a timer but no
        // first_icon reports first_icon.
        int i = R.id.timer;
        Chronometer findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            i = R.id.first_icon;
            ImageView findChildViewById2 = ViewBindings.findChildViewById(view, i);
            if (findChildViewById2 != null) {
                i = R.id.second_icon;
                ImageView findChildViewById3 = ViewBindings.findChildViewById(view, i);
                if (findChildViewById3 != null) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    return new MetaMgsRecordViewBinding(linearLayout, findChildViewById, findChildViewById2, findChildViewById3, linearLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MetaMgsRecordViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MetaMgsRecordViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.meta_mgs_record_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
