/*
 * Maps the dialog_camera_permission layout onto typed fields: four MetaTextView texts and one
 * image under a ConstraintLayout root. Inflating hands the new root to bind. bind looks up
 * cameraTextFirst, cameraTextSecond, cameraImage, cameraTextThird and cameraTextFourth in that
 * order and stops at the first absent ID with an exception naming it. The built object then serves
 * those views and getRoot to callers.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;

public final class DialogCameraPermissionBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Fields and constructor parameters list the image between the second and third text, matching
     * the order bind fetches them; direct constructor callers must keep that order.
     */
    public final MetaTextView textFirst;
    public final MetaTextView textSecond;
    public final ImageView imageView;
    public final MetaTextView textThird;
    public final MetaTextView textFourth;

    public DialogCameraPermissionBinding(ConstraintLayout rootLayout, MetaTextView textFirst, MetaTextView textSecond, ImageView imageView, MetaTextView textThird, MetaTextView textFourth) {
        this.rootLayout = rootLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.imageView = imageView;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }

    /**
     * If every text exists but cameraImage does not, id still holds R.id.cameraImage when the
     * chain falls through, and the message names it.
     */
    public static DialogCameraPermissionBinding bind(View view) {
        int id = R.id.cameraTextFirst;
        MetaTextView textFirst = (MetaTextView)ViewBindings.findChildViewById(view, id);
        if (textFirst != null) {
            id = R.id.cameraTextSecond;
            MetaTextView textSecond = (MetaTextView)ViewBindings.findChildViewById(view, id);
            if (textSecond != null) {
                id = R.id.cameraImage;
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.cameraTextThird;
                    MetaTextView textThird = (MetaTextView)ViewBindings.findChildViewById(view, id);
                    if (textThird != null) {
                        id = R.id.cameraTextFourth;
                        MetaTextView textFourth = (MetaTextView)ViewBindings.findChildViewById(view, id);
                        if (textFourth != null) {
                            return new DialogCameraPermissionBinding((ConstraintLayout)view, textFirst, textSecond, imageView, textThird, textFourth);
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogCameraPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static DialogCameraPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately so bind receives the inflated root; with attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_camera_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
