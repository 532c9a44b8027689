/*
 * Connects the include_avatar_loading layout to a LottieAnimationView and two ImageViews under a
 * ConstraintLayout root. Both inflate overloads pass the new tree to bind. bind looks the three
 * children up in order and throws a NullPointerException naming the first one missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class IncludeAvatarLoadingBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The animation view is exposed as found, and nothing in this class starts or stops it.
     */
    public final LottieAnimationView loadingAnimation;
    public final ImageView imageView1;
    public final ImageView imageView2;

    public IncludeAvatarLoadingBinding(ConstraintLayout root, LottieAnimationView loadingAnimation, ImageView imageView1, ImageView imageView2) {
        this.root = root;
        this.loadingAnimation = loadingAnimation;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static IncludeAvatarLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the returned view is the layout root. parent must be non-null if
     * attachToParent is true.
     */
    public static IncludeAvatarLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.include_avatar_loading, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static IncludeAvatarLoadingBinding bind(View view) {
        // Lookups run animation, image 1, image 2. A missing avatarLoadingImage1 leaves viewId at
        // that id, skips image 2, and the message names image 1.
        int viewId = R.id.avatarLoadingAnimation;
        LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, viewId);
        if (loadingAnimation != null) {
            viewId = R.id.avatarLoadingImage1;
            ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (imageView1 != null) {
                viewId = R.id.avatarLoadingImage2;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                if (imageView2 != null) {
                    // The root is cast, so the layout's top element must be a ConstraintLayout or
                    // a ClassCastException follows.
                    return new IncludeAvatarLoadingBinding((ConstraintLayout) view, loadingAnimation, imageView1, imageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
