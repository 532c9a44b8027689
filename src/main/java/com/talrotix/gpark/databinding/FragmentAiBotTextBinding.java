/*
 * Binds the fragment_ai_bot_text layout, a ConstraintLayout root holding a content layout, an
 * AppCompatEditText and a hint TextView. inflate builds the tree and hands it to bind. bind looks
 * up the three children by ID in order and constructs the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentAiBotTextBinding implements ViewBinding {
    public final TextView hintText;
    public final AppCompatEditText inputEdit;
    public final ConstraintLayout root;
    public final ConstraintLayout textContentLayout;

    public FragmentAiBotTextBinding(ConstraintLayout root, ConstraintLayout textContentLayout, AppCompatEditText inputEdit, TextView hintText) {
        this.root = root;
        this.textContentLayout = textContentLayout;
        this.inputEdit = inputEdit;
        this.hintText = hintText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentAiBotTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAiBotTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching uses parent only for layout parameters; addView below
        // attaches the view when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ai_bot_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAiBotTextBinding bind(View rootView) {
        // id is updated before each lookup so the throw at the end reports the view that was not
        // found; for example, a missing hint text leaves id equal to R.id.hintTextId.
        int id = R.id.textContentLayoutId;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout2 != null) {
            id = R.id.inputEditId;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (appCompatEditText != null) {
                id = R.id.hintTextId;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The cast assumes the layout's root is a ConstraintLayout.
                    return new FragmentAiBotTextBinding((ConstraintLayout) rootView, constraintLayout2, appCompatEditText, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
