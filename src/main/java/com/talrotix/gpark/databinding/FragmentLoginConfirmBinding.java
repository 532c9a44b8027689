/*
 * Binds the fragment_login_confirm layout: inflate inflates it and passes the root to bind, which
 * finds six required children and stores them, with the root, in final fields. A missing child
 * stops binding with a NullPointerException naming the first absent id. The ids are checked in
 * this order: avatar, status bar placeholder, title bar, title text, message text, confirm button.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentLoginConfirmBinding implements ViewBinding {
    /**
     * Filled from the view with id confirmAvatarImage.
     */
    public final ShapeableImageView avatarImage;
    public final TextView confirmButton;
    public final TextView messageText;
    public final ConstraintLayout rootView;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TextView titleText;
    /**
     * Filled from the view with id confirmTitleBar.
     */
    public final TitleBarLayout titleBar;

    /**
     * Three TextView parameters sit next to each other. Their order must match the call in bind,
     * or the title, message and button views get swapped without a compile error.
     */
    public FragmentLoginConfirmBinding(ConstraintLayout rootView, ShapeableImageView avatarImage, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar, TextView titleText, TextView messageText, TextView confirmButton) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentLoginConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Inflation itself never attaches, so
     * bind always gets the layout's own root rather than the parent.
     */
    public static FragmentLoginConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoginConfirmBinding bind(View rootView) {
        // As each lookup runs, id records which view is being sought, so the final throw reports
        // the first one that came back null.
        int id = R.id.confirmAvatarImage;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (shapeableImageView != null) {
            id = R.id.statusBarPlaceholder;
            StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceHolderView != null) {
                id = R.id.confirmTitleBar;
                TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
                if (titleBarLayout != null) {
                    id = R.id.titleText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = R.id.messageText;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            id = R.id.confirmButton;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView3 != null) {
                                // The root is cast to ConstraintLayout only after all six children
                                // are found, so a root of another type throws ClassCastException
                                // here.
                                return new FragmentLoginConfirmBinding((ConstraintLayout) rootView, shapeableImageView, statusBarPlaceHolderView, titleBarLayout, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
