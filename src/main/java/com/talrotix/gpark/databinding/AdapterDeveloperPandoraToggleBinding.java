package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

/**
 * Binding for adapter_developer_pandora_toggle: one row of the developer Pandora toggle list
 * (title, description, the value Pandora holds now, and the edit field for the developer value).
 */
public final class AdapterDeveloperPandoraToggleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView textTitle;
    public final TextView textDesc;
    public final TextView textCurrent;
    public final EditText editText;

    public AdapterDeveloperPandoraToggleBinding(ConstraintLayout rootView, TextView textTitle,
            TextView textDesc, TextView textCurrent, EditText editText) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.textDesc = textDesc;
        this.textCurrent = textCurrent;
        this.editText = editText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterDeveloperPandoraToggleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterDeveloperPandoraToggleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_developer_pandora_toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterDeveloperPandoraToggleBinding bind(View rootView) {
        int i = R.id.pandoraToggleTitle;
        TextView textTitle = ((TextView) ViewBindings.findChildViewById(rootView, i));
        if (textTitle != null) {
            i = R.id.pandoraToggleDesc;
            TextView textDesc = ((TextView) ViewBindings.findChildViewById(rootView, i));
            if (textDesc != null) {
                i = R.id.pandoraToggleCurrent;
                TextView textCurrent = ((TextView) ViewBindings.findChildViewById(rootView, i));
                if (textCurrent != null) {
                    i = R.id.pandoraToggleEditText;
                    EditText editText = ((EditText) ViewBindings.findChildViewById(rootView, i));
                    if (editText != null) {
                        return new AdapterDeveloperPandoraToggleBinding((ConstraintLayout) rootView, textTitle,
                                textDesc, textCurrent, editText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
