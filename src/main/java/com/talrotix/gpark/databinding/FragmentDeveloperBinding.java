/*
 * Binds a ConstraintLayout-rooted layout holding a FrameLayout, an AppCompatEditText and a
 * RecyclerView to typed fields. inflate builds the tree from the layout id in MainResourceIds, can
 * add it to a parent, and calls bind, which looks each child up in order and calls the constructor
 * only when all three exist. A missing child raises a NullPointerException naming its id, and
 * getRoot returns the root bind was given.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentDeveloperBinding implements ViewBinding {
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Set from the view with id developerRecyclerView, not recyclerView, so the field name does
     * not match the layout id it is bound from.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentDeveloperBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout, @NonNull AppCompatEditText editText, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.frameLayout = frameLayout;
        this.editText = editText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentDeveloperBinding bind(@NonNull View rootView) {
        // Lookups run frameLayout, editText, developerRecyclerView; with the first two found and
        // the third absent, i equals R.id.developerRecyclerView and the throw names that id.
        int i = R.id.frameLayout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (frameLayout != null) {
            i = R.id.editText;
            AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, i);
            if (editText != null) {
                i = R.id.developerRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                if (recyclerView != null) {
                    // Arguments follow the constructor's order of frameLayout then editText, which
                    // differs from the field declaration order.
                    return new FragmentDeveloperBinding((ConstraintLayout) rootView, frameLayout, editText, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root; attachToParent true with a
        // null parent fails with NullPointerException at parent.addView.
        View root = inflater.inflate(MainResourceIds.resourceIdFragmentDeveloper, parent, false);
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
