/*
 * Binds the item_profile_maps_pin layout, whose root is a single ImageView with no child views to
 * look up; inflate builds the view, attaches it to the parent when asked, and hands it to bind,
 * which just wraps it.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemProfileMapsPinBinding implements ViewBinding {
    public final ImageView rootView;

    public ItemProfileMapsPinBinding(ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    public ImageView getRoot() {
        return this.rootView;
    }

    public static ItemProfileMapsPinBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemProfileMapsPinBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_profile_maps_pin, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemProfileMapsPinBinding bind(View view) {
        // No ID search is needed; the only check is that a view was passed, and the cast throws
        // ClassCastException if the root is not an ImageView.
        if (view != null) {
            return new ItemProfileMapsPinBinding((ImageView) view);
        }
        throw new NullPointerException("rootView");
    }
}
