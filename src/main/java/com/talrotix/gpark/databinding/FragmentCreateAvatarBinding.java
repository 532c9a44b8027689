package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

/**
 * Binds fragment_create_avatar: a FrameLayout root holding the background, two sliding previews,
 * the back bar, the avatar grid and the confirm button.
 */
public final class FragmentCreateAvatarBinding implements ViewBinding {

    public final FrameLayout root;

    public final ImageView ivBackground;
    public final ImageView ivPreviewLeft;
    public final ImageView ivPreviewRight;
    public final TitleBarLayout ivBack;
    public final EpoxyRecyclerView rvAvatars;
    public final TextView btnConfirm;

    public FragmentCreateAvatarBinding(FrameLayout rootView, ImageView ivBackground, ImageView ivPreviewLeft, ImageView ivPreviewRight, TitleBarLayout ivBack, EpoxyRecyclerView rvAvatars, TextView btnConfirm) {
        this.root = rootView;
        this.ivBackground = ivBackground;
        this.ivPreviewLeft = ivPreviewLeft;
        this.ivPreviewRight = ivPreviewRight;
        this.ivBack = ivBack;
        this.rvAvatars = rvAvatars;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentCreateAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCreateAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_create_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** A missing view throws NullPointerException naming its resource. */
    public static FragmentCreateAvatarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.ivPreviewLeft;
            ImageView ivPreviewLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewLeft == null) {
                break missingId;
            }
            id = R.id.ivPreviewRight;
            ImageView ivPreviewRight = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewRight == null) {
                break missingId;
            }
            id = R.id.ivBack;
            TitleBarLayout ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.rvAvatars;
            EpoxyRecyclerView rvAvatars = ViewBindings.findChildViewById(rootView, id);
            if (rvAvatars == null) {
                break missingId;
            }
            id = R.id.btnConfirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            return new FragmentCreateAvatarBinding((FrameLayout) rootView, ivBackground, ivPreviewLeft, ivPreviewRight, ivBack, rvAvatars, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
