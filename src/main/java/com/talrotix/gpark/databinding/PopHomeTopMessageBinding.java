/*
 * Binds the views of the pop_home_top_message layout: a ConstraintLayout root with two images and
 * three text views. The inflate overloads inflate that layout and pass it to bind. bind looks up
 * the five children in order and builds the binding only if each is found; otherwise it throws
 * with the name of the first missing id. The constraintLayout field is not a separate child,
 * because bind fills it with the root itself.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class PopHomeTopMessageBinding implements ViewBinding {
    /**
     * bind sets this to the same object as root, not to a child view.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;

    /**
     * Argument order follows bind: the two images, then the root again as constraintLayout, then
     * the three texts.
     */
    public PopHomeTopMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.constraintLayout = constraintLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopHomeTopMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopHomeTopMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so parent provides layout parameters only. addView attaches it when
        // asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.pop_home_top_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopHomeTopMessageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child can be reported by name.
        int id;
        // A null lookup breaks out with id set to that child. For example, if both images are
        // found but firstHomeMessageText is not, the message names firstHomeMessageText.
        missingId: {
            id = R.id.firstHomeMessageImage;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.secondHomeMessageImage;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            // This cast comes after the image lookups, so a root of the wrong type throws
            // ClassCastException only once both images have been found. If an image is missing,
            // the NullPointerException comes first.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.firstHomeMessageText;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.secondHomeMessageText;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.thirdHomeMessageText;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            return new PopHomeTopMessageBinding((ConstraintLayout) rootView, imageView1, imageView2,
                    constraintLayout, textView1, textView2, textView3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
