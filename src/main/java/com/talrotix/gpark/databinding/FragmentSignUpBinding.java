/*
 * Binds the sign-up screen layout, which holds a name field and a password field with their
 * wrapper layouts, two icons, an avatar, a logo, several text views and four divider views.
 * inflate builds R.layout.fragment_sign_up and passes the root to bind. bind finds twenty-three
 * child views one after another, with each step nested inside the previous non-null check. The
 * first lookup that returns null ends the chain and the error path reports that view's ID. Only
 * when all succeed is the root cast to ConstraintLayout and every view handed to the constructor
 * in parameter order.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.talrotix.gpark.ui.view.AutoFillTextInputEditText;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentSignUpBinding implements ViewBinding {
    /**
     * The layout root itself, distinct from contentLayout, which is a child found by ID inside it.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    /**
     * nameInput and passwordInput share a type, as do their two TextInputLayout wrappers, so only
     * the IDs used in bind tell them apart.
     */
    public final AutoFillTextInputEditText nameInput;
    public final AutoFillTextInputEditText passwordInput;
    public final TextInputLayout nameInputLayout;
    public final TextInputLayout passwordInputLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ShapeableImageView avatarImage;
    /**
     * Seven fields are MetaTextView while hintText is a plain TextView. Each lookup's type is
     * inferred from the declared variable, so a view of the wrong class under an ID fails with
     * ClassCastException instead of a null result.
     */
    public final MetaTextView primaryText;
    public final ImageView logoImage;
    public final NestedScrollView scrollView;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;
    public final MetaTextView agreementText;
    public final MetaTextView privacyText;
    public final MetaTextView serviceText;
    public final TextView hintText;
    public final MetaTextView footerText;
    public final MetaTextView footerLinkText;
    /**
     * The four dividers are typed as plain View, so any widget carrying their IDs satisfies bind.
     */
    public final View bottomDivider;
    public final View fieldDivider;
    public final View nameDivider;
    public final View passwordDivider;

    /**
     * Takes the twenty-four views positionally. Because many parameters share a type, swapping two
     * arguments of the same type still compiles but wires fields to the wrong views.
     */
    public FragmentSignUpBinding(ConstraintLayout root, ConstraintLayout contentLayout,
            AutoFillTextInputEditText nameInput, AutoFillTextInputEditText passwordInput,
            TextInputLayout nameInputLayout, TextInputLayout passwordInputLayout,
            ImageView leftIcon, ImageView rightIcon, ShapeableImageView avatarImage,
            MetaTextView primaryText, ImageView logoImage, NestedScrollView scrollView,
            StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar,
            MetaTextView agreementText, MetaTextView privacyText, MetaTextView serviceText,
            TextView hintText, MetaTextView footerText, MetaTextView footerLinkText,
            View bottomDivider, View fieldDivider, View nameDivider, View passwordDivider) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.nameInputLayout = nameInputLayout;
        this.passwordInputLayout = passwordInputLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.avatarImage = avatarImage;
        this.primaryText = primaryText;
        this.logoImage = logoImage;
        this.scrollView = scrollView;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.agreementText = agreementText;
        this.privacyText = privacyText;
        this.serviceText = serviceText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.footerLinkText = footerLinkText;
        this.bottomDivider = bottomDivider;
        this.fieldDivider = fieldDivider;
        this.nameDivider = nameDivider;
        this.passwordDivider = passwordDivider;
    }

    public static FragmentSignUpBinding bind(View rootView) {
        // The content layout, name input, name layout, avatar and status bar use signUp-prefixed
        // IDs. The password fields and the remaining views use unprefixed IDs.
        int id = R.id.signUpContentLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.signUpNameInput;
            AutoFillTextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput != null) {
                // The password field has no signUp prefix and is found under the plain
                // passwordInput ID.
                id = R.id.passwordInput;
                AutoFillTextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
                if (passwordInput != null) {
                    id = R.id.signUpNameInputLayout;
                    TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
                    if (nameInputLayout != null) {
                        id = R.id.passwordInputLayout;
                        TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
                        if (passwordInputLayout != null) {
                            id = R.id.leftIcon;
                            // leftIcon and rightIcon are declared as ImageView, so any ImageView
                            // subclass under these IDs is accepted.
                            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
                            if (leftIcon != null) {
                                id = R.id.rightIcon;
                                ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
                                if (rightIcon != null) {
                                    id = R.id.signUpAvatarImage;
                                    // The avatar must be a ShapeableImageView; a plain ImageView
                                    // under this ID would fail the inferred cast.
                                    ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                                    if (avatarImage != null) {
                                        id = R.id.primaryText;
                                        MetaTextView primaryText = ViewBindings.findChildViewById(rootView, id);
                                        if (primaryText != null) {
                                            id = R.id.logoImage;
                                            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                                            if (logoImage != null) {
                                                id = R.id.scrollView;
                                                // Every lookup searches from rootView, not from the
                                                // scroll view or content layout, so a view is found
                                                // wherever it sits in the tree.
                                                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                if (scrollView != null) {
                                                    id = R.id.signUpStatusBar;
                                                    // The status bar placeholder uses the
                                                    // screen-specific signUpStatusBar ID, while the
                                                    // title bar below uses the plain titleBar ID.
                                                    StatusBarPlaceHolderView statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
                                                    if (statusBarPlaceholder != null) {
                                                        id = R.id.titleBar;
                                                        TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
                                                        if (titleBar != null) {
                                                            id = R.id.agreementText;
                                                            MetaTextView agreementText = ViewBindings.findChildViewById(rootView, id);
                                                            if (agreementText != null) {
                                                                id = R.id.privacyText;
                                                                MetaTextView privacyText = ViewBindings.findChildViewById(rootView, id);
                                                                if (privacyText != null) {
                                                                    id = R.id.serviceText;
                                                                    MetaTextView serviceText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (serviceText != null) {
                                                                        id = R.id.hintText;
                                                                        TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                                                        // hintText is required like every other view: if it
                                                                        // is absent, bind throws rather than leaving the
                                                                        // field null.
                                                                        if (hintText != null) {
                                                                            id = R.id.footerText;
                                                                            MetaTextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (footerText != null) {
                                                                                id = R.id.footerLinkText;
                                                                                MetaTextView footerLinkText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (footerLinkText != null) {
                                                                                    // The dividers come last, so if any text view is
                                                                                    // absent, none of the divider IDs are searched.
                                                                                    id = R.id.bottomDivider;
                                                                                    View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (bottomDivider != null) {
                                                                                        id = R.id.fieldDivider;
                                                                                        View fieldDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (fieldDivider != null) {
                                                                                            id = R.id.nameDivider;
                                                                                            View nameDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (nameDivider != null) {
                                                                                                id = R.id.passwordDivider;
                                                                                                View passwordDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (passwordDivider != null) {
                                                                                                    // Every argument was null-checked above. The
                                                                                                    // argument order must stay in step with the
                                                                                                    // constructor's parameter order, since same-typed
                                                                                                    // views would swap without a compile error.
                                                                                                    return new FragmentSignUpBinding((ConstraintLayout) rootView, contentLayout, nameInput, passwordInput, nameInputLayout, passwordInputLayout, leftIcon, rightIcon, avatarImage, primaryText, logoImage, scrollView, statusBarPlaceholder, titleBar, agreementText, privacyText, serviceText, hintText, footerText, footerLinkText, bottomDivider, fieldDivider, nameDivider, passwordDivider);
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
        }
        // For example, if the layout lacks the footer link, id equals R.id.footerLinkText, the
        // four dividers after it are never looked up, and the thrown message names footerLinkText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentSignUpBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call, the one bind cast and stored.
        return root;
    }

    public static FragmentSignUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root rather than parent;
        // attaching, when asked for, is done by hand below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
