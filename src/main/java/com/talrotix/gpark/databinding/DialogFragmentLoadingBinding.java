/*
 * Binds the dialog_fragment_loading layout, a RelativeLayout root with a required progress_bar and
 * loading_text beneath it. inflate creates the layout and passes its root to bind, which finds
 * both children, casts the root and builds the binding; a missing child makes bind throw.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogFragmentLoadingBinding implements ViewBinding {
    @NonNull
    public final MetaTextView loadingText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Takes the root first, then the progress bar and the text, which is the order bind uses.
     */
    public DialogFragmentLoadingBinding(@NonNull RelativeLayout relativeLayout, @NonNull ProgressBar progressBar2, @NonNull MetaTextView metaTextView) {
        this.rootLayout = relativeLayout;
        this.progressBar = progressBar2;
        this.loadingText = metaTextView;
    }

    @NonNull
    public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * When z is true, viewGroup must be non-null; the view is inflated unattached and added
     * afterwards.
     */
    @NonNull
    public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_loading, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * progress_bar is checked before loading_text, so if both are missing, the exception names
     * progress_bar.
     */
    @NonNull
    public static DialogFragmentLoadingBinding bind(@NonNull View view) {
        int i = R.id.progress_bar;
        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, i);
        if (progressBar2 != null) {
            i = R.id.loading_text;
            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
            if (metaTextView != null) {
                // Throws ClassCastException if the layout's root is not a RelativeLayout.
                return new DialogFragmentLoadingBinding((RelativeLayout) view, progressBar2, metaTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
