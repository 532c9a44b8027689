/*
 * Binds a header row laid out in a ConstraintLayout that holds an icon, a title, a subtitle, a
 * see-all view and a divider. bind checks all five. The first three go through the constructor,
 * while seeAll and divider are set on the new object afterwards. An object made with the public
 * constructor alone therefore has both of these null until something assigns them.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemEditorHomeDataListItemTitleBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView title;
    public final MetaTextView subtitle;
    /**
     * seeAll and divider are not final because bind fills them in after construction; bind returns
     * only once both have been found.
     */
    public TextView seeAll;
    public View divider;

    public ItemEditorHomeDataListItemTitleBinding(ConstraintLayout root, ImageView icon, TextView title,
                                                  MetaTextView subtitle) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * The lookups run in a fixed order, icon, titleLabel, subtitle, seeAll and then divider, and
     * each is nested inside the success of the one before. id is reassigned before every lookup,
     * so the thrown message names the first view that is missing. For example, if seeAll is
     * absent, the binding object has already been built, but it is discarded and the exception
     * names seeAll.
     */
    public static ItemEditorHomeDataListItemTitleBinding bind(View rootView) {
        int id;
        id = R.id.icon;
        ImageView icon = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.titleLabel;
            TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.subtitle;
                MetaTextView subtitle = (MetaTextView)ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    ItemEditorHomeDataListItemTitleBinding binding = new ItemEditorHomeDataListItemTitleBinding((ConstraintLayout) rootView, icon, title, subtitle);
                    id = R.id.seeAll;
                    binding.seeAll = ViewBindings.findChildViewById(rootView, id);
                    if (binding.seeAll != null) {
                        id = R.id.divider;
                        binding.divider = ViewBindings.findChildViewById(rootView, id);
                        if (binding.divider != null) {
                            return binding;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemEditorHomeDataListItemTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEditorHomeDataListItemTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_editor_home_data_list_item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
