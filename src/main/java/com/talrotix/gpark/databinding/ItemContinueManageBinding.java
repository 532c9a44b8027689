/*
 * Binds item_continue_manage. bind looks up an icon ImageView, then the title and subtitle
 * MetaTextViews, under the ConstraintLayout root. It stops at the first id it cannot find and
 * throws a NullPointerException naming that id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemContinueManageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final MetaTextView subtitleText;
    public final MetaTextView titleText;

    /**
     * The last three parameters follow bind's order: icon, title, subtitle. Swapping the two
     * MetaTextView arguments still compiles but swaps the fields.
     */
    public ItemContinueManageBinding(ConstraintLayout constraintLayout, ImageView imageView, MetaTextView metaTextView, MetaTextView metaTextView2) {
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.titleText = metaTextView;
        this.subtitleText = metaTextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent, the layout_ attributes of the root are not turned into layout params, so
     * use the three-argument form when a parent is known.
     */
    public static ItemContinueManageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemContinueManageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_continue_manage, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemContinueManageBinding bind(View view) {
        // Each failed lookup leaves i on the id just tried. For example, if icon is found but
        // titleText is not, i holds R.id.titleText and getResourceName reports that id.
        int i = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.titleText;
            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
            if (metaTextView != null) {
                i = R.id.subtitleText;
                MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                if (metaTextView2 != null) {
                    return new ItemContinueManageBinding((ConstraintLayout) view, imageView, metaTextView, metaTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
