/*
 * Binds the views of the mw_game_start_scene layout: a ConstraintLayout root holding an image, a
 * linear layout, a frame layout and a progress bar. Both inflate overloads end in bind, and bind
 * can also be given a view that was inflated elsewhere. bind looks up the four children in a fixed
 * order and builds the binding only if all of them are found. Otherwise it throws, naming the
 * first missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class MwGameStartSceneBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ProgressBar progressBar;

    public MwGameStartSceneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar) {
        this.root = rootView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MwGameStartSceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MwGameStartSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached even when attachToParent is true, so parent only supplies
        // layout parameters. addView attaches it afterwards, and in that case parent must be
        // non-null.
        View root = inflater.inflate(R.layout.mw_game_start_scene, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MwGameStartSceneBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child can be reported by name.
        int id;
        // Any null lookup breaks out of this block past the return, leaving id set to the missing
        // child. For example, if gameStartImage is found but gameStartLinearLayout is not, the
        // message names gameStartLinearLayout and the two later lookups never run.
        missingId: {
            id = R.id.gameStartImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.gameStartLinearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.gameStartFrameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.gameStartProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root view is not a ConstraintLayout.
            return new MwGameStartSceneBinding((ConstraintLayout) rootView, imageView, linearLayout,
                    frameLayout, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
