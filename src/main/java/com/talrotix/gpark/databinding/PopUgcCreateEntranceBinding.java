/*
 * Binds the views of the pop_ugc_create_entrance layout: a ConstraintLayout root with two images
 * and a ShadowLayout. The inflate overloads inflate that layout and pass it to bind. bind finds
 * the three children in order and builds the binding only if all of them exist; otherwise it
 * throws with the first missing id. The constraintLayout field holds the root itself rather than a
 * child.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class PopUgcCreateEntranceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ShadowLayout shadowLayout;

    /**
     * bind passes the root twice, as rootView and as constraintLayout, so root and
     * constraintLayout are the same object.
     */
    public PopUgcCreateEntranceBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ShadowLayout shadowLayout) {
        this.root = rootView;
        this.constraintLayout = constraintLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.shadowLayout = shadowLayout;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopUgcCreateEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopUgcCreateEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so parent supplies layout parameters only. addView attaches the root
        // afterwards, and then parent must be non-null.
        View root = inflater.inflate(R.layout.pop_ugc_create_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopUgcCreateEntranceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child can be reported by name.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

        // The cast above runs before any child is checked, so a root that is not a
        // ConstraintLayout throws ClassCastException before any lookup happens.
        int id;
        // A failed lookup breaks here with id set. For example, if both images are found but
        // ugcEntranceShadow is not, the message names ugcEntranceShadow.
        missingId: {
            id = R.id.firstUgcEntranceImage;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.secondUgcEntranceImage;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.ugcEntranceShadow;
            ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            return new PopUgcCreateEntranceBinding((ConstraintLayout) rootView, constraintLayout,
                    imageView1, imageView2, shadowLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
