/*
 * Binds item_style_room_create: a ConstraintLayout root that doubles as content, plus a cover
 * image, an icon, name and description texts and a divider. The inflate overloads build the tree
 * and call bind, which takes content from the root itself, then resolves five children by id in a
 * fixed order and throws NullPointerException naming the first absent one.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemStyleRoomCreateBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * When built by bind, the same object as root, since bind assigns it from rootView with no
     * lookup.
     */
    public final ConstraintLayout content;

    /**
     * Filled from the coverImage id; the field and id names differ.
     */
    public final ShapeableImageView cover;

    /**
     * Filled from the roomIcon id.
     */
    public final ImageView icon;

    public final MetaTextView nameText;

    public final MetaTextView descText;

    /**
     * Kept as a plain View, so the divider may be any view class in the layout.
     */
    public final View divider;

    public ItemStyleRoomCreateBinding(ConstraintLayout rootView,
                                      ConstraintLayout content,
                                      ShapeableImageView cover,
                                      ImageView icon,
                                      MetaTextView nameText,
                                      MetaTextView descText,
                                      View divider) {
        this.root = rootView;
        this.content = content;
        this.cover = cover;
        this.icon = icon;
        this.nameText = nameText;
        this.descText = descText;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemStyleRoomCreateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemStyleRoomCreateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only; attachment comes from addView and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_style_room_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemStyleRoomCreateBinding bind(View rootView) {
        // id always holds the resource of the current lookup, so the thrown message names the
        // missing view, for example roomIcon when the cover was found but the icon was not.
        int id;
        ConstraintLayout content;
        ShapeableImageView cover;
        ImageView icon;
        MetaTextView nameText;
        MetaTextView descText;
        View divider;
        // A root that is not a ConstraintLayout throws ClassCastException here, before any child
        // is searched.
        content = (ConstraintLayout) rootView;
        id = R.id.coverImage;
        cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (cover == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        id = R.id.roomIcon;
        icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        id = R.id.nameText;
        nameText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        id = R.id.descText;
        descText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (descText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        id = R.id.divider;
        // No cast is applied, so only the view's presence is checked, not its type.
        divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        return new ItemStyleRoomCreateBinding((ConstraintLayout) rootView, content, cover, icon,
                nameText, descText, divider);
    }
}
