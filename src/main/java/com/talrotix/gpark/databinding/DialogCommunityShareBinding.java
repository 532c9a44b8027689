/*
 * Wraps the dialog_community_share layout as typed fields: an Epoxy list, a title MetaTextView and
 * two divider views under a ConstraintLayout root. bind resolves listView, textLabel, dividerView
 * and bottomDividerView in that order and throws naming the first missing ID. inflate builds the
 * tree and routes its root through bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;

public final class DialogCommunityShareBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final EpoxyRecyclerView itemList;
    public final MetaTextView titleText;
    /**
     * viewFirst comes from the ID dividerView and viewSecond from bottomDividerView. Both stay
     * plain View, so any view type with those IDs is accepted.
     */
    public final View viewFirst;
    public final View viewSecond;

    public DialogCommunityShareBinding(ConstraintLayout rootLayout, EpoxyRecyclerView itemList, MetaTextView titleText, View viewFirst, View viewSecond) {
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.titleText = titleText;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
    }

    /**
     * With only listView and textLabel present, the failed dividerView lookup leaves id at
     * R.id.dividerView, which the exception message then names.
     */
    public static DialogCommunityShareBinding bind(View view) {
        int id = R.id.listView;
        EpoxyRecyclerView itemList = (EpoxyRecyclerView)ViewBindings.findChildViewById(view, id);
        if (itemList != null) {
            id = R.id.textLabel;
            MetaTextView titleText = (MetaTextView)ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.dividerView;
                View viewFirst = ViewBindings.findChildViewById(view, id);
                if (viewFirst != null) {
                    id = R.id.bottomDividerView;
                    View viewSecond = ViewBindings.findChildViewById(view, id);
                    if (viewSecond != null) {
                        return new DialogCommunityShareBinding((ConstraintLayout)view, itemList, titleText, viewFirst, viewSecond);
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogCommunityShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static DialogCommunityShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Kept detached during inflation so bind receives the layout root. addView then attaches
        // it only when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_community_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
