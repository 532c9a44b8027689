/*
 * Binds item_share_platform, a FrameLayout root with one MetaTextView for the platform name,
 * through inflate overloads that create the views and then call bind. bind looks up platformName
 * by id and throws if it is absent, so it never returns a binding without that view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemSharePlatformBinding implements ViewBinding {

    public final FrameLayout root;

    public final MetaTextView platformName;

    public ItemSharePlatformBinding(FrameLayout rootView,
                                    MetaTextView platformName) {
        this.root = rootView;
        this.platformName = platformName;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ItemSharePlatformBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSharePlatformBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater, so parent serves only for
        // layout params; it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_share_platform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSharePlatformBinding bind(View rootView) {
        int id;
        MetaTextView platformName;
        id = R.id.platformName;
        platformName = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (platformName == null) {
            String msg = "Missing required view with ID: ";
            msg += rootView.getResources().getResourceName(id);
            throw new NullPointerException(msg);
        }
        // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ItemSharePlatformBinding((FrameLayout) rootView, platformName);
    }
}
