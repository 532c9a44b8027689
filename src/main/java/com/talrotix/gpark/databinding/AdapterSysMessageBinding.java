/*
 * Binds the adapter_sys_message layout, collecting ten required views under a ConstraintLayout
 * root: an avatar, two images, two plain Views, four TextViews and a FolderTextView. Inflation
 * runs through inflate, which always calls bind. bind does the id lookups and passes the views to
 * the constructor, so an instance it builds never holds a null view. The fields are final and
 * public, so holders read them directly.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.FolderTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterSysMessageBinding implements ViewBinding {
    public final ShapeableImageView avatar;
    public final FolderTextView contentText;
    public final TextView descText;
    /**
     * divider and dot are typed only as View, so any view class declared with the ids v_divider or
     * v_dot is accepted.
     */
    public final View divider;
    public final View dot;
    public final ImageView icon;
    public final ImageView imageContent;
    public final ConstraintLayout root;
    public final TextView senderText;
    public final TextView timeText;
    public final TextView titleText;

    public AdapterSysMessageBinding(ConstraintLayout rootView, ShapeableImageView avatar, ImageView icon, ImageView imageContent, View divider, View dot, TextView titleText, FolderTextView contentText, TextView timeText, TextView senderText, TextView descText) {
        this.root = rootView;
        this.avatar = avatar;
        this.icon = icon;
        this.imageContent = imageContent;
        this.divider = divider;
        this.dot = dot;
        this.titleText = titleText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.senderText = senderText;
        this.descText = descText;
    }

    /**
     * Each lookup is guarded by the one before it, and the first null ends the chain and falls
     * through to the single throw below. id always holds the last id tried, so the message names
     * the first missing view. For example, a layout lacking v_dot reports v_dot, even though
     * iv_avatar, iv_icon, iv_image and v_divider were all found.
     */
    public static AdapterSysMessageBinding bind(View rootView) {
        int id = R.id.iv_avatar;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (shapeableImageView != null) {
            id = R.id.iv_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.iv_image;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView2 != null) {
                    id = R.id.v_divider;
                    View viewFindChildViewById = ViewBindings.findChildViewById(rootView, id);
                    if (viewFindChildViewById != null) {
                        id = R.id.v_dot;
                        View viewFindChildViewById2 = ViewBindings.findChildViewById(rootView, id);
                        if (viewFindChildViewById2 != null) {
                            id = R.id.tv_title;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                id = R.id.tv_content;
                                // The cast requires tv_content to be a FolderTextView in the
                                // layout; a plain TextView there throws ClassCastException.
                                FolderTextView textView2 = (FolderTextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView2 != null) {
                                    id = R.id.tv_text;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView3 != null) {
                                        id = R.id.tv_time;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView4 != null) {
                                            id = R.id.tv_desc;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textView5 != null) {
                                                // Position in this call sets the fields. tv_title
                                                // and tv_content fill titleText and contentText,
                                                // tv_text goes into timeText, tv_time into
                                                // senderText and tv_desc into descText.
                                                return new AdapterSysMessageBinding((ConstraintLayout) rootView, shapeableImageView, imageView, imageView2, viewFindChildViewById, viewFindChildViewById2, textView, textView2, textView3, textView4, textView5);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AdapterSysMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static AdapterSysMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards makes the return value
        // the inflated view itself rather than the parent. That view is what bind needs as its
        // root.
        View viewInflate = inflater.inflate(R.layout.adapter_sys_message, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
