/*
 * Binds the item_alphabet layout, a ConstraintLayout root holding one TextView, which is exposed
 * as letterText. inflate builds the tree and delegates to bind, which looks the TextView up and
 * throws a NullPointerException naming its id when it is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemAlphabetBinding implements ViewBinding {

    /**
     * Filled from the child with id R.id.messageText, not from an id named after the field.
     */
    public final TextView letterText;

    public final ConstraintLayout rootView;

    public ItemAlphabetBinding(ConstraintLayout rootView, TextView letterText) {
        this.rootView = rootView;
        this.letterText = letterText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemAlphabetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAlphabetBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root; with attachToParent true, a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.item_alphabet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAlphabetBinding bind(View rootView) {
        // A missing required child breaks out with its id and is reported below.
        int id;
        missingId:
        {
            id = R.id.messageText;
            TextView letterText = ViewBindings.findChildViewById(rootView, id);
            if (letterText == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new ItemAlphabetBinding((ConstraintLayout) rootView, letterText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
