/*
 * Binds the fragment_account_information_reset layout to typed, final fields so a screen can reach
 * its text input, content layout, title bar, title and subtitle texts and confirm text without
 * repeated lookups. Callers either use one of the inflate overloads, which both end in bind, or
 * hand an already inflated root straight to bind. bind resolves the six required children by ID in
 * a fixed order and builds the instance only when every one is found. If any is absent it throws,
 * naming the first missing ID.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentAccountInformationResetBinding implements ViewBinding {
    public final TextView confirmText;
    public final EditText inputText;
    public final RelativeLayout contentLayout;
    /**
     * Holds the inflated root itself rather than a looked-up child; getRoot returns it, and it is
     * the view a fragment would hand back as its content.
     */
    public final ConstraintLayout rootLayout;
    public final TitleBarLayout titleBar;
    public final MetaTextView subtitleText;
    public final MetaTextView titleText;

    public FragmentAccountInformationResetBinding(ConstraintLayout rootLayout, EditText inputText, RelativeLayout contentLayout, TitleBarLayout titleBar, MetaTextView titleText, MetaTextView subtitleText, TextView confirmText) {
        this.rootLayout = rootLayout;
        this.inputText = inputText;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.confirmText = confirmText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentAccountInformationResetBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's own layout_ attributes are not applied.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragmentAccountInformationResetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false and attaches by hand below so that inflate returns the new root rather than
        // parent, while parent still supplies layout params; parent must be non-null whenever
        // attachToParent is true, or addView fails.
        View root = inflater.inflate(R.layout.fragment_account_information_reset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAccountInformationResetBinding bind(View rootView) {
        // id always holds the ID being resolved, so when a lookup returns null control falls out
        // of the nesting to the throw with id naming that first missing view.
        int id = R.id.inputText;
        EditText inputText = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (inputText != null) {
            id = R.id.contentLayout;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.titleBar;
                TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
                if (titleBar != null) {
                    id = R.id.titleText;
                    MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.subtitleText;
                        MetaTextView subtitleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = R.id.confirmText;
                            TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (confirmText != null) {
                                // The root is cast to ConstraintLayout, so a layout whose root is
                                // another type fails here with a ClassCastException instead of the
                                // missing-view error.
                                return new FragmentAccountInformationResetBinding((ConstraintLayout) rootView, inputText, contentLayout, titleBar, titleText, subtitleText, confirmText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
