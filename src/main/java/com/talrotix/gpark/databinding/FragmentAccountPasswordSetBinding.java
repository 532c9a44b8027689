/*
 * Binds the fragment_account_password_set layout to final fields for an outer form container, a
 * password row with its input and visibility icon, a status bar placeholder, a title bar and a
 * confirm text. The inflate overloads lead into bind, which can also be called directly on a root
 * built elsewhere. bind looks up the seven required children in order and returns a binding only
 * if all are present. The first missing one stops the chain and causes a NullPointerException
 * naming that ID.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentAccountPasswordSetBinding implements ViewBinding {
    public final TextView confirmText;
    /**
     * Separate from passwordLayout; the two come from the IDs formLayout and passwordLayout and
     * are both ConstraintLayouts.
     */
    public final ConstraintLayout formLayout;
    public final EditText passwordInput;
    public final ConstraintLayout passwordLayout;
    public final ConstraintLayout rootLayout;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;
    public final ImageView visibilityIcon;

    /**
     * The constructor takes views in layout order, not field declaration order; since three
     * parameters are ConstraintLayouts, swapping them compiles but binds the wrong containers.
     */
    public FragmentAccountPasswordSetBinding(ConstraintLayout rootLayout, ConstraintLayout formLayout, ConstraintLayout passwordLayout, EditText passwordInput, ImageView visibilityIcon, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar, TextView confirmText) {
        this.rootLayout = rootLayout;
        this.formLayout = formLayout;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.visibilityIcon = visibilityIcon;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.confirmText = confirmText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentAccountPasswordSetBinding inflate(LayoutInflater layoutInflater) {
        // Inflates detached; without a parent the root's layout_ attributes are ignored.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragmentAccountPasswordSetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching below makes inflate return the new root instead of
        // parent, with parent still used for layout params; a null parent with attachToParent true
        // makes addView fail.
        View root = inflater.inflate(R.layout.fragment_account_password_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAccountPasswordSetBinding bind(View rootView) {
        // Each step runs only if the previous view was found, and id keeps the current ID; e.g. a
        // missing statusBarPlaceholder leaves id at R.id.statusBarPlaceholder, after formLayout,
        // passwordLayout, passwordInput and visibilityIcon were found.
        int id = R.id.formLayout;
        ConstraintLayout formLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (formLayout != null) {
            id = R.id.passwordLayout;
            ConstraintLayout passwordLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout != null) {
                id = R.id.passwordInput;
                EditText passwordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (passwordInput != null) {
                    id = R.id.visibilityIcon;
                    ImageView visibilityIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (visibilityIcon != null) {
                        id = R.id.statusBarPlaceholder;
                        StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
                        if (statusBarPlaceholder != null) {
                            id = R.id.titleBar;
                            TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
                            if (titleBar != null) {
                                id = R.id.confirmText;
                                TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (confirmText != null) {
                                    // Reached only when all seven lookups succeeded; a root that
                                    // is not a ConstraintLayout throws ClassCastException here.
                                    return new FragmentAccountPasswordSetBinding((ConstraintLayout) rootView, formLayout, passwordLayout, passwordInput, visibilityIcon, statusBarPlaceholder, titleBar, confirmText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name of the first missing view
        // appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
