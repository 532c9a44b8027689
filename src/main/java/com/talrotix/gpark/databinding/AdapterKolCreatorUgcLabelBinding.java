/*
 * Binds a creator label item: a ConstraintLayout root containing a LinearLayout, a Space and a
 * MetaTextView. inflate builds the tree and hands it to bind. bind resolves the three children by
 * ID in order and stops at the first missing one, throwing a NullPointerException that names it.
 * Each field is looked up under an ID that differs from its field name, so errors report the
 * layout IDs.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterKolCreatorUgcLabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Resolved from the view with ID ugcLabelLayout.
     */
    @NonNull
    public final LinearLayout labelLayout;

    /**
     * Resolved from the view with ID labelSpace.
     */
    @NonNull
    public final Space space;

    /**
     * Resolved from the view with ID ugcLabelText.
     */
    @NonNull
    public final MetaTextView text;

    public AdapterKolCreatorUgcLabelBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull LinearLayout labelLayout, @NonNull Space space,
                                            @NonNull MetaTextView text) {
        this.rootView = rootView;
        this.labelLayout = labelLayout;
        this.space = space;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterKolCreatorUgcLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterKolCreatorUgcLabelBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. A non-null parent still yields LayoutParams for
        // the root.
        View root = inflater.inflate(R.layout.adapter_kol_creator_ugc_label, parent, false);
        // A true attachToParent needs a non-null parent, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterKolCreatorUgcLabelBinding bind(@NonNull View rootView) {

        // Keeps the ID of the lookup in progress so the message after the block can report it.
        int id;
        missingId:
        {
            // Checked first. If ugcLabelLayout is missing, it is the ID reported, even when
            // labelSpace or ugcLabelText are also absent.
            id = R.id.ugcLabelLayout;
            LinearLayout labelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (labelLayout == null) {
                break missingId;
            }

            id = R.id.labelSpace;
            Space space = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.ugcLabelText;
            MetaTextView text = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after all three children are found, so a
            // wrong root type fails with ClassCastException.
            return new AdapterKolCreatorUgcLabelBinding((ConstraintLayout) rootView, labelLayout,
                    space, text);
        }
        // Reached only by a break. For example, a missing labelSpace leaves id at R.id.labelSpace,
        // and the ugcLabelText lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
