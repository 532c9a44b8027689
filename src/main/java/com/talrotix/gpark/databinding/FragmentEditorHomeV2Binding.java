/*
 * Gives typed access to the views of the fragment_editor_home_v2 layout. Its ConstraintLayout
 * root's tree contains a coordinator layout, an app bar layout, a collapsing toolbar layout, a
 * toolbar, a nested scroll view, two fragment containers, two frames, image views and a shadow
 * layout. inflate builds the tree and hands its top view to bind. bind performs twenty-one id
 * lookups in field order and either returns a holder of final fields or throws naming the first
 * view not found. The roleBtns lookup is kept as an IncludeRoleBtnsBinding built from the found
 * view rather than as the view itself.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lihang.ShadowLayout;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.VerticalCoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentEditorHomeV2Binding implements ViewBinding {

    /**
     * The view given to bind, cast rather than found by id; innerLayout and constraintLayout are
     * separate ConstraintLayout descendants.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Declared as VerticalCoordinatorLayout, so the layout must put this class or a subclass under
     * id coordinatorLayout for the cast in bind to pass.
     */
    @NonNull
    public final VerticalCoordinatorLayout coordinatorLayout;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout secondFrame;

    /**
     * A second container with its own id fragmentContainer2, distinct from fragmentContainer; both
     * are required for bind to succeed.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer2;

    /**
     * Required like any other child, so the layout must keep a view with this id even though a
     * Guideline only serves as a constraint anchor.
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
     * Holds the nested binding made by IncludeRoleBtnsBinding.bind from the view under id
     * roleBtns, not that view.
     */
    @NonNull
    public final IncludeRoleBtnsBinding roleBtns;

    @NonNull
    public final ImageView imageViewFour;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ShadowLayout shadowLayout;

    /**
     * The androidx.appcompat Toolbar; a framework android.widget.Toolbar under this id would fail
     * the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MetaTextView textView;

    /**
     * Typed as plain View and fetched without a cast, so any view class under id view satisfies
     * bind.
     */
    @NonNull
    public final View view;

    public FragmentEditorHomeV2Binding(@NonNull ConstraintLayout root,
                                       @NonNull VerticalCoordinatorLayout coordinatorLayout,
                                       @NonNull ConstraintLayout innerLayout,
                                       @NonNull FragmentContainerView fragmentContainer,
                                       @NonNull FrameLayout frameLayout, @NonNull FrameLayout secondFrame,
                                       @NonNull FragmentContainerView fragmentContainer2,
                                       @NonNull Guideline guideline, @NonNull ImageView imageViewOne,
                                       @NonNull ImageView imageViewTwo, @NonNull ImageView imageViewThree,
                                       @NonNull IncludeRoleBtnsBinding roleBtns,
                                       @NonNull ImageView imageViewFour, @NonNull LinearLayout linearLayout,
                                       @NonNull AppBarLayout appBarLayout,
                                       @NonNull CollapsingToolbarLayout collapsingToolbar,
                                       @NonNull ConstraintLayout constraintLayout,
                                       @NonNull NestedScrollView nestedScrollView,
                                       @NonNull ShadowLayout shadowLayout, @NonNull Toolbar toolbar,
                                       @NonNull MetaTextView textView, @NonNull View view) {
        this.root = root;
        this.coordinatorLayout = coordinatorLayout;
        this.innerLayout = innerLayout;
        this.fragmentContainer = fragmentContainer;
        this.frameLayout = frameLayout;
        this.secondFrame = secondFrame;
        this.fragmentContainer2 = fragmentContainer2;
        this.guideline = guideline;
        this.imageViewOne = imageViewOne;
        this.imageViewTwo = imageViewTwo;
        this.imageViewThree = imageViewThree;
        this.roleBtns = roleBtns;
        this.imageViewFour = imageViewFour;
        this.linearLayout = linearLayout;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.constraintLayout = constraintLayout;
        this.nestedScrollView = nestedScrollView;
        this.shadowLayout = shadowLayout;
        this.toolbar = toolbar;
        this.textView = textView;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEditorHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root comes back detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditorHomeV2Binding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only provides layout params; the attach by hand
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_editor_home_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditorHomeV2Binding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId:
        {
            // The first null lookup ends the block with id still set: if coordinatorLayout is
            // found but innerLayout is not, the message names innerLayout, and later views are
            // never searched.
            id = R.id.coordinatorLayout;
            // findChildViewById searches the descendants of rootView, not rootView itself; if
            // rootView is not a ViewGroup every lookup fails and coordinatorLayout is reported.
            VerticalCoordinatorLayout coordinatorLayout =
                    (VerticalCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.innerLayout;
            ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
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

            id = R.id.secondFrame;
            // frameLayout and secondFrame are both FrameLayouts and differ only by id, so swapping
            // the ids in the layout swaps the fields without any error.
            FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            id = R.id.fragmentContainer2;
            FragmentContainerView fragmentContainer2 =
                    (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer2 == null) {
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
            // This nested bind runs before imageViewFour and the later lookups, so any exception
            // it throws comes before a later missing-view error.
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

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar =
                    (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.shadowLayout;
            ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The cast expects the appcompat Toolbar or a subclass; any other type throws
            // ClassCastException instead of the missing-view error.
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.textView;
            MetaTextView textView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.view;
            // The last lookup; reaching the return below means all twenty-one were found.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly; root is cast, so the
            // view given to bind must itself be a ConstraintLayout.
            return new FragmentEditorHomeV2Binding((ConstraintLayout) rootView, coordinatorLayout, innerLayout,
                    fragmentContainer, frameLayout, secondFrame, fragmentContainer2, guideline, imageViewOne,
                    imageViewTwo, imageViewThree, binding_roleBtns, imageViewFour, linearLayout, appBarLayout,
                    collapsingToolbar, constraintLayout, nestedScrollView, shadowLayout, toolbar, textView,
                    view);
        }
        // getResourceName maps the kept int id to a readable name such as package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
