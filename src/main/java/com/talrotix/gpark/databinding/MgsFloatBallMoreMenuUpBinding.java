/*
 * Binds the upward variant of the float-ball menu layout, whose root is an MgsExpandLinearLayout
 * holding three FrameLayouts and two AppCompatImageViews; it matches the downward binding except
 * for the icon type. bind looks up the five children in order and throws a NullPointerException
 * naming the first absent ID, and both inflate overloads end in bind, so every returned binding
 * has all six fields set.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.mgs.view.MgsExpandLinearLayout;

import com.talrotix.gpark.R;

public final class MgsFloatBallMoreMenuUpBinding implements ViewBinding {
    public final FrameLayout frameOne;
    public final FrameLayout frameThree;
    public final FrameLayout frameTwo;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final MgsExpandLinearLayout rootView;

    /**
     * Parameter order mirrors the field assignments below; the three FrameLayouts and the two
     * icons share types, so swapped arguments would compile silently.
     */
    public MgsFloatBallMoreMenuUpBinding(MgsExpandLinearLayout mgsExpandLinearLayout, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2) {
        this.rootView = mgsExpandLinearLayout;
        this.frameOne = frameLayout;
        this.frameTwo = frameLayout2;
        this.frameThree = frameLayout3;
        this.iconOne = appCompatImageView;
        this.iconTwo = appCompatImageView2;
    }

    public static MgsFloatBallMoreMenuUpBinding bind(View view) {
        int i = R.id.frame_one;
        FrameLayout findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            i = R.id.frame_two;
            FrameLayout findChildViewById2 = ViewBindings.findChildViewById(view, i);
            if (findChildViewById2 != null) {
                i = R.id.frame_three;
                FrameLayout findChildViewById3 = ViewBindings.findChildViewById(view, i);
                if (findChildViewById3 != null) {
                    i = R.id.iconOne;
                    // The lookup result is assigned straight to an AppCompatImageView, so the view
                    // with this ID must be that type or a subclass, or the assignment throws
                    // ClassCastException.
                    AppCompatImageView findChildViewById4 = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById4 != null) {
                        i = R.id.iconTwo;
                        AppCompatImageView findChildViewById5 = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById5 != null) {
                            return new MgsFloatBallMoreMenuUpBinding((MgsExpandLinearLayout) view, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MgsFloatBallMoreMenuUpBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z true attaches the inflated root with addView after inflation, so viewGroup must then be
     * non-null; z false only uses viewGroup, if any, for layout params.
     */
    public static MgsFloatBallMoreMenuUpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.mgs_float_ball_more_menu_up, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public MgsExpandLinearLayout getRoot() {
        return this.rootView;
    }
}
