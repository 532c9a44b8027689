/*
 * Wraps the inflated search-result tab layout and exposes its six required child views as typed
 * fields. Both inflate methods build the view tree from
 * R.layout.fragment_search_result_mutable_tab and hand it to bind. bind looks up each child by ID
 * in a fixed order, casts the root to ConstraintLayout, and either returns a fully populated
 * binding or throws with the name of the first ID it could not find. Every field is final and set
 * once, so a binding describes one inflated tree for its whole life.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.MinWidthTabLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentSearchResultMutableTabBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind fills it by casting the view it was
     * given, so a layout whose root is not a ConstraintLayout fails there with ClassCastException.
     */
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final EpoxyRecyclerView recyclerView;
    public final MinWidthTabLayout tabLayout;
    public final View placeholderView;
    public final ViewPager2 viewPager;

    /**
     * Assigns the views as given, with no null checks. Only bind guarantees that every field is
     * non-null.
     */
    public FragmentSearchResultMutableTabBinding(ConstraintLayout root, ImageView imageView,
            LinearLayout linearLayout, EpoxyRecyclerView recyclerView,
            MinWidthTabLayout tabLayout, View placeholderView, ViewPager2 viewPager) {
        this.root = root;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.placeholderView = placeholderView;
        this.viewPager = viewPager;
    }

    public static FragmentSearchResultMutableTabBinding bind(View rootView) {
        // id always holds the ID being looked up, so a null result falls through to the error path
        // with that ID still set. For example, if imageView and linearLayout are found but
        // recyclerView is not, the message names recyclerView and tabLayout, placeholderView and
        // viewPager are never tried.
        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = R.id.recyclerView;
                EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.tabLayout;
                    // The lookup's result type is inferred from the declared variable, so a view
                    // of another class under this ID fails with ClassCastException rather than
                    // returning null.
                    MinWidthTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        id = R.id.placeholderView;
                        View placeholderView = ViewBindings.findChildViewById(rootView, id);
                        if (placeholderView != null) {
                            id = R.id.viewPager;
                            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                            if (viewPager != null) {
                                // Reached only when all six lookups returned non-null, so a
                                // binding built here never holds a null child.
                                return new FragmentSearchResultMutableTabBinding((ConstraintLayout) rootView, imageView, linearLayout, recyclerView, tabLayout, placeholderView, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for a
        // readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentSearchResultMutableTabBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentSearchResultMutableTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
        // returns parent instead of the layout root, and bind would then cast and search the wrong
        // view. parent is still passed so the root can take layout params from it.
        View root = inflater.inflate(R.layout.fragment_search_result_mutable_tab, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
