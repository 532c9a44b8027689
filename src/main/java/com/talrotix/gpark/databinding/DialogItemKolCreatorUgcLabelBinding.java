/*
 * Binds the dialog_item_kol_creator_ugc_label layout, whose LinearLayout root holds an icon and a
 * label. It follows the same inflate-then-bind path as the other bindings, but bind looks up only
 * two ids. The root is cast once the icon is found and is then stored in two fields.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * DialogItemKolCreatorUgcLabelBinding 是创作者标签条目布局的视图绑定类。
 */
public final class DialogItemKolCreatorUgcLabelBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView iconImage;
    /**
     * Not a separate child: bind passes the root for both root and contentLayout, so when built
     * through bind the two fields refer to the same LinearLayout.
     */
    public final LinearLayout contentLayout;
    public final MetaTextView labelText;

    public DialogItemKolCreatorUgcLabelBinding(LinearLayout root, ImageView iconImage, LinearLayout contentLayout, MetaTextView labelText) {
        this.root = root;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    public static DialogItemKolCreatorUgcLabelBinding bind(View view) {
        int id = R.id.kolIconImage;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            // The cast sits between the two lookups, so a root of the wrong type throws
            // ClassCastException before a missing label could be reported.
            LinearLayout rootView = (LinearLayout) view;
            id = R.id.kolLabelText;
            MetaTextView labelText = ViewBindings.findChildViewById(view, id);
            if (labelText != null) {
                return new DialogItemKolCreatorUgcLabelBinding(rootView, iconImage, rootView, labelText);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogItemKolCreatorUgcLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DialogItemKolCreatorUgcLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false and the view is added by hand below, so attachToParent set to
        // true needs a non-null parent.
        View view = inflater.inflate(R.layout.dialog_item_kol_creator_ugc_label, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
