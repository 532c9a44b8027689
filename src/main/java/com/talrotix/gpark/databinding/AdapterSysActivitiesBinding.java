/*
 * Binds the adapter_sys_activities layout: six required children under a ConstraintLayout root,
 * namely an avatar, an icon and four text views. Both inflate overloads load the layout and pass
 * the result to bind, which looks up each child by id and calls the constructor. Because of this,
 * every field of an instance built by bind is non-null.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterSysActivitiesBinding implements ViewBinding {
    public final ShapeableImageView avatar;
    public final TextView contentText;
    public final ImageView icon;
    public final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;

    public AdapterSysActivitiesBinding(ConstraintLayout rootView, ShapeableImageView avatar, ImageView icon, TextView titleText, TextView subtitleText, TextView timeText, TextView contentText) {
        this.root = rootView;
        this.avatar = avatar;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.contentText = contentText;
    }

    /**
     * Lookups run in a fixed order and stop at the first missing view. id is overwritten before
     * each lookup, so on failure it still names the view that was not found. For example, if
     * tv_content is absent, the chain stops after tv_activity_title and the exception reports
     * tv_content.
     */
    public static AdapterSysActivitiesBinding bind(View rootView) {
        int id = R.id.iv_avatar;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (shapeableImageView != null) {
            id = R.id.iv_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.tv_activity_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.tv_content;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        id = R.id.tv_time;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView3 != null) {
                            id = R.id.tv_desc;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView4 != null) {
                                // The argument order sets the fields: tv_activity_title goes into
                                // titleText, tv_content into subtitleText, tv_time into timeText
                                // and tv_desc into contentText.
                                return new AdapterSysActivitiesBinding((ConstraintLayout) rootView, shapeableImageView, imageView, textView, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AdapterSysActivitiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static AdapterSysActivitiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true the view is added to
        // parent by hand, so parent must then be non-null.
        View viewInflate = inflater.inflate(R.layout.adapter_sys_activities, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
