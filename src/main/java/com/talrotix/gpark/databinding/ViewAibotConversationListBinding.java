/*
 * Gives typed access to a ConstraintLayout holding an EpoxyRecyclerView and a TextView label. Both
 * inflate overloads inflate the layout and call bind. bind finds the two views by their IDs and
 * either builds the holder or throws naming the first missing view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewAibotConversationListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Found by the ID conversationRecyclerView, not by an ID matching the field name.
     */
    public final EpoxyRecyclerView recyclerView;
    /**
     * Found by the ID conversationLabel.
     */
    public final TextView label;

    public ViewAibotConversationListBinding(ConstraintLayout rootView, EpoxyRecyclerView recyclerView, TextView label) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.label = label;
    }

    public static ViewAibotConversationListBinding bind(View rootView) {
        // Holds the missing ID on failure. The recycler view is checked first, so it is reported
        // when both views are absent.
        int i;
        // findChildViewById returns null when the root has no child with this ID. The cast to
        // EpoxyRecyclerView then assumes that view has that type.
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.conversationRecyclerView);
        if (epoxyRecyclerView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.conversationLabel);
            if (textView != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException
                // after both children were found.
                return new ViewAibotConversationListBinding((ConstraintLayout) rootView, epoxyRecyclerView, textView);
            }
            i = R.id.conversationLabel;
        } else {
            i = R.id.conversationRecyclerView;
        }
        // Resolves the ID into its full name, for example one ending in id/conversationLabel, so
        // the message shows the ID as written in the layout.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewAibotConversationListBinding inflate(LayoutInflater inflater) {
        // Returns a detached root with no parent.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewAibotConversationListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root that bind expects.
        // Attaching happens by hand, only on request, and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_aibot_conversation_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
