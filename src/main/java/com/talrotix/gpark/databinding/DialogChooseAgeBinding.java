/*
 * Binds the dialog_choose_age layout: an Epoxy list, three MetaTextView texts and a plain divider
 * view under a ConstraintLayout root. bind looks up listView, chooseTextFirst, chooseTextSecond,
 * textLabel and dividerView in order and throws naming the first ID not found. inflate feeds the
 * new root into bind.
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

public final class DialogChooseAgeBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Bound from the ID listView, and textThird below from textLabel, so these field names do not
     * match their layout IDs.
     */
    public final EpoxyRecyclerView ageList;
    public final MetaTextView textFirst;
    public final MetaTextView textSecond;
    public final MetaTextView textThird;
    public final View dividerView;

    public DialogChooseAgeBinding(ConstraintLayout rootLayout, EpoxyRecyclerView ageList, MetaTextView textFirst, MetaTextView textSecond, MetaTextView textThird, View dividerView) {
        this.rootLayout = rootLayout;
        this.ageList = ageList;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.dividerView = dividerView;
    }

    /**
     * If listView and both chooseText views exist but textLabel is missing, id equals
     * R.id.textLabel when the chain falls through to the throw.
     */
    public static DialogChooseAgeBinding bind(View view) {
        int id = R.id.listView;
        EpoxyRecyclerView ageList = (EpoxyRecyclerView)ViewBindings.findChildViewById(view, id);
        if (ageList != null) {
            id = R.id.chooseTextFirst;
            MetaTextView textFirst = (MetaTextView)ViewBindings.findChildViewById(view, id);
            if (textFirst != null) {
                id = R.id.chooseTextSecond;
                MetaTextView textSecond = (MetaTextView)ViewBindings.findChildViewById(view, id);
                if (textSecond != null) {
                    id = R.id.textLabel;
                    MetaTextView textThird = (MetaTextView)ViewBindings.findChildViewById(view, id);
                    if (textThird != null) {
                        id = R.id.dividerView;
                        // No cast here: the divider is kept as a plain View, so any view type
                        // carrying the ID dividerView is accepted.
                        View dividerView = ViewBindings.findChildViewById(view, id);
                        if (dividerView != null) {
                            return new DialogChooseAgeBinding((ConstraintLayout)view, ageList, textFirst, textSecond, textThird, dividerView);
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogChooseAgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static DialogChooseAgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout root reaches bind; when attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_choose_age, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
