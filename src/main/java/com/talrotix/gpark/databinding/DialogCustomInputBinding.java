/*
 * Binds the dialog_custom_input layout, whose root is a LinearLayout, to typed fields for an edit
 * text, an inner LinearLayout and an icon. inflate produces the view tree, and bind looks up the
 * three children by ID, throwing with the ID of the first one missing. The root is stored twice,
 * as rootView and as llCustomInput.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogCustomInputBinding implements ViewBinding {
    public final AppCompatEditText etInput;

    public final ImageView ivIcon;

    public final LinearLayout llInput;

    /**
     * llCustomInput is not looked up by ID; it is the root itself. It and rootView always refer to
     * the same LinearLayout when built by bind.
     */
    public final LinearLayout llCustomInput;

    public final LinearLayout rootView;

    public DialogCustomInputBinding(LinearLayout rootView, AppCompatEditText etInput,
            LinearLayout llInput, ImageView ivIcon, LinearLayout llCustomInput) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivIcon = ivIcon;
        this.llInput = llInput;
        this.llCustomInput = llCustomInput;
    }

    public static DialogCustomInputBinding bind(View rootView) {
        int id;
        missing_id: {
            // Lookups run in the order inputText, customInputContent, customInputIcon. That order
            // decides which ID the exception names when more than one view is absent.
            id = R.id.inputText;
            AppCompatEditText etInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missing_id;
            }
            id = R.id.customInputContent;
            LinearLayout llInput = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInput == null) {
                break missing_id;
            }
            id = R.id.customInputIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missing_id;
            }
            // The root is cast rather than searched for because findChildViewById looks only below
            // rootView. A root that is not a LinearLayout throws ClassCastException here.
            LinearLayout llCustomInput = (LinearLayout) rootView;
            return new DialogCustomInputBinding((LinearLayout) rootView, etInput, llInput, ivIcon,
                    llCustomInput);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogCustomInputBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DialogCustomInputBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // With z true, the inflated root is appended to viewGroup, which must then be non-null.
        // bind runs on the root afterwards in both cases.
        View inflate = layoutInflater.inflate(R.layout.dialog_custom_input, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return DialogCustomInputBinding.bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
