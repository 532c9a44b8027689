/*
 * Gives typed access to the views of the fragment_editor_home layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its top view to bind. bind performs
 * thirteen id lookups in field order and returns a holder of final fields, or throws naming the
 * first view not found. One lookup, roleBtns, is not stored as a view: the found view is bound
 * again through IncludeRoleBtnsBinding, and the holder keeps that nested binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.lihang.ShadowLayout;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentEditorHomeBinding implements ViewBinding {

    /**
     * Both root and innerLayout are ConstraintLayouts: root is the view given to bind, while
     * innerLayout, like constraintLayout below, is a separate descendant found by id.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Held and required like any other child, so the layout must keep a view with this id even
     * though a Guideline only serves as a constraint anchor.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imageViewOne;

    @NonNull
    public final ImageView imageViewTwo;

    @NonNull
    public final ImageView imageViewThree;

    /**
     * A nested binding built from the view found under id roleBtns, not that view itself.
     */
    @NonNull
    public final IncludeRoleBtnsBinding roleBtns;

    @NonNull
    public final ImageView imageViewFour;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final MetaTextView textView;

    public FragmentEditorHomeBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout innerLayout,
                                     @NonNull FragmentContainerView fragmentContainer,
                                     @NonNull FrameLayout frameLayout, @NonNull Guideline guideline,
                                     @NonNull ImageView imageViewOne, @NonNull ImageView imageViewTwo,
                                     @NonNull ImageView imageViewThree, @NonNull IncludeRoleBtnsBinding roleBtns,
                                     @NonNull ImageView imageViewFour, @NonNull LinearLayout linearLayout,
                                     @NonNull ConstraintLayout constraintLayout, @NonNull ShadowLayout shadowLayout,
                                     @NonNull MetaTextView textView) {
        this.root = root;
        this.innerLayout = innerLayout;
        this.fragmentContainer = fragmentContainer;
        this.frameLayout = frameLayout;
        this.guideline = guideline;
        this.imageViewOne = imageViewOne;
        this.imageViewTwo = imageViewTwo;
        this.imageViewThree = imageViewThree;
        this.roleBtns = roleBtns;
        this.imageViewFour = imageViewFour;
        this.linearLayout = linearLayout;
        this.constraintLayout = constraintLayout;
        this.shadowLayout = shadowLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEditorHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, leaving the returned root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditorHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only supplies layout params; the manual attach below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_editor_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditorHomeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId:
        {
            // The first null lookup ends the block with id still set: if innerLayout exists but
            // guideline does not, the message names guideline.
            id = R.id.innerLayout;
            // findChildViewById searches the descendants of rootView but not rootView itself; when
            // rootView is not a ViewGroup all lookups fail and innerLayout is reported.
            ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            // Each cast expects the layout to declare this type or a subclass under the id; any
            // other type throws ClassCastException instead of the missing-view error.
            FragmentContainerView fragmentContainer =
                    (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imageViewOne;
            ImageView imageViewOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewOne == null) {
                break missingId;
            }

            id = R.id.imageViewTwo;
            ImageView imageViewTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewTwo == null) {
                break missingId;
            }

            id = R.id.imageViewThree;
            ImageView imageViewThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewThree == null) {
                break missingId;
            }

            id = R.id.roleBtns;
            // Fetched as a plain View with no cast; only its presence is checked before it is
            // handed on.
            View roleBtns = ViewBindings.findChildViewById(rootView, id);
            if (roleBtns == null) {
                break missingId;
            }
            // The nested bind runs before imageViewFour and the later lookups, so any exception it
            // throws surfaces ahead of a later missing-view error.
            IncludeRoleBtnsBinding binding_roleBtns = IncludeRoleBtnsBinding.bind(roleBtns);

            id = R.id.imageViewFour;
            ImageView imageViewFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewFour == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.shadowLayout;
            ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R.id.textView;
            MetaTextView textView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Root is cast, not looked up, so the view given to bind must itself be a
            // ConstraintLayout.
            return new FragmentEditorHomeBinding((ConstraintLayout) rootView, innerLayout, fragmentContainer,
                    frameLayout, guideline, imageViewOne, imageViewTwo, imageViewThree, binding_roleBtns,
                    imageViewFour, linearLayout, constraintLayout, shadowLayout, textView);
        }
        // getResourceName maps the kept int id to a readable name such as package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
