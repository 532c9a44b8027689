/*
 * Wraps the dialog_basic_input layout as typed fields: a LinearLayout root holding a title and an
 * EditText inside a container. bind resolves inputText, inputContainer and titleLabel by ID in
 * that order and throws naming the first one absent. inflate builds the layout and routes its root
 * through bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

public final class DialogBasicInputBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final EditText inputText;
    /**
     * Filled from the view with ID inputContainer; titleText likewise comes from the ID
     * titleLabel.
     */
    public final LinearLayout contentLayout;
    public final TextView titleText;

    public DialogBasicInputBinding(LinearLayout rootLayout, EditText inputText, LinearLayout contentLayout, TextView titleText) {
        this.rootLayout = rootLayout;
        this.inputText = inputText;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    public static DialogBasicInputBinding bind(View view) {
        int id = R.id.inputText;
        EditText inputText = (EditText)ViewBindings.findChildViewById(view, id);
        if (inputText != null) {
            id = R.id.inputContainer;
            LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = R.id.titleLabel;
                TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    // The root passed to bind must be a LinearLayout, since it is cast here and
                    // returned by getRoot.
                    return new DialogBasicInputBinding((LinearLayout)view, inputText, contentLayout, titleText);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogBasicInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static DialogBasicInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the tree's own root, not parent, reaches bind. addView
        // then attaches it when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_basic_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
