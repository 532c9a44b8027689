/*
 * Binds the avatar loading layout, whose FrameLayout root wraps a ConstraintLayout container. The
 * container holds background, avatar and frame images, a progress bar, a status bar placeholder, a
 * marquee, a message text and an overlay view. Both inflate overloads end in bind, which looks up
 * all nine children in order and succeeds only if each one exists. Every field except the root is
 * therefore non-null after construction, including statusBarPlaceholder, which this layout
 * requires.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class LayoutScreenAvatarLoadingScreenBinding implements ViewBinding {

    public final ImageView avatarImage;

    public final ImageView backgroundImage;

    /**
     * A child ConstraintLayout found by ID, distinct from rootView, which is the outer
     * FrameLayout.
     */
    public final ConstraintLayout container;

    public final ImageView frameImage;

    public final View loadingOverlay;

    public final ProgressBar loadingProgress;

    /**
     * Required here, so bind throws when the layout has no view with this ID.
     */
    public final StatusBarPlaceHolderView statusBarPlaceholder;

    public final MetaSimpleMarqueeView marqueeView;

    public final MetaTextView messageText;

    public final FrameLayout rootView;

    /**
     * Constructor parameters follow the lookup order in bind rather than the field declaration
     * order. Passing views positionally in field order would swap avatarImage and backgroundImage.
     */
    public LayoutScreenAvatarLoadingScreenBinding(FrameLayout rootView,
            ConstraintLayout container, ImageView backgroundImage, ImageView avatarImage,
            ImageView frameImage, ProgressBar loadingProgress,
            StatusBarPlaceHolderView statusBarPlaceholder, MetaSimpleMarqueeView marqueeView,
            MetaTextView messageText, View loadingOverlay) {
        this.rootView = rootView;
        this.container = container;
        this.backgroundImage = backgroundImage;
        this.avatarImage = avatarImage;
        this.frameImage = frameImage;
        this.loadingProgress = loadingProgress;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.marqueeView = marqueeView;
        this.messageText = messageText;
        this.loadingOverlay = loadingOverlay;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutScreenAvatarLoadingScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutScreenAvatarLoadingScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached. When attachToParent is true, addView attaches the root, and a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_screen_avatar_loading_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutScreenAvatarLoadingScreenBinding bind(View rootView) {

        // Set before each required lookup, so after a break it holds the ID of the first missing
        // view.
        int id;
        missingId:
        {
            // Lookups run in a fixed order. For example, with no frameImage, the first three
            // lookups succeed and the exception names R.id.frameImage, while loadingProgress and
            // the rest are never searched.
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.backgroundImage;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.frameImage;
            ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
            if (frameImage == null) {
                break missingId;
            }

            id = R.id.loadingProgress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.statusBarPlaceholder;
            StatusBarPlaceHolderView statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceholder == null) {
                break missingId;
            }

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

            // The root cast throws ClassCastException if bind receives a view that is not a
            // FrameLayout.
            return new LayoutScreenAvatarLoadingScreenBinding((FrameLayout) rootView, container, backgroundImage, avatarImage, frameImage, loadingProgress, statusBarPlaceholder, marqueeView, messageText, loadingOverlay);
        }
        // getResourceName converts the ID to its package:type/entry name so the message is
        // readable.
        String missingView = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
