/*
 * Binds the message panel layout: a ConstraintLayout root holding a RecyclerView message list, a
 * divider view and an MgsInputView. bind resolves the three children by ID and, if any is absent,
 * throws a NullPointerException naming that ID; the inflate overloads inflate the layout and hand
 * the result to bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.mgs.input.MgsInputView;

import com.talrotix.gpark.R;

public final class MetaMgsViewMessageAftertenBinding implements ViewBinding {
    public final ConstraintLayout containerLayout;
    public final View divider;
    public final MgsInputView messageInput;
    public final RecyclerView messageList;
    public final ConstraintLayout rootLayout;

    /**
     * The first two parameters receive the same root ConstraintLayout in bind, so rootLayout and
     * containerLayout alias one view.
     */
    public MetaMgsViewMessageAftertenBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, RecyclerView recyclerView, View view, MgsInputView mgsInputView) {
        this.rootLayout = constraintLayout;
        this.containerLayout = constraintLayout2;
        this.messageList = recyclerView;
        this.divider = view;
        this.messageInput = mgsInputView;
    }

    public static MetaMgsViewMessageAftertenBinding bind(View view) {
        // The root cast happens before any lookup, so a root of another type fails with
        // ClassCastException before the missing-child check runs.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.message_list;
        RecyclerView findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            i = R.id.divider;
            View findChildViewById2 = ViewBindings.findChildViewById(view, i);
            if (findChildViewById2 != null) {
                i = R.id.message_input;
                MgsInputView findChildViewById3 = ViewBindings.findChildViewById(view, i);
                if (findChildViewById3 != null) {
                    return new MetaMgsViewMessageAftertenBinding(constraintLayout, constraintLayout, findChildViewById, findChildViewById2, findChildViewById3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MetaMgsViewMessageAftertenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MetaMgsViewMessageAftertenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating against the parent with attachToRoot false lets the parent supply layout
        // params without attaching; the optional addView below then attaches, which requires a
        // non-null viewGroup when z is true.
        View inflate = layoutInflater.inflate(R.layout.meta_mgs_view_message_afterten, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
