/*
 * Binds item_editor_home_data_list_item_aibot. bind finds five children under the ConstraintLayout
 * root, in this order: an avatar, a tags LinearLayout, a tags HorizontalScrollView, a name text
 * and a description text. It stores them in final fields, and it throws a NullPointerException
 * naming the first id that is missing. A child of a different class fails at its cast.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemEditorHomeDataListItemAibotBinding implements ViewBinding {
    public final ShapeableImageView avatar;
    /**
     * This view is looked up under id labelId, not under an id named after the field.
     */
    public final TextView descText;
    public final TextView nameText;
    public final ConstraintLayout rootView;
    /**
     * bind only finds this layout; it adds no tag views to it.
     */
    public final LinearLayout tagsLayout;
    public final HorizontalScrollView tagsScroll;

    /**
     * Arguments follow bind's lookup order, so descText comes last.
     */
    public ItemEditorHomeDataListItemAibotBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, LinearLayout linearLayout, HorizontalScrollView horizontalScrollView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.avatar = shapeableImageView;
        this.tagsLayout = linearLayout;
        this.tagsScroll = horizontalScrollView;
        this.nameText = textView;
        this.descText = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemEditorHomeDataListItemAibotBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemEditorHomeDataListItemAibotBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_editor_home_data_list_item_aibot, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemEditorHomeDataListItemAibotBinding bind(View view) {
        // i tracks the id being searched. If, for example, tagsScroll is missing, i is left at
        // R.id.tagsScroll, and that name appears in the exception.
        int i = R.id.avatar;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (shapeableImageView != null) {
            i = R.id.tagsLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.tagsScroll;
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, i);
                if (horizontalScrollView != null) {
                    i = R.id.nameText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // The description view is found by labelId, so the layout must keep a
                        // TextView under that id. If it does not, labelId is the name shown in the
                        // error.
                        i = R.id.labelId;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            return new ItemEditorHomeDataListItemAibotBinding((ConstraintLayout) view, shapeableImageView, linearLayout, horizontalScrollView, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
