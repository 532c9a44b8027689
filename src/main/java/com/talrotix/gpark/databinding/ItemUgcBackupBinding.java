/*
 * Binds item_ugc_backup, a ConstraintLayout root with four MetaTextViews for name, size, date and
 * status. The inflate overloads create the tree and pass it to bind, which looks the four texts up
 * by id in that order and throws NullPointerException naming the first one missing, so bind never
 * yields a binding with a null text field.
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

public final class ItemUgcBackupBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Filled from the backupNameText id.
     */
    public final MetaTextView nameText;

    public final MetaTextView sizeText;

    public final MetaTextView dateText;

    /**
     * Filled from the backupStatusText id, so renaming either that id or this field requires
     * changing bind.
     */
    public final MetaTextView statusText;

    public ItemUgcBackupBinding(ConstraintLayout rootView,
                                MetaTextView nameText,
                                MetaTextView sizeText,
                                MetaTextView dateText,
                                MetaTextView statusText) {
        this.root = rootView;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemUgcBackupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUgcBackupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets parent supply layout params; addView then attaches on
        // request and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.item_ugc_backup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUgcBackupBinding bind(View rootView) {
        // id always holds the resource currently searched for, so with every view present except
        // dateText, name and size succeed and the message reports the dateText id.
        int id;
        MetaTextView nameText;
        MetaTextView sizeText;
        MetaTextView dateText;
        MetaTextView statusText;
        id = R.id.backupNameText;
        nameText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        id = R.id.sizeText;
        sizeText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (sizeText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        id = R.id.dateText;
        dateText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        id = R.id.backupStatusText;
        statusText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout;
        // all four child casts have already run by this point.
        return new ItemUgcBackupBinding((ConstraintLayout) rootView, nameText, sizeText, dateText,
                statusText);
    }
}
