/*
 * Binds a linear layout root to its single required child, a meta text view exposed as emptyText.
 * inflate creates the layout and passes the root to bind, which checks for that child and throws
 * if it is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterEditorCreateV2MineEmptyBinding implements ViewBinding {
    public final MetaTextView emptyText;

    public final LinearLayout rootLayout;

    public AdapterEditorCreateV2MineEmptyBinding(LinearLayout rootlayout,
            MetaTextView emptytext) {
        this.rootLayout = rootlayout;
        this.emptyText = emptytext;
    }

    /**
     * Only one lookup is made, so a failure always reports R.id.metaText2Id, the id under which
     * emptyText is found.
     */
    public static AdapterEditorCreateV2MineEmptyBinding bind(View rootView) {
        int id = R.id.metaText2Id;
        MetaTextView emptyText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (emptyText != null) {
            return new AdapterEditorCreateV2MineEmptyBinding((LinearLayout) rootView, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AdapterEditorCreateV2MineEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The no-parent overload passes null and false here, so addView is never reached on a null
     * parent; a caller passing true must supply a parent.
     */
    public static AdapterEditorCreateV2MineEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(MainResourceIds.resourceIdEditorCreateV2MineEmpty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
