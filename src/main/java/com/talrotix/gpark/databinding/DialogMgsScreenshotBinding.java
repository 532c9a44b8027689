/*
 * Binds the dialog_mgs_screenshot layout. inflate creates the view tree, and bind resolves its
 * eleven child views by id into final fields, rejecting the tree if any one is missing. Every
 * child is required, so no field of a successfully built object is null. getRoot returns the
 * LinearLayout that the layout's top level must be.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * The five screenshot ImageViews sit in separate numbered fields rather than an array, so code
 * that walks them must name each one.
 */
public final class DialogMgsScreenshotBinding implements ViewBinding {
    public final LinearLayout container;
    public final MetaTextView descriptionText;
    public final ConstraintLayout leftLayout;
    public final MetaTextView noticeText;
    public final ConstraintLayout rightLayout;
    public final LinearLayout rootView;
    public final ImageView screenshotImage1;
    public final ImageView screenshotImage2;
    public final ImageView screenshotImage3;
    public final ImageView screenshotImage4;
    public final ImageView screenshotImage5;
    public final MetaTextView titleText;

    /**
     * The parameter list interleaves types: an image, the container, two more images, both
     * ConstraintLayouts, then the last two images, followed by three MetaTextViews. bind passes
     * them in that order. Swapping two ImageView or MetaTextView arguments compiles but mislabels
     * the views.
     */
    public DialogMgsScreenshotBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView4, ImageView imageView5, MetaTextView textView, MetaTextView textView2, MetaTextView textView3) {
        this.rootView = linearLayout;
        this.screenshotImage1 = imageView;
        this.container = linearLayout2;
        this.screenshotImage2 = imageView2;
        this.screenshotImage3 = imageView3;
        this.leftLayout = constraintLayout;
        this.rightLayout = constraintLayout2;
        this.screenshotImage4 = imageView4;
        this.screenshotImage5 = imageView5;
        this.titleText = textView;
        this.descriptionText = textView2;
        this.noticeText = textView3;
    }

    /**
     * When z is true, the new root is appended as the last child of viewGroup, which must then be
     * non-null. When z is false, the root stays detached for the caller to add.
     */
    public static DialogMgsScreenshotBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_mgs_screenshot, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in a fixed nested order and stop at the first miss, with i tracking the id being
     * checked. For instance, with both screenshotImage4 and noticeText absent, the message names
     * only screenshotImage4.
     */
    public static DialogMgsScreenshotBinding bind(View view) {
        int i = R.id.screenshotImage1;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.screenshotImage2;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.screenshotImage3;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView3 != null) {
                        i = R.id.leftLayout;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout != null) {
                            i = R.id.rightLayout;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (constraintLayout2 != null) {
                                i = R.id.screenshotImage4;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView4 != null) {
                                    i = R.id.screenshotImage5;
                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView5 != null) {
                                        // titleText is resolved from R.id.screenshotTitleText
                                        // rather than an id named after the field.
                                        i = R.id.screenshotTitleText;
                                        MetaTextView textView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = R.id.descriptionText;
                                            MetaTextView textView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                i = R.id.noticeText;
                                                MetaTextView textView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                if (textView3 != null) {
                                                    // Casting to LinearLayout fails with
                                                    // ClassCastException if the layout's top-level view
                                                    // is of another type.
                                                    return new DialogMgsScreenshotBinding((LinearLayout) view, imageView, linearLayout, imageView2, imageView3, constraintLayout, constraintLayout2, imageView4, imageView5, textView, textView2, textView3);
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
        // No partial object is ever returned: the constructor runs only after all eleven lookups
        // succeed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses a null parent and no attach, so the root gets no layout params from a parent.
     */
    public static DialogMgsScreenshotBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
