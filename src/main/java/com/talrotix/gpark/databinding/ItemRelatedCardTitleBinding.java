/*
 * Binds the item_related_card_title layout, whose root is itself a MetaTextView with no children
 * to look up. bind casts the root, and both fields end up holding that same view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemRelatedCardTitleBinding implements ViewBinding {

    public final MetaTextView subtitleText;

    public final MetaTextView rootView;

    public ItemRelatedCardTitleBinding(MetaTextView metaTextView, MetaTextView metaTextView2) {
        this.rootView = metaTextView;
        this.subtitleText = metaTextView2;
    }

    /**
     * A null view throws NullPointerException with the message "rootView". A non-null view that is
     * not a MetaTextView throws ClassCastException on the cast.
     */
    public static ItemRelatedCardTitleBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        MetaTextView metaTextView = (MetaTextView) view;
        // The same object is passed twice, so subtitleText and rootView always refer to one view,
        // and changing one changes what the other shows.
        return new ItemRelatedCardTitleBinding(metaTextView, metaTextView);
    }

    public static ItemRelatedCardTitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // viewbinding.ViewBinding
    public MetaTextView getRoot() {
        return this.rootView;
    }

    public static ItemRelatedCardTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the MetaTextView, not the parent.
        // Attaching happens below only when z is true.
        View inflatedView = layoutInflater.inflate(R.layout.item_related_card_title, viewGroup, false);
        if (z) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }
}
