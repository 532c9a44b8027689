/*
 * Binds the item_choice_title_more layout, which holds a title MetaTextView and a more
 * MetaTextView under a ConstraintLayout root. Both inflate overloads funnel into bind, which finds
 * titleText, then moreText. It throws a NullPointerException with the resource name of the first
 * one missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemChoiceTitleMoreBinding implements ViewBinding {

    public final MetaTextView moreText;

    public final MetaTextView titleText;

    public final ConstraintLayout rootView;

    /**
     * Arguments arrive title first, then more. Both are MetaTextView, so swapping them compiles
     * but exchanges the views.
     */
    public ItemChoiceTitleMoreBinding(ConstraintLayout rootView,
                                      MetaTextView titleText,
                                      MetaTextView moreText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.moreText = moreText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemChoiceTitleMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChoiceTitleMoreBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated detached so the return value is the layout root and the parent only supplies
        // layout params; attaching is a separate addView, done only when asked.
        View root = inflater.inflate(R.layout.item_choice_title_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChoiceTitleMoreBinding bind(View rootView) {
        // A missing required child breaks out with its id and is reported below.
        int id;
        missingId:
        {
            id = R.id.titleText;
            MetaTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.moreText;
            MetaTextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            return new ItemChoiceTitleMoreBinding((ConstraintLayout) rootView, titleText, moreText);
        }
        // id holds the lookup that failed, for example R.id.moreText when the title was found and
        // the more view was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
