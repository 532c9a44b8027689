/*
 * Inflates the item_ai_bot_gender layout, or wraps a view that is already inflated, and keeps a
 * typed reference to its one ImageView child beside the ConstraintLayout root. Both inflate
 * overloads end in bind, so the child is looked up in one place, and bind fails at once when the
 * child is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemAiBotGenderBinding implements ViewBinding {

    public final ImageView imageView;

    public final ConstraintLayout rootView;

    public ItemAiBotGenderBinding(ConstraintLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemAiBotGenderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAiBotGenderBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the inflater build layout params
        // from the parent. Attaching happens afterwards only when asked, and a true flag with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.item_ai_bot_gender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAiBotGenderBinding bind(View rootView) {
        // A missing required child breaks out with its id and is reported below.
        int id;
        missingId:
        {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ItemAiBotGenderBinding((ConstraintLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
