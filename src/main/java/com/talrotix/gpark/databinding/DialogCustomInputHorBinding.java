/*
 * Binds the dialog_custom_input_hor layout, a LinearLayout root with an edit text and two icons,
 * to typed fields. bind finds the children by ID in a fixed order and throws, naming the first one
 * missing. inflate builds the layout and delegates to bind. The root also fills etInputContainer.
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

public final class DialogCustomInputHorBinding implements ViewBinding {
    /**
     * etInputContainer is the root view itself, not a looked-up child, so it is the same object as
     * rootView and the value of getRoot.
     */
    public final LinearLayout etInputContainer;

    public final AppCompatEditText etInputHor;

    public final ImageView ivHorInputLeftIcon;

    public final ImageView ivIcon;

    public final LinearLayout rootView;

    public DialogCustomInputHorBinding(LinearLayout rootView, AppCompatEditText etInputHor,
            ImageView ivHorInputLeftIcon, ImageView ivIcon, LinearLayout etInputContainer) {
        this.rootView = rootView;
        this.etInputContainer = etInputContainer;
        this.etInputHor = etInputHor;
        this.ivHorInputLeftIcon = ivHorInputLeftIcon;
        this.ivIcon = ivIcon;
    }

    public static DialogCustomInputHorBinding bind(View rootView) {
        int id;
        missing_id: {
            // inputText and customInputIcon are the same IDs that DialogCustomInputBinding uses,
            // so code keyed on those IDs finds matching views in either layout.
            id = R.id.inputText;
            AppCompatEditText etInputHor = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etInputHor == null) {
                break missing_id;
            }
            // ivHorInputLeftIcon comes from horInputLeftIcon and is checked second. If both it and
            // customInputIcon are missing, only horInputLeftIcon is reported.
            id = R.id.horInputLeftIcon;
            ImageView ivHorInputLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHorInputLeftIcon == null) {
                break missing_id;
            }
            id = R.id.customInputIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missing_id;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout, before any
            // binding is built.
            LinearLayout etInputContainer = (LinearLayout) rootView;
            return new DialogCustomInputHorBinding((LinearLayout) rootView, etInputHor,
                    ivHorInputLeftIcon, ivIcon, etInputContainer);
        }
        // id holds the ID of the lookup that returned null, and its resource name goes into the
        // exception.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogCustomInputHorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DialogCustomInputHorBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // The inflater never attaches; when z is true, addView does it, and viewGroup must then be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_custom_input_hor, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return DialogCustomInputHorBinding.bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
