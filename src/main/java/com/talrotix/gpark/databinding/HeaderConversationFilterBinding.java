/*
 * Binds header_conversation_filter, exposing its one required label as filterText under a
 * ConstraintLayout root; bind throws if the label is absent, so every returned binding has both
 * fields set.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class HeaderConversationFilterBinding implements ViewBinding {
    public final TextView filterText;
    public final ConstraintLayout rootView;

    public HeaderConversationFilterBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.filterText = textView;
    }

    public static HeaderConversationFilterBinding bind(View view) {
        // The field is named filterText but the child it binds has the ID labelText, so a layout
        // that renames labelText makes bind throw unless this line changes with it.
        int i = R.id.labelText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            return new HeaderConversationFilterBinding((ConstraintLayout) view, textView);
        }
        // The message carries the resource name of labelText, the only ID that can be missing
        // here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HeaderConversationFilterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static HeaderConversationFilterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.header_conversation_filter, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
