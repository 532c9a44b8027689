/*
 * Binds item_detail_room_list. bind finds five children of the ConstraintLayout root in a fixed
 * order: room icon, recycler view, a MetaTextView, a plain TextView and a divider view. It stores
 * them in final fields. The first absent id ends the chain and is named in the thrown
 * NullPointerException. A child of the wrong class fails at its cast.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemDetailRoomListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MetaTextView metaText;
    public final RecyclerView recyclerView;
    public final ImageView roomIcon;
    public final TextView textView;
    /**
     * Holds the view found under id list_divider; the field name differs from that id.
     */
    public final View view;

    /**
     * Parameters follow bind's lookup order, and the last one becomes the view field.
     */
    public ItemDetailRoomListBinding(ConstraintLayout constraintLayout, ImageView imageView, RecyclerView recyclerView, MetaTextView metaTextView, TextView textView, View view) {
        this.rootView = constraintLayout;
        this.roomIcon = imageView;
        this.recyclerView = recyclerView;
        this.metaText = metaTextView;
        this.textView = textView;
        this.view = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailRoomListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemDetailRoomListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_detail_room_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemDetailRoomListBinding bind(View view) {
        int i = R.id.roomIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // The recycler view is only located here; bind sets no adapter or layout manager on
            // it.
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.metaText;
                MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                if (metaTextView != null) {
                    i = R.id.textView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // The divider is found by list_divider, so the layout must keep that id
                        // for binding to succeed. Renaming the field alone has no effect on this
                        // lookup.
                        i = R.id.list_divider;
                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById != null) {
                            return new ItemDetailRoomListBinding((ConstraintLayout) view, imageView, recyclerView, metaTextView, textView, findChildViewById);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
