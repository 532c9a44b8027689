/*
 * Binds a friends list item: a ConstraintLayout root with two ImageViews and three MetaTextViews.
 * inflate produces the tree and passes it to bind. bind searches for five children in a fixed
 * order and stops at the first one it cannot find. It then throws a NullPointerException with that
 * child's resource name. The second text field is looked up under the ID textOne, not under an ID
 * matching its own name, so renaming or removing textOne in the layout affects this field.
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

public final class AdapterItemFriendsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final MetaTextView text1;

    /**
     * Filled from the view whose ID is textOne, as resolved in bind.
     */
    @NonNull
    public final MetaTextView text2;

    @NonNull
    public final MetaTextView text3;

    public AdapterItemFriendsBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView image1, @NonNull ImageView image2,
                                     @NonNull MetaTextView text1, @NonNull MetaTextView text2,
                                     @NonNull MetaTextView text3) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root is returned detached and without container
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemFriendsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies LayoutParams here; attachment is decided separately
        // below.
        View root = inflater.inflate(R.layout.adapter_item_friends, parent, false);
        // Calling this with attachToParent true and a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemFriendsBinding bind(@NonNull View rootView) {

        // Holds the ID of the lookup in progress, so the message after the block can name
        // whichever view stopped the sequence.
        int id;
        missingId:
        {
            id = R.id.image1;
            ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.text1;
            MetaTextView text1 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // The field text2 is resolved through R.id.textOne. If this lookup fails, the message
            // reports textOne.
            id = R.id.textOne;
            MetaTextView text2 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            MetaTextView text3 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            // The root cast happens only after all five children are found. A wrong root type
            // therefore surfaces as ClassCastException rather than as a missing ID.
            return new AdapterItemFriendsBinding((ConstraintLayout) rootView, image1, image2, text1,
                    text2, text3);
        }
        // For example, if image1, image2 and text1 exist but the textOne view does not, id is
        // R.id.textOne here, and the text3 lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
