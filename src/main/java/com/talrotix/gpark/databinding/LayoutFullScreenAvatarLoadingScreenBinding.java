/*
 * Binds the full-screen avatar loading layout under a ConstraintLayout root, exposing an
 * AdapterViewFlipper, two images, a progress bar, a marquee, a message text, an overlay view and a
 * status bar placeholder. inflate always routes through bind, which checks each child in order and
 * throws for the first required one it cannot find. Unlike the other children, the status bar
 * placeholder is allowed to be absent, so statusBarPlaceholder is the one field callers must
 * null-check.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaSimpleMarqueeView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class LayoutFullScreenAvatarLoadingScreenBinding implements ViewBinding {

    public final AdapterViewFlipper avatarFlipper;

    public final ImageView avatarImage;

    /**
     * Filled from R.id.fullScreenBackgroundImage, so the field name and the layout ID differ;
     * search the layout for that ID, not for backgroundImage.
     */
    public final ImageView backgroundImage;

    public final ProgressBar loadingProgress;

    /**
     * May be null: bind stores whatever the lookup returns without checking it.
     */
    public final StatusBarPlaceHolderView statusBarPlaceholder;

    public final MetaSimpleMarqueeView marqueeView;

    public final MetaTextView messageText;

    public final View loadingOverlay;

    public final ConstraintLayout rootView;

    public LayoutFullScreenAvatarLoadingScreenBinding(ConstraintLayout rootView, AdapterViewFlipper avatarFlipper, ImageView avatarImage, ImageView backgroundImage, ProgressBar loadingProgress, StatusBarPlaceHolderView statusBarPlaceholder, MetaSimpleMarqueeView marqueeView, MetaTextView messageText, View loadingOverlay) {
        this.rootView = rootView;
        this.avatarFlipper = avatarFlipper;
        this.avatarImage = avatarImage;
        this.backgroundImage = backgroundImage;
        this.loadingProgress = loadingProgress;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.marqueeView = marqueeView;
        this.messageText = messageText;
        this.loadingOverlay = loadingOverlay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutFullScreenAvatarLoadingScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFullScreenAvatarLoadingScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflation never attaches. addView does it afterwards and
        // throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.layout_full_screen_avatar_loading_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutFullScreenAvatarLoadingScreenBinding bind(View rootView) {

        // Holds the last required ID looked up, which is what the error message reports after a
        // break.
        int id;
        missingId:
        {
            id = R.id.avatarFlipper;
            AdapterViewFlipper avatarFlipper = ViewBindings.findChildViewById(rootView, id);
            if (avatarFlipper == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // A missing background is reported under the name fullScreenBackgroundImage.
            id = R.id.fullScreenBackgroundImage;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.loadingProgress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            // optional view, may be null
            StatusBarPlaceHolderView statusBarPlaceholder = ViewBindings.findChildViewById(rootView, R.id.statusBarPlaceholder);

            // id is not reassigned for the optional lookup above, so it still holds
            // R.id.loadingProgress until this line. The optional view can never be the one named
            // in the error.
            id = R.id.marqueeView;
            MetaSimpleMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
            if (marqueeView == null) {
                break missingId;
            }

            id = R.id.messageText;
            MetaTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            // statusBarPlaceholder is passed through even when null. The root cast throws
            // ClassCastException for a view that is not a ConstraintLayout.
            return new LayoutFullScreenAvatarLoadingScreenBinding((ConstraintLayout) rootView, avatarFlipper, avatarImage, backgroundImage, loadingProgress, statusBarPlaceholder, marqueeView, messageText, loadingOverlay);
        }
        String missingView = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
