/*
 * Holds the root ConstraintLayout of the fragment_acc_pwd_v7 layout and twelve of its child views.
 * These are an inner layout, a scroll view, a title bar, an image, two AutoFillTextInputEditText
 * inputs with two TextInputLayouts, and four texts. inflate produces the tree, and bind fills
 * every field by id lookup under the root. A missing view aborts bind with a NullPointerException
 * naming the first absent id. Field names do not match id names one-to-one: passwordInput is read
 * from firstInputId, accountInput from secondInputId, and hintText from textViewId.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.talrotix.gpark.ui.view.AutoFillTextInputEditText;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentAccPwdV7Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AutoFillTextInputEditText passwordInput;

    @NonNull
    public final AutoFillTextInputEditText accountInput;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextInputLayout accountLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final MetaTextView titleText;

    @NonNull
    public final MetaTextView subtitleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final MetaTextView submitText;

    /**
     * Parameter order must match both the field assignments and the argument list in bind. Two
     * adjacent pairs share a type: the two AutoFillTextInputEditText inputs and the two
     * TextInputLayouts. Swapping either pair still compiles but binds the wrong views.
     */
    public FragmentAccPwdV7Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AutoFillTextInputEditText passwordInput,
            @NonNull AutoFillTextInputEditText accountInput,
            @NonNull TextInputLayout passwordLayout, @NonNull TextInputLayout accountLayout,
            @NonNull ImageView logoImage, @NonNull NestedScrollView scrollView,
            @NonNull TitleBarLayout titleBar, @NonNull MetaTextView titleText,
            @NonNull MetaTextView subtitleText, @NonNull TextView hintText,
            @NonNull MetaTextView submitText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.passwordInput = passwordInput;
        this.accountInput = accountInput;
        this.passwordLayout = passwordLayout;
        this.accountLayout = accountLayout;
        this.logoImage = logoImage;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccPwdV7Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container: no layout params come from a parent, and the caller must
        // add the root to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccPwdV7Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only shapes the root's layout
        // params, and the result is the layout root, never the parent.
        View root = inflater.inflate(R.layout.fragment_acc_pwd_v7, parent, false);
        // Attaching happens by hand after inflation. It requires a non-null parent, or addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The whole inflated tree goes to bind, so a layout missing any required id fails here
        // rather than later when a field is used.
        return bind(root);
    }

    @NonNull
    public static FragmentAccPwdV7Binding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any break exits it with id set to the last id tried, and control falls
        // through to the exception after it.
        missingId: {
            id = R.id.contentLayoutId;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The view with firstInputId becomes passwordInput. Reordering the ids in the layout
            // therefore changes which field receives which input.
            id = R.id.firstInputId;
            AutoFillTextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            // secondInputId feeds accountInput, the reverse of the field order declared above.
            id = R.id.secondInputId;
            AutoFillTextInputEditText accountInput = ViewBindings.findChildViewById(rootView, id);
            if (accountInput == null) {
                break missingId;
            }

            // The layouts follow the same pairing: firstInputLayoutId goes to passwordLayout and
            // secondInputLayoutId to accountLayout.
            id = R.id.firstInputLayoutId;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.secondInputLayoutId;
            TextInputLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountLayout == null) {
                break missingId;
            }

            id = R.id.logoImageId;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.scrollViewId;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.titleBarId;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.titleTextId;
            MetaTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleTextId;
            MetaTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // textViewId is bound as a plain TextView, not a MetaTextView, so only the TextView
            // API is available through hintText.
            id = R.id.textViewId;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.actionTextId;
            MetaTextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            // All twelve lookups succeeded. The cast of rootView throws ClassCastException if the
            // layout's root tag is not a ConstraintLayout.
            return new FragmentAccPwdV7Binding((ConstraintLayout) rootView, contentLayout,
                    passwordInput, accountInput, passwordLayout, accountLayout, logoImage,
                    scrollView, titleBar, titleText, subtitleText, hintText, submitText);
        }
        // Builds the message from the resource name of the id that failed. With a missing
        // titleBarId, the message ends in that id's full package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
