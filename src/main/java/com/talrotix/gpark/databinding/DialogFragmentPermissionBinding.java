/*
 * Binds the dialog_fragment_permission layout, whose FrameLayout root is the only view it exposes.
 * bind looks up no children: it casts the root and stores it in both fields, so rootLayout and
 * contentLayout are the same object. The inflate overloads create the layout and hand its root to
 * bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class DialogFragmentPermissionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * bind passes one FrameLayout for both parameters.
     */
    public DialogFragmentPermissionBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2) {
        this.rootLayout = frameLayout;
        this.contentLayout = frameLayout2;
    }

    @NonNull
    public static DialogFragmentPermissionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * When z is true, viewGroup must be non-null; inflation never attaches, and addView does so
     * afterwards.
     */
    @NonNull
    public static DialogFragmentPermissionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_permission, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogFragmentPermissionBinding bind(@NonNull View view) {
        // No child lookup can fail here, so the only failure path is a null view, reported with
        // the message rootView. A root of another type throws ClassCastException at the cast.
        if (view != null) {
            // the root view also serves as the content layout
            FrameLayout frameLayout = (FrameLayout) view;
            return new DialogFragmentPermissionBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
