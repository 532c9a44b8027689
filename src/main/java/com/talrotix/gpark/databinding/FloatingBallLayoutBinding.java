/*
 * Collects the views of the floating_ball_layout layout: a FrameLayout root, three ImageView views
 * for the ball, its icon and its badge, a MotionLayout, two ConstraintLayout containers and a
 * MetaTextView for text. bind searches for the seven children by ID, one at a time, and returns a
 * binding only after all are found. The first one missing ends the search with an exception. Every
 * inflate path ends in bind, and getRoot returns the root bind was given.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FloatingBallLayoutBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivBall;

    @NonNull
    public final ImageView ivBallIcon;

    @NonNull
    public final ImageView ivBallBadge;

    /**
     * Typed as MotionLayout, so the view with this ID must be that class or a subclass, or the
     * cast in bind fails.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final ConstraintLayout clBall;

    @NonNull
    public final ConstraintLayout clBallMenu;

    @NonNull
    public final MetaTextView tvBallText;

    public FloatingBallLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBall, @NonNull ImageView ivBallIcon, @NonNull ImageView ivBallBadge, @NonNull MotionLayout motionLayout, @NonNull ConstraintLayout clBall, @NonNull ConstraintLayout clBallMenu, @NonNull MetaTextView tvBallText) {
        this.rootView = rootView;
        this.ivBall = ivBall;
        this.ivBallIcon = ivBallIcon;
        this.ivBallBadge = ivBallBadge;
        this.motionLayout = motionLayout;
        this.clBall = clBall;
        this.clBallMenu = clBallMenu;
        this.tvBallText = tvBallText;
    }

    @NonNull
    public static FloatingBallLayoutBinding bind(@NonNull View view) {
        // Each lookup first stores its ID in i, so if the result is null the throw at the end
        // names exactly that ID.
        int i = R.id.ivBall;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.ivBallIcon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.ivBallBadge;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView3 != null) {
                    i = R.id.motionLayout;
                    MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(view, i);
                    if (motionLayout != null) {
                        i = R.id.clBall;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout != null) {
                            i = R.id.clBallMenu;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (constraintLayout2 != null) {
                                i = R.id.tvBallText;
                                MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                if (metaTextView != null) {
                                    // The view passed in is cast to FrameLayout as the root; only
                                    // the children are searched for.
                                    return new FloatingBallLayoutBinding((FrameLayout) view, imageView, imageView2, imageView3, motionLayout, constraintLayout, constraintLayout2, metaTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with ivBall, ivBallIcon and ivBallBadge present but motionLayout missing, i is
        // R.id.motionLayout and the message shows its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FloatingBallLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach, so the root has no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FloatingBallLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here, so inflate yields the FrameLayout root that bind casts; z
        // true with a null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.floating_ball_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
