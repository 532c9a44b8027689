/*
 * Maps the item_search_result layout onto one holder: a ConstraintLayout root, an inner
 * ConstraintLayout content, an ImageView icon and four TextViews. The inflate overloads create the
 * tree and hand it to bind, which resolves six children by id in a fixed order and throws on the
 * first one it cannot find, so bind never returns a binding with a null child view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemSearchResultBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Resolved by the content id in bind rather than taken from the root, unlike
     * ItemShareBinding's container.
     */
    public final ConstraintLayout content;

    public final ImageView icon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    public final TextView statusText;

    public ItemSearchResultBinding(ConstraintLayout rootView,
                                   ConstraintLayout content,
                                   ImageView icon,
                                   TextView titleText,
                                   TextView subtitleText,
                                   TextView detailText,
                                   TextView statusText) {
        this.root = rootView;
        this.content = content;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusText = statusText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemSearchResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params at inflation time; attachment happens through addView,
        // and attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchResultBinding bind(View rootView) {
        // id holds the most recently looked-up resource, so each failure message reports the child
        // that was absent; for example, if icon is missing, content was already found and the
        // message names the icon id.
        int id;
        ConstraintLayout content;
        ImageView icon;
        TextView titleText;
        TextView subtitleText;
        TextView detailText;
        TextView statusText;
        // Lookups run in the order of the constructor's parameters, so the first missing view in
        // that order is the one reported.
        id = R.id.content;
        content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        id = R.id.icon;
        icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        // The field is titleText but the lookup id is resultTitleText, and a failure message
        // reports that id's name.
        id = R.id.resultTitleText;
        titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        id = R.id.subtitleText;
        subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        id = R.id.detailText;
        detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        id = R.id.statusText;
        statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        // The root cast runs only after every child lookup succeeded; a root that is not a
        // ConstraintLayout throws ClassCastException.
        return new ItemSearchResultBinding((ConstraintLayout) rootView, content, icon, titleText,
                subtitleText, detailText, statusText);
    }
}
