/*
 * Binds a ConstraintLayout-rooted layout holding an AppCompatEditText, a RecyclerView and a
 * TitleBarLayout to typed fields. inflate builds the tree from the layout id in MainResourceIds,
 * can add it to a parent, and calls bind, which looks each child up in order and calls the
 * constructor only when all three exist. A missing child raises a NullPointerException naming its
 * id, and getRoot returns the root bind was given.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentDeveloperEnvBinding implements ViewBinding {
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Filled from the view with id envTitleBarLayout, not titleBarLayout.
     */
    @NonNull
    public final TitleBarLayout titleBarLayout;

    public FragmentDeveloperEnvBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText editText, @NonNull RecyclerView recyclerView, @NonNull TitleBarLayout titleBarLayout) {
        this.rootLayout = rootView;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.titleBarLayout = titleBarLayout;
    }

    @NonNull
    public static FragmentDeveloperEnvBinding bind(@NonNull View rootView) {
        // Lookups run editText, recyclerView, envTitleBarLayout; if editText is found but
        // recyclerView is not, i equals R.id.recyclerView at the throw and the title bar is never
        // searched.
        int i = R.id.editText;
        AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, i);
        if (editText != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (recyclerView != null) {
                i = R.id.envTitleBarLayout;
                TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(rootView, i);
                if (titleBarLayout != null) {
                    // rootView is cast to ConstraintLayout only after all three lookups succeed,
                    // so a root of another type fails here with ClassCastException.
                    return new FragmentDeveloperEnvBinding((ConstraintLayout) rootView, editText, recyclerView, titleBarLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentDeveloperEnvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeveloperEnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root; attachToParent true with a null
        // parent fails with NullPointerException at parent.addView.
        View root = inflater.inflate(MainResourceIds.resourceIdFragmentDeveloperEnv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
