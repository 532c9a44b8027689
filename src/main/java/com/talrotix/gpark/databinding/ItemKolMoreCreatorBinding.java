/*
 * Binds the item_kol_more_creator layout, a ConstraintLayout root holding an included user list
 * and one MetaTextView. bind finds the include's root view, binds it through
 * IncludeCommonUserListBinding.bind, then finds the text view, and throws a NullPointerException
 * naming the first missing id. Both inflate methods create the tree and end in bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemKolMoreCreatorBinding implements ViewBinding {
    public final MetaTextView metaTextView;
    public final ConstraintLayout root;
    /**
     * Holds a nested binding rather than a plain view, so the include's own children are reached
     * through this object.
     */
    public final IncludeCommonUserListBinding userList;

    public static ItemKolMoreCreatorBinding bind(View view) {
        int id = R.id.userList;
        View userList = ViewBindings.findChildViewById(view, id);
        if (userList != null) {
            // The include is bound as soon as its root is found, before moreCreatorText is looked
            // up.
            IncludeCommonUserListBinding userListBinding = IncludeCommonUserListBinding.bind(userList);
            id = R.id.moreCreatorText;
            // The id here is moreCreatorText, even though the field is named metaTextView.
            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
            if (metaTextView != null) {
                return new ItemKolMoreCreatorBinding((ConstraintLayout) view, userListBinding, metaTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemKolMoreCreatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ItemKolMoreCreatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_kol_more_creator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemKolMoreCreatorBinding(ConstraintLayout rootView, IncludeCommonUserListBinding userList, MetaTextView metaTextView) {
        this.root = rootView;
        this.userList = userList;
        this.metaTextView = metaTextView;
    }
}
