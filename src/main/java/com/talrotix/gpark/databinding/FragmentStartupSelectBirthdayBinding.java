/*
 * Gives typed access to the inflated startup birthday-selection layout: its root ConstraintLayout
 * and seven child views the layout must contain. Both inflate overloads end in bind, which is the
 * one place children are resolved, so a caller that already holds the inflated view can call bind
 * directly. bind checks the children one at a time in a fixed order and stops at the first missing
 * one with a NullPointerException. A binding is therefore only constructed once every field has a
 * view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentStartupSelectBirthdayBinding implements ViewBinding {
    public final View divider;
    public final ShapeableImageView imageView;
    public final EpoxyRecyclerView recyclerView;
    public final ConstraintLayout root;
    public final MetaTextView textFourth;
    public final MetaTextView textSeventh;
    public final MetaTextView textThird;
    public final TitleBarLayout titleBar;

    /**
     * Parameters follow the lookup order used in bind rather than the field declaration order, so
     * positional callers must match this signature. It only stores the references and checks none
     * of them for null.
     */
    public FragmentStartupSelectBirthdayBinding(ConstraintLayout root, ShapeableImageView imageView, EpoxyRecyclerView recyclerView, TitleBarLayout titleBar, MetaTextView textThird, MetaTextView textFourth, MetaTextView textSeventh, View divider) {
        this.root = root;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textSeventh = textSeventh;
        this.divider = divider;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentStartupSelectBirthdayBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the layout's root are not turned into
        // LayoutParams, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    public static FragmentStartupSelectBirthdayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build fitting layout params for the
        // root. Attachment is done explicitly below, so bind sees the same inflated root either
        // way.
        View root = inflater.inflate(R.layout.fragment_startup_select_birthday, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; with a null parent this throws
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStartupSelectBirthdayBinding bind(View rootView) {
        // Order of checks is imageView, recyclerView, titleBar, textThird, textFourth,
        // textSeventh, divider. If imageView and divider are both absent, the exception names
        // imageView because the first failed check wins. Each cast throws ClassCastException when
        // the found view has another class.
        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (imageView != null) {
            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView != null) {
                TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, R.id.titleBar);
                if (titleBar != null) {
                    MetaTextView textThird = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.textThird);
                    if (textThird != null) {
                        MetaTextView textFourth = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.textFourth);
                        if (textFourth != null) {
                            MetaTextView textSeventh = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.textSeventh);
                            if (textSeventh != null) {
                                View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                                if (divider != null) {
                                    // The root is cast to ConstraintLayout only after all seven
                                    // children are found, so a wrong root type surfaces here as
                                    // ClassCastException.
                                    return new FragmentStartupSelectBirthdayBinding((ConstraintLayout) rootView, imageView, recyclerView, titleBar, textThird, textFourth, textSeventh, divider);
                                }
                                // getResourceName yields the full package:type/entry name, so the
                                // message points at the exact ID in the layout.
                                String missingId = rootView.getResources().getResourceName(R.id.divider);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                            String missingId2 = rootView.getResources().getResourceName(R.id.textSeventh);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
                        }
                        String missingId3 = rootView.getResources().getResourceName(R.id.textFourth);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
                    }
                    String missingId4 = rootView.getResources().getResourceName(R.id.textThird);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
                }
                String missingId5 = rootView.getResources().getResourceName(R.id.titleBar);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId5));
            }
            String missingId6 = rootView.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId6));
        }
        String missingId7 = rootView.getResources().getResourceName(R.id.imageView);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId7));
    }
}
