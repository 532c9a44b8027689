/*
 * Wraps an image preview layout whose whole tree is a single PhotoView. There are no children to
 * look up, so binding is one null check and one cast. Both fields refer to that one PhotoView.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class AdapterImgPreBinding implements ViewBinding {
    @NonNull
    public final PhotoView rootView;

    /**
     * Holds the same instance as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final PhotoView photoView;

    public AdapterImgPreBinding(@NonNull PhotoView rootView, @NonNull PhotoView photoView) {
        this.rootView = rootView;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public PhotoView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterImgPreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterImgPreBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here. A given parent is only used to build
        // LayoutParams, and attaching happens below if requested.
        View root = inflater.inflate(R.layout.adapter_img_pre, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterImgPreBinding bind(@NonNull View rootView) {
        // Explicit check despite the annotation. A null root throws a NullPointerException whose
        // message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        PhotoView photoView = (PhotoView) rootView;

        return new AdapterImgPreBinding(photoView, photoView);
    }
}
