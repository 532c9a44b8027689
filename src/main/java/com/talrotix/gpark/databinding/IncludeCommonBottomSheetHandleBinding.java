/*
 * Connects the include_common_bottom_sheet_handle layout to its single handle ImageView and its
 * ConstraintLayout root. bind throws a NullPointerException naming bottomSheetHandle if that child
 * is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class IncludeCommonBottomSheetHandleBinding implements ViewBinding {
    public final ImageView handleImage;
    public final ConstraintLayout root;

    public IncludeCommonBottomSheetHandleBinding(ConstraintLayout root, ImageView handleImage) {
        this.root = root;
        this.handleImage = handleImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static IncludeCommonBottomSheetHandleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so bind gets the layout root rather than parent. parent must be
     * non-null when attachToParent is true.
     */
    public static IncludeCommonBottomSheetHandleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.include_common_bottom_sheet_handle, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static IncludeCommonBottomSheetHandleBinding bind(View view) {
        // There is only one lookup, so viewId never changes and a failure here always names
        // bottomSheetHandle.
        int viewId = R.id.bottomSheetHandle;
        ImageView handleImage = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (handleImage != null) {
            // The root is cast, so the layout's top element must be a ConstraintLayout.
            return new IncludeCommonBottomSheetHandleBinding((ConstraintLayout) view, handleImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
