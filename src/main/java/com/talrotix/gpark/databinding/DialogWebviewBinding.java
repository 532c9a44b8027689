/*
 * Wraps the dialog_webview layout, whose only bound view is its ConstraintLayout root; there are
 * no child lookups, so bind only checks and casts the view it receives.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class DialogWebviewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public DialogWebviewBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static DialogWebviewBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView; a non-null view of
        // another type fails the cast with ClassCastException.
        if (view != null) {
            return new DialogWebviewBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static DialogWebviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogWebviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so bind gets the ConstraintLayout root rather than viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_webview, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
