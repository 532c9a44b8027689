/*
 * Binds the avatar loading screen layout's views to typed final fields, so callers reach each view
 * without their own id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind fetches ten required child views by id in a fixed order, then wraps the root, which
 * it casts to MotionLayout. The first view it cannot find stops the lookup with an exception that
 * names that id, so a binding that is returned never has a null field. The fields are final and
 * the class has no setters, so every view reference is fixed once the binding exists.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class LayoutScreenAvatarLoadingScreenV2Binding implements ViewBinding {
    /**
     * The inflated root itself, which getRoot returns; bind casts the root to MotionLayout, so a
     * layout with a different root class fails with a ClassCastException.
     */
    public final MotionLayout motionLayout;
    public final ConstraintLayout constraintLayout;
    public final FrameLayout frameLayout;
    /**
     * imageView1 to imageView3 hold loadingImage1 to loadingImage3, in that order.
     */
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final LinearLayout linearLayout;
    public final EpoxyRecyclerView epoxyRecyclerView;
    public final StatusBarPlaceHolderView statusBarPlaceHolderView;
    public final TextView textView1;
    public final TextView textView2;
    /**
     * Holds the child with id loadingView, kept as a plain View because bind does no cast on it.
     */
    public final View view;

    /**
     * Only stores references and checks nothing, so a binding built here directly instead of
     * through bind can carry null fields.
     */
    public LayoutScreenAvatarLoadingScreenV2Binding(MotionLayout motionLayout, ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView1, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, EpoxyRecyclerView epoxyRecyclerView, StatusBarPlaceHolderView statusBarPlaceHolderView, TextView textView1, TextView textView2, View view) {
        this.motionLayout = motionLayout;
        this.constraintLayout = constraintLayout;
        this.frameLayout = frameLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout = linearLayout;
        this.epoxyRecyclerView = epoxyRecyclerView;
        this.statusBarPlaceHolderView = statusBarPlaceHolderView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.view = view;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and stays detached; the
     * caller must add it to a hierarchy.
     */
    public static LayoutScreenAvatarLoadingScreenV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates without attaching and adds the root afterwards when asked, so the root can
     * still take its layout params from parent. attachToParent true with a null parent throws a
     * NullPointerException at addView.
     */
    public static LayoutScreenAvatarLoadingScreenV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_screen_avatar_loading_screen_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id before its lookup, so when a lookup returns null the nested ifs fall
     * through with id still naming exactly that missing view.
     */
    public static LayoutScreenAvatarLoadingScreenV2Binding bind(View rootView) {
        int id = R.id.loadingConstraintLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.loadingFrameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout != null) {
                id = R.id.loadingImage1;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.loadingImage2;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView2 != null) {
                        id = R.id.loadingImage3;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView3 != null) {
                            id = R.id.loadingLinearLayout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (linearLayout != null) {
                                id = R.id.loadingRecyclerView;
                                EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (epoxyRecyclerView != null) {
                                    id = R.id.loadingStatusBar;
                                    StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
                                    if (statusBarPlaceHolderView != null) {
                                        id = R.id.loadingText1;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView != null) {
                                            id = R.id.loadingText2;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textView2 != null) {
                                                id = R.id.loadingView;
                                                View found = ViewBindings.findChildViewById(rootView, id);
                                                if (found != null) {
                                                    // The root is cast only after all ten children are
                                                    // found, so a missing child is reported before a
                                                    // wrong root type would be.
                                                    return new LayoutScreenAvatarLoadingScreenV2Binding((MotionLayout) rootView, constraintLayout, frameLayout, imageView, imageView2, imageView3, linearLayout, epoxyRecyclerView, statusBarPlaceHolderView, textView, textView2, found);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only loadingImage2 is absent, the checks for loadingConstraintLayout,
        // loadingFrameLayout and loadingImage1 pass, id stays R.id.loadingImage2, and the message
        // ends with that id's full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public MotionLayout getRoot() {
        return this.motionLayout;
    }
}
