/*
 * Binds the dialog_ai_bot_set layout, exposing only its ConstraintLayout root and resolving no
 * child views.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class DialogAiBotSetBinding implements ViewBinding {
    public final ConstraintLayout root;

    public DialogAiBotSetBinding(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static DialogAiBotSetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Follows the same inflate-then-bind flow: when z is true the root is added to viewGroup
     * before bind wraps it.
     */
    public static DialogAiBotSetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_ai_bot_set, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * With no child ids to check, bind only guards against a null view, throwing
     * NullPointerException with the message rootView. A non-null view that is not a
     * ConstraintLayout throws ClassCastException instead.
     */
    public static DialogAiBotSetBinding bind(View view) {
        if (view != null) {
            return new DialogAiBotSetBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
