/*
 * Binds the downward variant of a float-ball more-menu layout whose root is an
 * MgsExpandLinearLayout containing three FrameLayouts and two ImageViews. bind checks the five
 * children in a fixed order, frames first then icons, and throws a NullPointerException naming the
 * first missing ID; the root is cast only after all are found. inflate feeds freshly inflated
 * views through the same bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.mgs.view.MgsExpandLinearLayout;

import com.talrotix.gpark.R;

public final class MgsFloatBallMoreMenuDownBinding implements ViewBinding {
    public final FrameLayout frameOne;
    public final FrameLayout frameThree;
    public final FrameLayout frameTwo;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final MgsExpandLinearLayout rootView;

    /**
     * Fields are set by position, and frames and icons share types, so reordering these parameters
     * would compile but store views in the wrong fields.
     */
    public MgsFloatBallMoreMenuDownBinding(MgsExpandLinearLayout mgsExpandLinearLayout, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, ImageView imageView, ImageView imageView2) {
        this.rootView = mgsExpandLinearLayout;
        this.frameOne = frameLayout;
        this.frameTwo = frameLayout2;
        this.frameThree = frameLayout3;
        this.iconOne = imageView;
        this.iconTwo = imageView2;
    }

    public static MgsFloatBallMoreMenuDownBinding bind(View view) {
        // The exception message reads the current i, so it is updated before each search; e.g. if
        // frame_one and frame_two exist but frame_three does not, the exception names frame_three.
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
                    ImageView findChildViewById4 = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById4 != null) {
                        i = R.id.iconTwo;
                        ImageView findChildViewById5 = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById5 != null) {
                            return new MgsFloatBallMoreMenuDownBinding((MgsExpandLinearLayout) view, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates without a parent, so the root gets no parent-derived layout params and is left
     * unattached.
     */
    public static MgsFloatBallMoreMenuDownBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MgsFloatBallMoreMenuDownBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.mgs_float_ball_more_menu_down, viewGroup, false);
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
