/*
 * Inflates or wraps the fragment_mella_vel_image layout and gives typed, final references to seven
 * required views under its ConstraintLayout root. Both inflate overloads funnel into bind, which
 * looks each view up by resource id in a fixed sequence and builds the object only when all seven
 * are found. When one is absent, bind stops at it and throws a NullPointerException whose message
 * carries that id's resource name, so a caller never gets a binding with a null field.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.crop.ImageCropView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentMellaVelImageBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it receives, so that view must itself be a
     * ConstraintLayout; any other class fails with a ClassCastException before the constructor
     * runs.
     */
    public final ConstraintLayout rootView;

    public final ImageCropView cropImageView;
    public final LinearLayout contentLayout;
    public final ProgressBar loadingProgressBar;
    public final StatusBarPlaceHolderView statusBarPlaceHolder;
    public final TitleBarLayout titleBar;
    public final MetaTextView metaTextView;
    public final View overlayView;

    public FragmentMellaVelImageBinding(ConstraintLayout rootView,
            ImageCropView cropImageView,
            LinearLayout contentLayout,
            ProgressBar loadingProgressBar,
            StatusBarPlaceHolderView statusBarPlaceHolder,
            TitleBarLayout titleBar,
            MetaTextView metaTextView,
            View overlayView) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
        this.contentLayout = contentLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.titleBar = titleBar;
        this.metaTextView = metaTextView;
        this.overlayView = overlayView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMellaVelImageBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false means the root comes back detached and no parent
        // supplies its layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentMellaVelImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because with true the inflater would return the parent
        // instead of the layout's root, and bind needs that root; a non-null parent is still
        // passed so the root's layout params are generated for it.
        View root = inflater.inflate(R.layout.fragment_mella_vel_image, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation, and this path requires a non-null parent,
            // since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMellaVelImageBinding bind(View rootView) {
        int id;
        // id is overwritten before each lookup so that, when one fails, it still holds the id of
        // the view being sought; the lookups run in the same order the constructor takes its
        // arguments.
        id = R.id.cropImageView;
        ImageCropView cropImageView = ViewBindings.findChildViewById(rootView, id);
        if (cropImageView != null) {
            // Several IDs carry a mellaVel prefix that the field names lack, so a missing
            // contentLayout is reported as mellaVelContentLayout. Search the layout by ID name.
            id = R.id.mellaVelContentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.loadingProgressBar;
                ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
                if (loadingProgressBar != null) {
                    id = R.id.mellaVelStatusBarPlaceHolder;
                    StatusBarPlaceHolderView statusBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
                    if (statusBarPlaceHolder != null) {
                        id = R.id.mellaVelTitleBar;
                        TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
                        if (titleBar != null) {
                            id = R.id.metaTextView;
                            MetaTextView metaTextView = ViewBindings.findChildViewById(rootView, id);
                            if (metaTextView != null) {
                                id = R.id.overlayView;
                                View overlayView = ViewBindings.findChildViewById(rootView, id);
                                if (overlayView != null) {
                                    return new FragmentMellaVelImageBinding((ConstraintLayout) rootView,
                                            cropImageView, contentLayout, loadingProgressBar, statusBarPlaceHolder, titleBar,
                                            metaTextView, overlayView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: cropImageView, the content layout and loadingProgressBar are found but
        // R.id.mellaVelStatusBarPlaceHolder is not, so id holds that value, the last three ids are
        // never tried, and its full resource name is read here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
