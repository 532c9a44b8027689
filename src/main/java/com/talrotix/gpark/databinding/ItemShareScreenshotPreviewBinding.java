/*
 * Gives typed access to item_share_screenshot_preview, a ConstraintLayout root containing a
 * RoundImageView screenshot. inflate builds the tree and calls bind, which finds the screenshot by
 * id, throws NullPointerException naming the resource if it is missing and otherwise returns the
 * two views together.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemShareScreenshotPreviewBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RoundImageView screenshot;

    public ItemShareScreenshotPreviewBinding(ConstraintLayout rootView,
                                             RoundImageView screenshot) {
        this.root = rootView;
        this.screenshot = screenshot;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Without a parent the root view receives no layout params from a container and stays
     * detached.
     */
    public static ItemShareScreenshotPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemShareScreenshotPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the following addView attaches only on
        // request and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_share_screenshot_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemShareScreenshotPreviewBinding bind(View rootView) {
        int id;
        RoundImageView screenshot;
        id = R.id.screenshot;
        screenshot = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
        if (screenshot == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        // The root must be a ConstraintLayout or this cast throws ClassCastException.
        return new ItemShareScreenshotPreviewBinding((ConstraintLayout) rootView, screenshot);
    }
}
