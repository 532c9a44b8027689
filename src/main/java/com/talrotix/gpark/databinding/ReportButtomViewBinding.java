/*
 * Binds the report_buttom_view layout: a ConstraintLayout root with one EditText under editTextId.
 * inflate always goes through bind, which returns a binding only when the EditText is found.
 * Otherwise bind throws a NullPointerException naming that id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ReportButtomViewBinding implements ViewBinding {
    public final EditText editText;
    public final ConstraintLayout root;

    public ReportButtomViewBinding(ConstraintLayout constraintLayout, EditText editText2) {
        this.root = constraintLayout;
        this.editText = editText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ReportButtomViewBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and attach false, the caller gets a root without parent layout params and
        // must add it to a hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    public static ReportButtomViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // viewGroup must be non-null when z is true because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.report_buttom_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ReportButtomViewBinding bind(View view) {
        EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.editTextId);
        if (editText2 != null) {
            // The root cast throws ClassCastException when the view is not a ConstraintLayout.
            return new ReportButtomViewBinding((ConstraintLayout) view, editText2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.editTextId)));
    }
}
