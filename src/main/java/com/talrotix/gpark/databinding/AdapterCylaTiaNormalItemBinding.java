/*
 * Binds the adapter_cyla_tia_normal_item layout. The inflate overloads create the tree and pass
 * its root to bind, which resolves three ImageViews and two TextViews by id. bind returns them
 * with the root in one holder. Lookups stop at the first missing view, and that view's resource
 * name goes into a NullPointerException. The field names differ from the ids, so bind is where to
 * see which id fills which field.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Binding for adapterCylaTiaNormalItem. Its root is a FrameLayout, not a ConstraintLayout.
 */
public final class AdapterCylaTiaNormalItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to FrameLayout, so any other root type throws
     * ClassCastException.
     */
    public final FrameLayout rootView;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final TextView textFirst;
    public final TextView textSecond;

    public AdapterCylaTiaNormalItemBinding(FrameLayout rootView, ImageView imageFirst,
            ImageView imageSecond, ImageView imageThird, TextView textFirst,
            TextView textSecond) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static AdapterCylaTiaNormalItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterCylaTiaNormalItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the new root rather than the parent; a true
        // attachToParent adds it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_cyla_tia_normal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterCylaTiaNormalItemBinding bind(View rootView) {
        // imageFirst is filled from viewIdImageSecond, imageSecond from viewIdSignImage and
        // imageThird from viewIdImageFourth.
        int i = R.id.viewIdImageSecond;
        ImageView imageFirst = ((ImageView) ViewBindings.findChildViewById(rootView, i));
        if (imageFirst != null) {
            i = R.id.viewIdSignImage;
            ImageView imageSecond = ((ImageView) ViewBindings.findChildViewById(rootView, i));
            if (imageSecond != null) {
                i = R.id.viewIdImageFourth;
                ImageView imageThird = ((ImageView) ViewBindings.findChildViewById(rootView, i));
                if (imageThird != null) {
                    // textFirst and textSecond come from viewIdSignTextFirst and
                    // viewIdSignTextSecond, checked after all three images.
                    i = R.id.viewIdSignTextFirst;
                    TextView textFirst = ((TextView) ViewBindings.findChildViewById(rootView, i));
                    if (textFirst != null) {
                        i = R.id.viewIdSignTextSecond;
                        TextView textSecond = ((TextView) ViewBindings.findChildViewById(rootView, i));
                        if (textSecond != null) {
                            return new AdapterCylaTiaNormalItemBinding((FrameLayout) rootView, imageFirst,
                                    imageSecond, imageThird, textFirst, textSecond);
                        }
                    }
                }
            }
        }
        // Example: if viewIdImageFourth is absent, i equals that id here, so the message names
        // viewIdImageFourth even though the field it fills is imageThird.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
