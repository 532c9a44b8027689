/*
 * Binds a small item_game_detail_operation tree, a LinearLayout root holding two MetaTextView
 * labels, into one object with typed references. The inflate overloads and direct callers all pass
 * through bind, which finds both labels by id or throws naming the first one absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrotix.gpark.R;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameDetailOperationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under R.id.operationText.
     */
    @NonNull
    public final MetaTextView textOne;

    /**
     * Found under R.id.infoText, an id that ItemGamedetailNoticeBinding also uses for its label.
     * The lookups are confined to each binding's own root, so the two never clash.
     */
    @NonNull
    public final MetaTextView textTwo;

    public ItemGameDetailOperationBinding(@NonNull LinearLayout rootView, @NonNull MetaTextView textOne,
            @NonNull MetaTextView textTwo) {
        this.rootView = rootView;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDetailOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDetailOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the root itself is bound; addView then attaches it when
        // asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_game_detail_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailOperationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // If both labels are absent, only R.id.operationText is reported, because the first
            // failed lookup ends the block.
            id = R.id.operationText;
            MetaTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.infoText;
            MetaTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // The cast runs only after both labels are found, so a root of another type throws
            // ClassCastException at this point.
            return new ItemGameDetailOperationBinding((LinearLayout) rootView, textOne, textTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
