/*
 * Binds the fragment_add_card_item layout to final fields for a card number input, card icon,
 * loading view, motion layout, Epoxy-backed recycler view and hint text. Both inflate overloads
 * end in bind, which can also be called on a root inflated elsewhere. bind resolves the six
 * required children in order and constructs the binding only when each is found. If a lookup fails
 * it throws a NullPointerException naming the first ID that could not be resolved.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.WrapEpoxyRecyclerView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentAddCardItemBinding implements ViewBinding {
    public final AppCompatEditText cardNumberInput;
    public final ImageView cardIcon;
    public final LoadingView loadingView;
    /**
     * MotionLayout extends ConstraintLayout, so it is found and cast by its own ID like any other
     * child.
     */
    public final MotionLayout motionLayout;
    public final WrapEpoxyRecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    /**
     * Filled from the view with ID cardHintText, so the field name and the layout ID differ.
     */
    public final MetaTextView hintText;

    public FragmentAddCardItemBinding(ConstraintLayout rootLayout, AppCompatEditText cardNumberInput, ImageView cardIcon, LoadingView loadingView, MotionLayout motionLayout, WrapEpoxyRecyclerView recyclerView, MetaTextView hintText) {
        this.rootLayout = rootLayout;
        this.cardNumberInput = cardNumberInput;
        this.cardIcon = cardIcon;
        this.loadingView = loadingView;
        this.motionLayout = motionLayout;
        this.recyclerView = recyclerView;
        this.hintText = hintText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentAddCardItemBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root's layout_ attributes are not applied.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragmentAddCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with false and attaches afterwards, so the return value is the new root
        // and not parent; attachToParent true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.fragment_add_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAddCardItemBinding bind(View rootView) {
        // id tracks the ID being resolved; for example a missing recyclerView leaves id at
        // R.id.recyclerView after four successful lookups, and that name ends up in the exception.
        int id = R.id.cardNumberInput;
        AppCompatEditText cardNumberInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
        if (cardNumberInput != null) {
            id = R.id.cardIcon;
            ImageView cardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cardIcon != null) {
                id = R.id.loadingView;
                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    id = R.id.motionLayout;
                    MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
                    if (motionLayout != null) {
                        id = R.id.recyclerView;
                        WrapEpoxyRecyclerView recyclerView = (WrapEpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.cardHintText;
                            MetaTextView hintText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                            if (hintText != null) {
                                // Reached only when all six lookups succeeded; the root cast
                                // requires the layout's top view to be a ConstraintLayout.
                                return new FragmentAddCardItemBinding((ConstraintLayout) rootView, cardNumberInput, cardIcon, loadingView, motionLayout, recyclerView, hintText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the readable package:type/name form of the first missing ID for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
