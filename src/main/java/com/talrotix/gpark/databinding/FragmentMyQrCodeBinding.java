/*
 * Binds the fragment_my_qr_code layout and keeps its root and five required children in final
 * fields. inflate yields the root, and bind looks up the children in a fixed order. bind either
 * builds the binding or throws a NullPointerException carrying the resource name of the first
 * child that was not found.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentMyQrCodeBinding implements ViewBinding {
    /**
     * Filled from the view with id qrAvatarImage.
     */
    public final ShapeableImageView avatarImage;
    public final FrameLayout qrCodeContainer;
    public final ImageView qrCodeImage;
    public final ConstraintLayout rootView;
    public final TextView nameText;
    public final TextView tipText;

    /**
     * nameText and tipText are both TextView, so their argument order in bind decides which field
     * gets which view. A swap still compiles.
     */
    public FragmentMyQrCodeBinding(ConstraintLayout rootView, FrameLayout qrCodeContainer, ImageView qrCodeImage, ShapeableImageView avatarImage, TextView nameText, TextView tipText) {
        this.rootView = rootView;
        this.qrCodeContainer = qrCodeContainer;
        this.qrCodeImage = qrCodeImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.tipText = tipText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMyQrCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so bind receives the layout's root. When attachToParent is true
     * the root is added to parent by hand, and parent must then be non-null.
     */
    public static FragmentMyQrCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMyQrCodeBinding bind(View rootView) {
        // id is reassigned before each lookup, so the throw below reports whichever lookup failed
        // first. For example, it names qrCodeImage when the container exists but the image does
        // not.
        int id = R.id.qrCodeContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.qrCodeImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.qrAvatarImage;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                if (shapeableImageView != null) {
                    id = R.id.nameText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = R.id.tipText;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            return new FragmentMyQrCodeBinding((ConstraintLayout) rootView, frameLayout, imageView, shapeableImageView, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
