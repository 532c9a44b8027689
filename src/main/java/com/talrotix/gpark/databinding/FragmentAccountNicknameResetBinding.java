/*
 * Binds the fragment_account_nickname_reset layout to final fields for its form container,
 * nickname input, clear icon, title bar, hint text and confirm text. Both inflate overloads funnel
 * into bind, which can also be called on a root inflated elsewhere. bind checks the six required
 * children one after another and constructs the binding only if all are present. When one is
 * absent it throws a NullPointerException whose message names the first ID that was not found.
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

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentAccountNicknameResetBinding implements ViewBinding {
    public final ImageView clearIcon;
    public final TextView confirmText;
    public final MetaTextView hintText;
    /**
     * Filled from the view with ID nicknameFormLayout, so the field name and the layout ID differ;
     * search the layout for that ID when changing it.
     */
    public final ConstraintLayout formLayout;
    public final EditText nicknameInput;
    public final ConstraintLayout rootLayout;
    public final TitleBarLayout titleBar;

    public FragmentAccountNicknameResetBinding(ConstraintLayout rootLayout, ConstraintLayout formLayout, EditText nicknameInput, ImageView clearIcon, TitleBarLayout titleBar, MetaTextView hintText, TextView confirmText) {
        this.rootLayout = rootLayout;
        this.formLayout = formLayout;
        this.nicknameInput = nicknameInput;
        this.clearIcon = clearIcon;
        this.titleBar = titleBar;
        this.hintText = hintText;
        this.confirmText = confirmText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentAccountNicknameResetBinding inflate(LayoutInflater inflater) {
        // Inflates detached with no parent, so the root's layout_ attributes are dropped until
        // some container assigns params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FragmentAccountNicknameResetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating with false, which keeps the returned view the
        // new root; a null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.fragment_account_nickname_reset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAccountNicknameResetBinding bind(View rootView) {
        // Lookups run in this order and each depends on the previous succeeding; for example, if
        // clearIcon is absent, id is still R.id.clearIcon when control reaches the throw, and the
        // views already found are discarded.
        int id = R.id.nicknameFormLayout;
        ConstraintLayout formLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (formLayout != null) {
            id = R.id.nicknameInput;
            EditText nicknameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (nicknameInput != null) {
                id = R.id.clearIcon;
                ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (clearIcon != null) {
                    id = R.id.titleBar;
                    TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
                    if (titleBar != null) {
                        id = R.id.hintText;
                        MetaTextView hintText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                        if (hintText != null) {
                            id = R.id.confirmText;
                            TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (confirmText != null) {
                                // Reached only when all six lookups returned non-null views.
                                return new FragmentAccountNicknameResetBinding((ConstraintLayout) rootView, formLayout, nicknameInput, clearIcon, titleBar, hintText, confirmText);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown although nothing was dereferenced, so callers catching
        // missing-view errors must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
