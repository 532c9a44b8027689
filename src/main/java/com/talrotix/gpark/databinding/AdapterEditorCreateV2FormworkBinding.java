/*
 * Keeps final references to the four child views of one inflated layout: a meta text view, a text
 * view, a divider and a wrapping recycler view, under a constraint layout root. inflate creates
 * the layout and passes its root to bind. bind resolves each child in a fixed order and builds the
 * object only when all four are found, so no instance holds a null view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.WrapRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterEditorCreateV2FormworkBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final View divider;

    public final MetaTextView metaText;

    public final WrapRecyclerView recyclerView;

    public final TextView text;

    /**
     * Parameters follow the order meta text, text, divider, recycler view, not the field order, so
     * a direct caller must match this list.
     */
    public AdapterEditorCreateV2FormworkBinding(ConstraintLayout rootlayout, MetaTextView metatext,
            TextView text, View divider, WrapRecyclerView recyclerview) {
        this.rootLayout = rootlayout;
        this.divider = divider;
        this.metaText = metatext;
        this.recyclerView = recyclerview;
        this.text = text;
    }

    /**
     * id is updated before each lookup, so when one returns null the branches fall through with id
     * still naming that view; for example, with the text view absent the message reports
     * R.id.textId.
     */
    public static AdapterEditorCreateV2FormworkBinding bind(View rootView) {
        int id = R.id.metaTextId;
        MetaTextView metaText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (metaText != null) {
            id = R.id.textId;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                id = R.id.dividerId;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.recyclerViewId;
                    WrapRecyclerView recyclerView = (WrapRecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        return new AdapterEditorCreateV2FormworkBinding((ConstraintLayout) rootView, metaText, text, divider, recyclerView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AdapterEditorCreateV2FormworkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Because attachToRoot is false, the parent only supplies layout parameters during inflation;
     * addView attaches the root afterwards, so parent must be non-null when attachToParent is
     * true.
     */
    public static AdapterEditorCreateV2FormworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(MainResourceIds.resourceIdEditorCreateV2Formwork, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
