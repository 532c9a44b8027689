/*
 * Binds the name-entry startup screen, whose root is an InterceptConstraintLayout, to its name
 * field, wrapper layout, avatar, close icon, title bar and four MetaTextView labels. inflate
 * builds R.layout.fragment_startup_enter_name, and bind finds the nine children in order before
 * casting the root. The first lookup that returns null stops the chain, and bind throws with that
 * ID's resource name.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.talrotix.gpark.ui.view.AutoFillTextInputEditText;
import com.talrotix.gpark.ui.view.InterceptConstraintLayout;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentStartupEnterNameBinding implements ViewBinding {
    /**
     * getRoot returns this narrower type, so callers get an InterceptConstraintLayout without a
     * cast.
     */
    public final InterceptConstraintLayout root;
    public final AutoFillTextInputEditText nameInput;
    public final TextInputLayout nameInputLayout;
    public final ShapeableImageView avatarImage;
    public final ImageView closeIcon;
    public final TitleBarLayout titleBar;
    /**
     * tipText and warningText are filled from the subtitleText and descriptionText IDs, so these
     * field names do not match their layout IDs.
     */
    public final MetaTextView tipText;
    public final MetaTextView counterText;
    public final MetaTextView warningText;
    public final MetaTextView confirmText;

    /**
     * Stores the views unchecked; only bind ensures none is null.
     */
    public FragmentStartupEnterNameBinding(InterceptConstraintLayout root,
            AutoFillTextInputEditText nameInput, TextInputLayout nameInputLayout,
            ShapeableImageView avatarImage, ImageView closeIcon, TitleBarLayout titleBar,
            MetaTextView tipText, MetaTextView counterText, MetaTextView warningText,
            MetaTextView confirmText) {
        this.root = root;
        this.nameInput = nameInput;
        this.nameInputLayout = nameInputLayout;
        this.avatarImage = avatarImage;
        this.closeIcon = closeIcon;
        this.titleBar = titleBar;
        this.tipText = tipText;
        this.counterText = counterText;
        this.warningText = warningText;
        this.confirmText = confirmText;
    }

    public static FragmentStartupEnterNameBinding bind(View rootView) {
        // The name field, its layout and the avatar use enterName-prefixed IDs, while the
        // remaining six views use plain IDs.
        int id = R.id.enterNameInput;
        AutoFillTextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
        if (nameInput != null) {
            id = R.id.enterNameInputLayout;
            TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameInputLayout != null) {
                id = R.id.enterNameAvatarImage;
                ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                if (avatarImage != null) {
                    id = R.id.closeIcon;
                    ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
                    if (closeIcon != null) {
                        id = R.id.titleBar;
                        TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
                        if (titleBar != null) {
                            // Looked up under R.id.subtitleText but stored as tipText, so search
                            // the layout for subtitleText to find this view.
                            id = R.id.subtitleText;
                            MetaTextView tipText = ViewBindings.findChildViewById(rootView, id);
                            if (tipText != null) {
                                id = R.id.counterText;
                                MetaTextView counterText = ViewBindings.findChildViewById(rootView, id);
                                if (counterText != null) {
                                    // Looked up under R.id.descriptionText but stored as
                                    // warningText.
                                    id = R.id.descriptionText;
                                    MetaTextView warningText = ViewBindings.findChildViewById(rootView, id);
                                    if (warningText != null) {
                                        id = R.id.confirmText;
                                        MetaTextView confirmText = ViewBindings.findChildViewById(rootView, id);
                                        if (confirmText != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null. The cast throws ClassCastException if the
                                            // layout root is not an InterceptConstraintLayout.
                                            return new FragmentStartupEnterNameBinding((InterceptConstraintLayout) rootView, nameInput, nameInputLayout, avatarImage, closeIcon, titleBar, tipText, counterText, warningText, confirmText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout with no close icon reports closeIcon, and the title bar and the
        // four labels are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentStartupEnterNameBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @Override
    public InterceptConstraintLayout getRoot() {
        return root;
    }

    public static FragmentStartupEnterNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root rather than parent,
        // which bind needs for its cast.
        View root = inflater.inflate(R.layout.fragment_startup_enter_name, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }
}
