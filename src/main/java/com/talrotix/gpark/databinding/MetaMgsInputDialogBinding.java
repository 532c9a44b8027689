/*
 * Binds an input dialog layout: two buttons, an AppCompatEditText and the app's LoadingView under
 * a ConstraintLayout root. Both inflate overloads end in bind. bind looks up the four children in
 * order, stops at the first missing one with a NullPointerException naming its id, and otherwise
 * casts the root and builds the binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.LoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class MetaMgsInputDialogBinding implements ViewBinding {
    /**
     * Dialog root, returned by getRoot; bind's cast requires the layout root to be a
     * ConstraintLayout.
     */
    public final ConstraintLayout constraintLayout;
    /**
     * Holds inputButton1; button2 holds inputButton2.
     */
    public final Button button1;
    public final Button button2;
    /**
     * Must be an AppCompatEditText, not just any EditText, or the cast in bind fails.
     */
    public final AppCompatEditText editText;
    /**
     * Holds inputLoadingView, the app's LoadingView class.
     */
    public final LoadingView loadingView;

    public MetaMgsInputDialogBinding(ConstraintLayout constraintLayout2, Button button1, Button button2, AppCompatEditText editText, LoadingView loadingView2) {
        this.constraintLayout = constraintLayout2;
        this.button1 = button1;
        this.button2 = button2;
        this.editText = editText;
        this.loadingView = loadingView2;
    }

    /**
     * No parent is given, so the returned root is detached and has no layout params from a
     * container.
     */
    public static MetaMgsInputDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; the root is added to parent afterwards only when requested, so a
     * null parent is allowed only with false.
     */
    public static MetaMgsInputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meta_mgs_input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is the two buttons, the edit text, then the loading view. id always names
     * the current lookup, so the exception reports the first of these that is missing.
     */
    public static MetaMgsInputDialogBinding bind(View rootView) {
        int id = R.id.inputButton1;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.inputButton2;
            Button button2 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button2 != null) {
                id = R.id.inputEditText;
                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                if (appCompatEditText != null) {
                    id = R.id.inputLoadingView;
                    LoadingView loadingView2 = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                    if (loadingView2 != null) {
                        return new MetaMgsInputDialogBinding((ConstraintLayout) rootView, button, button2, appCompatEditText, loadingView2);
                    }
                }
            }
        }
        // For example, a layout without inputEditText passes both button checks and fails here
        // with inputEditText's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.constraintLayout;
    }
}
