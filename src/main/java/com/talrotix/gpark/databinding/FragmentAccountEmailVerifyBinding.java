/*
 * Binds the fragment_account_email_verify layout to an object holding its root ConstraintLayout
 * and eight child views. These are an inner layout, two EditText inputs, a status-bar placeholder,
 * a title bar, two texts and a plain TextView. inflate creates the tree and bind fills the fields
 * by id lookup beneath the root. bind fails fast with a NullPointerException naming the first id
 * it cannot resolve. Here hintText comes from hintTextId as a MetaTextView, while the plain
 * TextView from textViewId is stored as timerText.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentAccountEmailVerifyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final StatusBarPlaceHolderView statusBarPlaceholder;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final MetaTextView hintText;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final MetaTextView actionText;

    /**
     * emailInput and codeInput are both EditText and adjacent. Their order must stay aligned with
     * bind, or the fields silently trade views.
     */
    public FragmentAccountEmailVerifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull EditText emailInput,
            @NonNull EditText codeInput, @NonNull StatusBarPlaceHolderView statusBarPlaceholder,
            @NonNull TitleBarLayout titleBar, @NonNull MetaTextView hintText,
            @NonNull TextView timerText, @NonNull MetaTextView actionText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emailInput = emailInput;
        this.codeInput = codeInput;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.hintText = hintText;
        this.timerText = timerText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root comes back detached, without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the result is the layout's root. The parent, when present,
        // contributes only layout params.
        View root = inflater.inflate(R.layout.fragment_account_email_verify, parent, false);
        // Needs a non-null parent; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountEmailVerifyBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block leaves id holding the failed lookup's id for the message
        // after it.
        missingId: {
            id = R.id.contentLayoutId;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.emailInputId;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.codeInputId;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.statusBarPlaceholderId;
            StatusBarPlaceHolderView statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceholder == null) {
                break missingId;
            }

            id = R.id.titleBarId;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // hintText is a MetaTextView bound from its own hintTextId, not from textViewId.
            id = R.id.hintTextId;
            MetaTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The plain TextView under textViewId is stored as timerText.
            id = R.id.textViewId;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            id = R.id.actionTextId;
            MetaTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Reached only once all eight views are found. rootView must be a ConstraintLayout, or
            // the cast throws ClassCastException.
            return new FragmentAccountEmailVerifyBinding((ConstraintLayout) rootView, contentLayout,
                    emailInput, codeInput, statusBarPlaceholder, titleBar, hintText, timerText,
                    actionText);
        }
        // Resolves the failed id to its resource name. A missing codeInputId, for example, yields
        // a message naming codeInputId.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
