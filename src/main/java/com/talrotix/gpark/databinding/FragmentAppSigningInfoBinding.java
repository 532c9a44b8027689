/*
 * Holds direct references to the views of the app-signing-info fragment layout: four buttons, one
 * text input, three labels and a linear container, all under a ConstraintLayout root. Both inflate
 * overloads create the view tree and pass its root to bind. bind looks up each of the nine
 * children by id in a fixed order and builds the binding only when every lookup succeeds. If any
 * child is missing, it throws a NullPointerException that names the first id it could not find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppSigningInfoBinding implements ViewBinding {
    public final LinearLayoutCompat containerLayout;
    public final Button fourthButton;
    public final Button firstButton;
    public final EditText inputField;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final ConstraintLayout rootView;
    public final Button secondButton;
    public final Button thirdButton;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * order: root, first, second and third button, input, fourth button, container, then the three
     * labels. Four arguments share the Button type and three share TextView, so swapping two of
     * them still compiles but attaches the wrong views.
     */
    public FragmentAppSigningInfoBinding(ConstraintLayout rootView, Button firstButton, Button secondButton, Button thirdButton, EditText inputField, Button fourthButton, LinearLayoutCompat containerLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.inputField = inputField;
        this.fourthButton = fourthButton;
        this.containerLayout = containerLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override // viewbinding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAppSigningInfoBinding inflate(LayoutInflater inflater) {
        // A null parent gives the inflated root no layout params from a parent, and the root is
        // never attached to anything.
        return inflate(inflater, null, false);
    }

    public static FragmentAppSigningInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes attachToRoot as false, so the returned view is the layout's own
        // root and not the parent. When a parent is given, it is still used to build the root's
        // layout params.
        View root = inflater.inflate(R.layout.fragment_app_signing_info, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; otherwise this call throws
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAppSigningInfoBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null and control falls out
        // of the nesting, id still holds the failing id. For example, if the first two buttons
        // exist but thirdButton does not, id ends as R.id.thirdButton, and the remaining six
        // lookups never run.
        int id = R.id.firstButton;
        Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = R.id.secondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = R.id.thirdButton;
                Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (thirdButton != null) {
                    id = R.id.inputField;
                    EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (inputField != null) {
                        id = R.id.fourthButton;
                        Button fourthButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (fourthButton != null) {
                            id = R.id.containerLayout;
                            LinearLayoutCompat containerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                            if (containerLayout != null) {
                                id = R.id.firstLabel;
                                TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (firstLabel != null) {
                                    id = R.id.secondLabel;
                                    TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (secondLabel != null) {
                                        id = R.id.thirdLabel;
                                        TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (thirdLabel != null) {
                                            // This is reached only when all nine lookups returned
                                            // non-null. The cast assumes the given root is a
                                            // ConstraintLayout and throws ClassCastException
                                            // otherwise.
                                            return new FragmentAppSigningInfoBinding((ConstraintLayout) rootView, firstButton, secondButton, thirdButton, inputField, fourthButton, containerLayout, firstLabel, secondLabel, thirdLabel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so a missing third button
        // produces a message ending in ":id/thirdButton".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
