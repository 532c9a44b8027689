/*
 * Binds the adapter_system_message_item2 layout: seven required views under a ConstraintLayout
 * root, including two ShapeableImageViews, a LinearLayout container and a FolderTextView. inflate
 * loads the layout and passes the new view to bind. bind resolves each id in turn and calls the
 * constructor, which only stores the references.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.FolderTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterSystemMessageItem2Binding implements ViewBinding {
    public final ShapeableImageView avatar;
    public final FolderTextView contentText;
    public final LinearLayout container;
    public final TextView descText;
    /**
     * icon is a ShapeableImageView here, and bind casts the view with id iv_icon to that type.
     */
    public final ShapeableImageView icon;
    public final ConstraintLayout root;
    public final TextView timeText;
    public final TextView titleText;

    public AdapterSystemMessageItem2Binding(ConstraintLayout rootView, ShapeableImageView avatar, ShapeableImageView icon, LinearLayout container, TextView titleText, FolderTextView contentText, TextView timeText, TextView descText) {
        this.root = rootView;
        this.avatar = avatar;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.descText = descText;
    }

    /**
     * The first missing id ends the nested checks. Because id was reassigned just before that
     * lookup, the exception names that view; for example, a missing ll_container is reported even
     * though both images were found.
     */
    public static AdapterSystemMessageItem2Binding bind(View rootView) {
        int id = R.id.iv_avatar;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (shapeableImageView != null) {
            id = R.id.iv_icon;
            ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (shapeableImageView2 != null) {
                id = R.id.ll_container;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayout != null) {
                    id = R.id.tv_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = R.id.tv_content;
                        FolderTextView textView2 = (FolderTextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            id = R.id.tv_time;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView3 != null) {
                                id = R.id.tv_desc;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView4 != null) {
                                    // The arguments match the constructor parameters one to one,
                                    // with tv_time filling timeText and tv_desc filling descText.
                                    return new AdapterSystemMessageItem2Binding((ConstraintLayout) rootView, shapeableImageView, shapeableImageView2, linearLayout, textView, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view is reported and later ids are never checked, so several
        // missing views surface one run at a time.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AdapterSystemMessageItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static AdapterSystemMessageItem2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent cannot be null, since addView is called on it
        // directly.
        View viewInflate = inflater.inflate(R.layout.adapter_system_message_item2, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
