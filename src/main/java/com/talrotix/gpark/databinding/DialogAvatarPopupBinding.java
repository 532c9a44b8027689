/*
 * Gives typed access to the two image views of the dialog_avatar_popup layout. inflate builds the
 * tree and passes its root to bind, which finds imageViewFirst and then imageViewSecond by ID and
 * throws naming the first one missing. The result keeps the root and both images for getRoot and
 * for callers.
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

public final class DialogAvatarPopupBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView imageViewFirst;
    public final ImageView imageViewSecond;

    public DialogAvatarPopupBinding(ConstraintLayout rootLayout, ImageView imageViewFirst, ImageView imageViewSecond) {
        this.rootLayout = rootLayout;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
    }

    /**
     * id tracks the lookup in progress, so on failure it holds the missing view's ID; for example,
     * it is R.id.imageViewSecond when only the first image is found.
     */
    public static DialogAvatarPopupBinding bind(View view) {
        int id = R.id.imageViewFirst;
        ImageView imageViewFirst = (ImageView)ViewBindings.findChildViewById(view, id);
        if (imageViewFirst != null) {
            id = R.id.imageViewSecond;
            ImageView imageViewSecond = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageViewSecond != null) {
                return new DialogAvatarPopupBinding((ConstraintLayout)view, imageViewFirst, imageViewSecond);
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogAvatarPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static DialogAvatarPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind gets the layout's own root. Attaching happens afterwards
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_avatar_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
