/*
 * Binds the dialog_game_count_down layout, whose one required child is the tv_count text view, and
 * wraps it together with the ConstraintLayout root.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogGameCountDownBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvCount;

    public DialogGameCountDownBinding(ConstraintLayout rootView, TextView tvCount) {
        this.rootView = rootView;
        this.tvCount = tvCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogGameCountDownBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogGameCountDownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself; the optional addView
        // attaches it afterwards and needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_game_count_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogGameCountDownBinding bind(View rootView) {
        int id = R.id.tv_count;
        TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
        // With a single lookup the check is flat; a null result means the layout lacks tv_count,
        // and the exception names that id.
        if (tvCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Throws ClassCastException if the inflated root is not a ConstraintLayout.
        return new DialogGameCountDownBinding((ConstraintLayout) rootView, tvCount);
    }
}
