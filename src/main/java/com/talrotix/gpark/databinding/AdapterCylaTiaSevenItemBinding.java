/*
 * Binds the adapter_cyla_tia_seven_item layout to one ImageView and two TextViews under a
 * ConstraintLayout root. inflate creates the tree and calls bind. bind checks the three ids in
 * order and throws NullPointerException naming the first absent one.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Binding for adapterCylaTiaSevenItem. It looks up viewIdImageFourth and the two Sign text ids,
 * the same ids the normal item binding uses.
 */
public final class AdapterCylaTiaSevenItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Filled from viewIdImageFourth, the only image this layout binds.
     */
    public final ImageView image;
    public final TextView textFirst;
    public final TextView textSecond;

    /**
     * Stores the given views without checking them; bind is what guarantees they are non-null.
     */
    public AdapterCylaTiaSevenItemBinding(ConstraintLayout rootView, ImageView image,
            TextView textFirst, TextView textSecond) {
        this.rootView = rootView;
        this.image = image;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterCylaTiaSevenItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterCylaTiaSevenItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the new root, not the parent, reaches bind; a true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.adapter_cyla_tia_seven_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterCylaTiaSevenItemBinding bind(View rootView) {
        // Checked in the order image, textFirst, textSecond; i keeps the id being looked up so the
        // throw can name it.
        int i = R.id.viewIdImageFourth;
        ImageView image = ((ImageView) ViewBindings.findChildViewById(rootView, i));
        if (image != null) {
            i = R.id.viewIdSignTextFirst;
            TextView textFirst = ((TextView) ViewBindings.findChildViewById(rootView, i));
            if (textFirst != null) {
                i = R.id.viewIdSignTextSecond;
                TextView textSecond = ((TextView) ViewBindings.findChildViewById(rootView, i));
                if (textSecond != null) {
                    // Reached only when all three lookups succeed; the cast requires a
                    // ConstraintLayout root, unlike the FrameLayout root of the normal item
                    // binding.
                    return new AdapterCylaTiaSevenItemBinding((ConstraintLayout) rootView, image, textFirst, textSecond);
                }
            }
        }
        // Example: if the image is found but viewIdSignTextFirst is missing, i equals
        // viewIdSignTextFirst and textSecond is never checked.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
