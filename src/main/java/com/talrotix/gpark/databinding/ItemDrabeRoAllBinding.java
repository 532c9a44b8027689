/*
 * Wraps an inflated item_drabe_ro_all view tree in one object with typed references to its
 * children, including a nested ItemDrabeRoBinding for the included review. Both inflate overloads
 * end in bind, and bind can also be called on a tree that is already inflated. bind resolves each
 * child by id and throws at the first one that is absent. The fields are final, so an instance
 * keeps pointing at the tree it was bound from.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDrabeRoAllBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Built by ItemDrabeRoBinding.bind on the child found under R.id.reviewBinding, so the
     * review's views are searched for inside that child only.
     */
    @NonNull
    public final ItemDrabeRoBinding reviewBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final View divider;

    public ItemDrabeRoAllBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull ItemDrabeRoBinding reviewBinding, @NonNull RecyclerView recyclerView,
            @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull View divider) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.reviewBinding = reviewBinding;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDrabeRoAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDrabeRoAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the inflater can build layout params
        // from it without adding the view. The add happens separately so that the item root, not
        // the parent, reaches bind. Passing attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.item_drabe_ro_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds this layout's own children and, through ItemDrabeRoBinding.bind, the children of
     * the included review. The root must be a ConstraintLayout.
     */
    @NonNull
    public static ItemDrabeRoAllBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException even when every child exists. It also makes contentLayout and the
            // rootView constructor argument the same object.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.reviewBinding;
            View reviewBinding = ViewBindings.findChildViewById(rootView, id);
            if (reviewBinding == null) {
                break missingId;
            }
            // A view missing inside the included review throws from ItemDrabeRoBinding.bind,
            // naming the nested id, before the lookups below run.
            ItemDrabeRoBinding binding_reviewBinding = ItemDrabeRoBinding.bind(reviewBinding);

            id = R.id.reviewAllRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.reviewAllTextOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.reviewAllTextTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.reviewAllDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ItemDrabeRoAllBinding((ConstraintLayout) rootView, contentLayout, binding_reviewBinding,
                    recyclerView, textOne, textTwo, divider);
        }
        // Reached only through a break, so id still holds the lookup that failed. If the recycler
        // view is absent, for example, the message ends with the resource name for
        // R.id.reviewAllRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
