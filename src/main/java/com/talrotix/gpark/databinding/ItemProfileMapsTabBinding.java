/*
 * Binds the item_profile_maps_tab layout, whose whole content is one MetaTextView acting as the
 * root, so the binding carries just that reference.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemProfileMapsTabBinding implements ViewBinding {
    public final MetaTextView rootView;

    public ItemProfileMapsTabBinding(MetaTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public MetaTextView getRoot() {
        return this.rootView;
    }

    public static ItemProfileMapsTabBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemProfileMapsTabBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // Inflated against the parent without attaching, so layout params can come from viewGroup;
        // the addView just after is the only place it gets attached.
        View inflate = layoutInflater.inflate(R.layout.item_profile_maps_tab, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemProfileMapsTabBinding bind(View view) {
        // A null view raises NullPointerException with the message rootView; a root that is not a
        // MetaTextView fails the cast instead.
        if (view != null) {
            return new ItemProfileMapsTabBinding((MetaTextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
