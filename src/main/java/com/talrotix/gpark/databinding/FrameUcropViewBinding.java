/*
 * Binds a crop view layout that is inflated straight into a given parent. inflate adds the
 * layout's views to the parent and then binds the parent itself, so rootView and getRoot return
 * that parent rather than a view of the layout. bind finds the GestureCropImageView and then the
 * OverlayView, and throws a NullPointerException naming the first one missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotix.gpark.ui.view.ucrop.GestureCropImageView;
import com.talrotix.gpark.ui.view.ucrop.OverlayView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FrameUcropViewBinding implements ViewBinding {
    public final GestureCropImageView cropImageView;
    public final View rootView;
    public final OverlayView overlayView;

    public FrameUcropViewBinding(View rootView, GestureCropImageView cropImageView, OverlayView overlayView) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
        this.overlayView = overlayView;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * parent must be non-null, as there is no detached form. inflate with a parent attaches by
     * default, and bind(parent) then searches all of the parent's children in order. An earlier
     * child holding either id would therefore be found first.
     */
    public static FrameUcropViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.frame_ucrop_view, parent);
        return bind(parent);
    }

    /**
     * Unlike the other bindings here, rootView is kept as a plain View with no cast.
     */
    public static FrameUcropViewBinding bind(View rootView) {
        int i;
        int viewId = R.id.cropImageView;
        GestureCropImageView cropImageView = (GestureCropImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (cropImageView != null) {
            int viewId2 = R.id.overlayView;
            OverlayView overlayView = (OverlayView) ViewBindings.findChildViewById(rootView, viewId2);
            if (overlayView != null) {
                return new FrameUcropViewBinding(rootView, cropImageView, overlayView);
            }
            i = viewId2;
        } else {
            i = viewId;
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
