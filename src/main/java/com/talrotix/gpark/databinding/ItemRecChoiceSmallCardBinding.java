/*
 * Binds item_rec_choice_small_card, a LinearLayout root holding a WrapRecyclerView and a
 * MetaTextView. bind finds the list first and the title second, and creates the binding only when
 * both are present; either inflate overload ends in that same bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.WrapRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemRecChoiceSmallCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Its type is checked only through the cast in bind; lookup by ID alone cannot tell it apart
     * from another view class.
     */
    public final WrapRecyclerView recyclerView;
    public final MetaTextView titleText;
    public ItemRecChoiceSmallCardBinding(LinearLayout rootView, WrapRecyclerView wrapRecyclerView,
            MetaTextView metaTextView) {
        this.rootView = rootView;
        this.recyclerView = wrapRecyclerView;
        this.titleText = metaTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemRecChoiceSmallCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemRecChoiceSmallCardBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // The parent supplies LayoutParams without attaching; when z is true the root is added as
        // viewGroup's last child before binding.
        View inflate = layoutInflater.inflate(R.layout.item_rec_choice_small_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemRecChoiceSmallCardBinding bind(View view) {
        // The recycler view is searched first, so when both children are missing the message names
        // recyclerView.
        int i = R.id.recyclerView;
        WrapRecyclerView wrapRecyclerView = (WrapRecyclerView) ViewBindings.findChildViewById(view, i);
        if (wrapRecyclerView != null) {
            i = R.id.titleText;
            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
            if (metaTextView != null) {
                // The root is cast to LinearLayout only after both children are found; any other
                // root type throws ClassCastException.
                return new ItemRecChoiceSmallCardBinding((LinearLayout) view, wrapRecyclerView,
                        metaTextView);
            }
        }
        // i holds either R.id.recyclerView or R.id.titleText, whichever lookup failed, and
        // getResourceName turns it into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
