/*
 * Binds the fragment_account_password_change layout to final fields for two password rows, each a
 * container and an input, plus a visibility icon, status bar placeholder, title bar and confirm
 * text. The inflate overloads end in bind, and bind also accepts a root inflated elsewhere. bind
 * resolves the eight required children in a fixed order and creates the binding only when every
 * lookup succeeds. Otherwise it throws with the resource name of the first ID it could not find,
 * so a layout change that removes or renames one of these IDs surfaces the first time the binding
 * is created.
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

public final class FragmentAccountPasswordChangeBinding implements ViewBinding {
    public final TextView confirmText;
    public final EditText newPasswordInput;
    public final ConstraintLayout newPasswordLayout;
    public final EditText oldPasswordInput;
    /**
     * Filled from the view with ID formLayout, not one named after the old password, so the field
     * name and the layout ID differ.
     */
    public final ConstraintLayout oldPasswordLayout;
    public final ConstraintLayout rootLayout;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;
    /**
     * A single ImageView is bound under visibilityIcon; the binding holds one such icon view.
     */
    public final ImageView visibilityIcon;

    /**
     * Parameter order differs from the field declaration order: root, the two row layouts, the two
     * inputs, icon, placeholder, title bar, confirm text. Several parameters share a type, so
     * swapping two still compiles and silently wires the wrong view.
     */
    public FragmentAccountPasswordChangeBinding(ConstraintLayout rootLayout, ConstraintLayout oldPasswordLayout, ConstraintLayout newPasswordLayout, EditText oldPasswordInput, EditText newPasswordInput, ImageView visibilityIcon, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar, TextView confirmText) {
        this.rootLayout = rootLayout;
        this.oldPasswordLayout = oldPasswordLayout;
        this.newPasswordLayout = newPasswordLayout;
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.visibilityIcon = visibilityIcon;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.confirmText = confirmText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentAccountPasswordChangeBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until it is
        // placed in a container.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragmentAccountPasswordChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView keeps the return value the new root
        // instead of parent; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_account_password_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAccountPasswordChangeBinding bind(View rootView) {
        // id always holds the ID being resolved; a null result skips every deeper block, so, for
        // example, a missing newPasswordInput leaves id at R.id.newPasswordInput for the message.
        int id = R.id.formLayout;
        ConstraintLayout oldPasswordLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (oldPasswordLayout != null) {
            id = R.id.newPasswordLayout;
            ConstraintLayout newPasswordLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordLayout != null) {
                id = R.id.oldPasswordInput;
                EditText oldPasswordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (oldPasswordInput != null) {
                    id = R.id.newPasswordInput;
                    EditText newPasswordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (newPasswordInput != null) {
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
                                        // The root cast fails with a ClassCastException if the
                                        // layout's top view is not a ConstraintLayout.
                                        return new FragmentAccountPasswordChangeBinding((ConstraintLayout) rootView, oldPasswordLayout, newPasswordLayout, oldPasswordInput, newPasswordInput, visibilityIcon, statusBarPlaceholder, titleBar, confirmText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resolved resource name of the first missing ID, not the numeric
        // value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
