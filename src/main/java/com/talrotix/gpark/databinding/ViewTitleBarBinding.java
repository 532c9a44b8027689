/*
 * Binds the view_title_bar layout to typed fields. bind looks up five required children of a
 * ConstraintLayout root by id and returns a binding holding them, or throws if any is missing.
 * Both inflate overloads inflate the layout and then pass the new root through bind. Callers read
 * the public fields directly, and getRoot returns the root for placing in a hierarchy.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewTitleBarBinding implements ViewBinding {
    public final AppCompatImageButton backButton;
    public final View divider;
    public final ConstraintLayout rootView;
    /**
     * Holds the view with id titleBarTitle. textViewAction holds titleBarSubtitle and
     * textViewTitle holds titleBarAction, so field names and ids do not match one to one.
     */
    public final MetaTextView textView;
    public final TextView textViewAction;
    public final MetaTextView textViewTitle;

    public ViewTitleBarBinding(ConstraintLayout rootView, AppCompatImageButton backButton, MetaTextView textView, TextView textViewAction, MetaTextView textViewTitle, View divider) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.textView = textView;
        this.textViewAction = textViewAction;
        this.textViewTitle = textViewTitle;
        this.divider = divider;
    }

    /**
     * Checks children in a fixed order: back, title, subtitle, action, divider. It stops at the
     * first missing one. rootView must itself be a ConstraintLayout, or the cast on success throws
     * ClassCastException.
     */
    public static ViewTitleBarBinding bind(View rootView) {
        // id always holds the id currently being looked up, so after a failed check it names the
        // missing view.
        int id = R.id.titleBarBack;
        AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.titleBarTitle;
            MetaTextView textView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.titleBarSubtitle;
                TextView textViewAction = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textViewAction != null) {
                    id = R.id.titleBarAction;
                    MetaTextView textViewTitle = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                    if (textViewTitle != null) {
                        id = R.id.titleBarDivider;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            return new ViewTitleBarBinding((ConstraintLayout) rootView, backButton, textView, textViewAction, textViewTitle, divider);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if titleBarSubtitle is absent, id
        // still holds that id and the message ends with its resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the root gets no parent layout parameters and stays detached.
     */
    public static ViewTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater lets parent supply layout parameters without attaching. The
     * view is added by hand only when asked, so parent must be non-null when attachToParent is
     * true.
     */
    public static ViewTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
