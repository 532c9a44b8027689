/*
 * Wraps the about-us layout in an object whose final fields hold its root ConstraintLayout and
 * eight child views, so callers reach them without repeated lookups. Either inflate overload
 * builds the view tree from the layout and hands the root to bind. bind looks up each required id
 * in a fixed order and returns a filled instance only when every lookup succeeds. At the first
 * miss it stops and throws a NullPointerException naming that id's resource.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentAboutUsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final MetaTextView titleText;

    @NonNull
    public final MetaTextView contentText;

    @NonNull
    public final MetaTextView descText;

    @NonNull
    public final MetaTextView versionText;

    @NonNull
    public final View divider;

    /**
     * Stores the views as given, with no checks. Only bind guarantees that each view was actually
     * found, so code that calls this directly must pass non-null views itself.
     */
    public FragmentAboutUsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull TitleBarLayout titleBar, @NonNull MetaTextView titleText,
            @NonNull MetaTextView contentText, @NonNull MetaTextView descText,
            @NonNull MetaTextView versionText, @NonNull View divider) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.contentText = contentText;
        this.descText = descText;
        this.versionText = versionText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no container to build layout params from. The
        // layout's root-level layout attributes are then not turned into params, and the returned
        // view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is wanted. The parent then only
        // supplies layout params, and the call returns the layout's own root rather than the
        // parent, which is what bind needs to receive.
        View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
        // attachToParent true needs a non-null parent; otherwise parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutUsBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the return and lands after this block, with id still holding the id
        // whose lookup just failed, so the message below can name it.
        missingId: {
            // Lookups run in this order and stop at the first miss. If secondImageId and dividerId
            // are both absent, only secondImageId is reported.
            id = R.id.firstImageId;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.secondImageId;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.aboutTitleBarId;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.aboutTitleTextId;
            MetaTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.contentTextId;
            MetaTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.descTextId;
            MetaTextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.versionTextId;
            MetaTextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.dividerId;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned non-null. The cast requires the
            // inflated root to be a ConstraintLayout and throws ClassCastException otherwise.
            return new FragmentAboutUsBinding((ConstraintLayout) rootView, firstImage, secondImage,
                    titleBar, titleText, contentText, descText, versionText, divider);
        }
        // Converts the failed int id into its full resource name, in package:type/entry form, so
        // the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
