/*
 * Gives typed access to the views of the home header layout. inflate builds the view tree from its
 * layout resource and passes the root to bind. bind finds each required child by ID, in a fixed
 * order, before it builds the binding. If a child is not found, bind stops and throws a
 * NullPointerException that names that child's resource. The binding keeps final references taken
 * at bind time, so views swapped into the tree later are not reflected.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterHomeHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final MetaTextView metaText;

    public AdapterHomeHeaderBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
                                    @NonNull MetaTextView metaText) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.metaText = metaText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container until whoever
        // adds it to one supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; attaching, if asked for, is done by hand just
        // below. A non-null parent still lets the inflater build LayoutParams from the root's
        // layout attributes.
        View root = inflater.inflate(R.layout.adapter_home_header, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterHomeHeaderBinding bind(@NonNull View rootView) {

        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // that failed and the message below can name it.
        int id;
        missingId:
        {
            id = R.id.imageFirst;
            ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.imageSecond;
            ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.metaText;
            MetaTextView metaText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (metaText == null) {
                break missingId;
            }

            // The root is cast only after all three children are found. A root that is not a
            // ConstraintLayout therefore fails with ClassCastException rather than with the
            // missing-view message.
            return new AdapterHomeHeaderBinding((ConstraintLayout) rootView, imageFirst,
                    imageSecond, metaText);
        }
        // Reached only through a break. For example, if imageFirst is found but imageSecond is
        // not, id equals R.id.imageSecond here, and that resource's name is put in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
