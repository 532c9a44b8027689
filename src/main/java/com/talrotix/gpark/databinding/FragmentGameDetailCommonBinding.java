/*
 * Binds the views of the fragment_game_detail_common layout to typed public fields, so callers
 * reach each child without searching the tree again. The inflate methods build the view tree from
 * that layout resource and pass its root to bind. bind looks up each required child by id, in a
 * fixed order, and stops at the first one it cannot find, throwing with that id's resource name.
 * When every lookup succeeds, bind passes the found views to the constructor, and the child under
 * the labelGroup id is wrapped in its own LayoutLabelGroupBinding. Every field is final and set
 * once in the constructor, so a binding stays tied to the one tree it was built from.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.talrotix.gpark.ui.view.DownloadProgressButton;
import com.talrotix.gpark.ui.view.ExpandableTextView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.RoundFrameLayout;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.VerticalCoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

public final class FragmentGameDetailCommonBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. It is the same view that was inflated or handed
     * to bind, cast to ConstraintLayout inside bind.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final DownloadProgressButton downloadButton;
    @NonNull
    public final RoundFrameLayout roundFrameLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final ImageView thirdImageView;
    @NonNull
    public final ImageView fourthImageView;
    @NonNull
    public final ImageView fifthImageView;
    @NonNull
    public final ImageView sixthImageView;
    /**
     * Holds a nested binding rather than a view: bind finds the child with the labelGroup id and
     * builds this object by calling LayoutLabelGroupBinding.bind on it.
     */
    @NonNull
    public final LayoutLabelGroupBinding labelGroup;
    @NonNull
    public final LottieAnimationView lottieAnimationView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final EpoxyRecyclerView firstRecyclerView;
    @NonNull
    public final EpoxyRecyclerView secondRecyclerView;
    @NonNull
    public final StatusBarPlaceHolderView statusBarPlaceHolder;
    @NonNull
    public final Space space;
    @NonNull
    public final TitleBarLayout titleBarLayout;
    @NonNull
    public final MetaTextView firstMetaTextView;
    @NonNull
    public final MetaTextView secondMetaTextView;
    @NonNull
    public final MetaTextView thirdMetaTextView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ExpandableTextView expandableTextView;
    @NonNull
    public final MetaTextView fourthMetaTextView;
    @NonNull
    public final MetaTextView fifthMetaTextView;
    @NonNull
    public final MetaTextView sixthMetaTextView;
    @NonNull
    public final MetaTextView seventhMetaTextView;
    @NonNull
    public final MetaTextView eighthMetaTextView;
    @NonNull
    public final MetaTextView ninthMetaTextView;
    @NonNull
    public final MetaTextView tenthMetaTextView;
    @NonNull
    public final MetaTextView eleventhMetaTextView;
    @NonNull
    public final MetaTextView twelfthMetaTextView;
    @NonNull
    public final MetaTextView thirteenthMetaTextView;
    @NonNull
    public final MetaTextView fourteenthMetaTextView;
    /**
     * The five plain View fields are typed only as View, so bind applies no cast to them and
     * accepts any view class under their ids.
     */
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;
    @NonNull
    public final View thirdView;
    @NonNull
    public final View fourthView;
    @NonNull
    public final View fifthView;
    @NonNull
    public final VerticalCoordinatorLayout verticalCoordinatorLayout;
    public FragmentGameDetailCommonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull DownloadProgressButton downloadButton,
            @NonNull RoundFrameLayout roundFrameLayout,
            @NonNull FrameLayout frameLayout,
            @NonNull ImageView firstImageView,
            @NonNull ImageView secondImageView,
            @NonNull ImageView thirdImageView,
            @NonNull ImageView fourthImageView,
            @NonNull ImageView fifthImageView,
            @NonNull ImageView sixthImageView,
            @NonNull LayoutLabelGroupBinding labelGroup,
            @NonNull LottieAnimationView lottieAnimationView,
            @NonNull LoadingView loadingView,
            @NonNull EpoxyRecyclerView firstRecyclerView,
            @NonNull EpoxyRecyclerView secondRecyclerView,
            @NonNull StatusBarPlaceHolderView statusBarPlaceHolder,
            @NonNull Space space,
            @NonNull TitleBarLayout titleBarLayout,
            @NonNull MetaTextView firstMetaTextView,
            @NonNull MetaTextView secondMetaTextView,
            @NonNull MetaTextView thirdMetaTextView,
            @NonNull TextView textView,
            @NonNull ExpandableTextView expandableTextView,
            @NonNull MetaTextView fourthMetaTextView,
            @NonNull MetaTextView fifthMetaTextView,
            @NonNull MetaTextView sixthMetaTextView,
            @NonNull MetaTextView seventhMetaTextView,
            @NonNull MetaTextView eighthMetaTextView,
            @NonNull MetaTextView ninthMetaTextView,
            @NonNull MetaTextView tenthMetaTextView,
            @NonNull MetaTextView eleventhMetaTextView,
            @NonNull MetaTextView twelfthMetaTextView,
            @NonNull MetaTextView thirteenthMetaTextView,
            @NonNull MetaTextView fourteenthMetaTextView,
            @NonNull View firstView,
            @NonNull View secondView,
            @NonNull View thirdView,
            @NonNull View fourthView,
            @NonNull View fifthView,
            @NonNull VerticalCoordinatorLayout verticalCoordinatorLayout) {
        // Each assignment stores the reference as passed, so a field and the live view in the tree
        // are the same object, and changes made through a field show on screen.
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.constraintLayout = constraintLayout;
        this.downloadButton = downloadButton;
        this.roundFrameLayout = roundFrameLayout;
        this.frameLayout = frameLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.fifthImageView = fifthImageView;
        this.sixthImageView = sixthImageView;
        this.labelGroup = labelGroup;
        this.lottieAnimationView = lottieAnimationView;
        this.loadingView = loadingView;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.space = space;
        this.titleBarLayout = titleBarLayout;
        this.firstMetaTextView = firstMetaTextView;
        this.secondMetaTextView = secondMetaTextView;
        this.thirdMetaTextView = thirdMetaTextView;
        this.textView = textView;
        this.expandableTextView = expandableTextView;
        this.fourthMetaTextView = fourthMetaTextView;
        this.fifthMetaTextView = fifthMetaTextView;
        this.sixthMetaTextView = sixthMetaTextView;
        this.seventhMetaTextView = seventhMetaTextView;
        this.eighthMetaTextView = eighthMetaTextView;
        this.ninthMetaTextView = ninthMetaTextView;
        this.tenthMetaTextView = tenthMetaTextView;
        this.eleventhMetaTextView = eleventhMetaTextView;
        this.twelfthMetaTextView = twelfthMetaTextView;
        this.thirteenthMetaTextView = thirteenthMetaTextView;
        this.fourteenthMetaTextView = fourteenthMetaTextView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.verticalCoordinatorLayout = verticalCoordinatorLayout;
    }

    /**
     * Required by ViewBinding. It returns the stored root, so the result is the same object every
     * time, whichever inflate or bind call created this binding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false. The root is therefore inflated
     * without a parent to produce its layout params and is not attached anywhere; the caller must
     * add it to a container itself.
     */
    @NonNull
    public static FragmentGameDetailCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added by calling
     * parent.addView and a null parent throws NullPointerException there. When attachToParent is
     * false, parent may still be given so that the inflater can build layout params for the root
     * without attaching it.
     */
    @NonNull
    public static FragmentGameDetailCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with attach set to true
        // LayoutInflater.inflate returns the parent instead of the layout's root. Attaching by
        // hand below keeps root as the inflated layout, which bind needs.
        View root = inflater.inflate(R.layout.fragment_game_detail_common, parent, false);
        if (attachToParent) {
            // Attachment happens before bind runs, so if a required child is missing, the root is
            // already in the parent when bind throws.
            parent.addView(root);
        }
        // The binding is built from the root just inflated, never from the parent, whether or not
        // it was attached.
        return bind(root);
    }

    /**
     * Each lookup searches below rootView with ViewBindings.findChildViewById, and the result is
     * cast to the field's type without a check. A view that has the right id but the wrong class
     * therefore throws ClassCastException rather than the missing-view error. Building a binding
     * is all or nothing: the method returns a complete binding or throws.
     */
    @NonNull
    public static FragmentGameDetailCommonBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Labelled block: each failed lookup breaks out of it, skipping the return and landing on
        // the error code, and id still holds the last id tried. For example, if appBarLayout and
        // constraintLayout are found but downloadButton is not, id equals R.id.downloadButton at
        // the break, so the message names that id.
        missingId: {
            // The order of these lookups decides which view is reported when several are absent.
            // Only the first missing one in this sequence is named, so a layout error may hide
            // further missing ids behind it.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.downloadButton;
            DownloadProgressButton downloadButton = (DownloadProgressButton) ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.roundFrameLayout;
            RoundFrameLayout roundFrameLayout = (RoundFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (roundFrameLayout == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.firstImageView;
            ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = R.id.secondImageView;
            ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = R.id.thirdImageView;
            ImageView thirdImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thirdImageView == null) {
                break missingId;
            }

            id = R.id.fourthImageView;
            ImageView fourthImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fourthImageView == null) {
                break missingId;
            }

            id = R.id.fifthImageView;
            ImageView fifthImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fifthImageView == null) {
                break missingId;
            }

            id = R.id.sixthImageView;
            ImageView sixthImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sixthImageView == null) {
                break missingId;
            }

            id = R.id.labelGroup;
            // Looked up as a plain View because the field holds a binding, not this view. The
            // nested bind call below runs only after the null check, so it is never handed null.
            View labelGroupView = ViewBindings.findChildViewById(rootView, id);
            if (labelGroupView == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before the later lookups.
            // If a view further down is missing, this nested binding is created and then discarded
            // when bind throws.
            LayoutLabelGroupBinding labelGroup = LayoutLabelGroupBinding.bind(labelGroupView);

            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.firstRecyclerView;
            EpoxyRecyclerView firstRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (firstRecyclerView == null) {
                break missingId;
            }

            id = R.id.secondRecyclerView;
            EpoxyRecyclerView secondRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondRecyclerView == null) {
                break missingId;
            }

            id = R.id.statusBarPlaceHolder;
            StatusBarPlaceHolderView statusBarPlaceHolder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceHolder == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.titleBarLayout;
            TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            // The fourteen MetaTextView lookups are spread out, with a TextView and an
            // ExpandableTextView between the third and fourth. Their constructor arguments follow
            // the same sequence, so a new MetaTextView must be placed consistently in both the
            // lookups and the constructor call.
            id = R.id.firstMetaTextView;
            MetaTextView firstMetaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstMetaTextView == null) {
                break missingId;
            }

            id = R.id.secondMetaTextView;
            MetaTextView secondMetaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondMetaTextView == null) {
                break missingId;
            }

            id = R.id.thirdMetaTextView;
            MetaTextView thirdMetaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdMetaTextView == null) {
                break missingId;
            }

            // Cast to the plain TextView class, so any TextView subclass under this id is also
            // accepted here.
            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.expandableTextView;
            ExpandableTextView expandableTextView = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
            if (expandableTextView == null) {
                break missingId;
            }

            id = R.id.fourthMetaTextView;
            MetaTextView fourthMetaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthMetaTextView == null) {
                break missingId;
            }

            id = R.id.fifthMetaTextView;
            MetaTextView fifthMetaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (fifthMetaTextView == null) {
                break missingId;
            }

            id = R.id.sixthMetaTextView;
            MetaTextView sixthMetaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (sixthMetaTextView == null) {
                break missingId;
            }

            id = R.id.seventhMetaTextView;
            MetaTextView seventhMetaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (seventhMetaTextView == null) {
                break missingId;
            }

            id = R.id.eighthMetaTextView;
            MetaTextView eighthMetaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (eighthMetaTextView == null) {
                break missingId;
            }

            id = R.id.ninthMetaTextView;
            MetaTextView ninthMetaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (ninthMetaTextView == null) {
                break missingId;
            }

            id = R.id.tenthMetaTextView;
            MetaTextView tenthMetaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (tenthMetaTextView == null) {
                break missingId;
            }

            id = R.id.eleventhMetaTextView;
            MetaTextView eleventhMetaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (eleventhMetaTextView == null) {
                break missingId;
            }

            id = R.id.twelfthMetaTextView;
            MetaTextView twelfthMetaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (twelfthMetaTextView == null) {
                break missingId;
            }

            id = R.id.thirteenthMetaTextView;
            MetaTextView thirteenthMetaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirteenthMetaTextView == null) {
                break missingId;
            }

            id = R.id.fourteenthMetaTextView;
            MetaTextView fourteenthMetaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourteenthMetaTextView == null) {
                break missingId;
            }

            // No cast here, matching the View-typed field, so this lookup can fail only by the id
            // being absent.
            id = R.id.firstView;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.secondView;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = R.id.thirdView;
            View thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }

            id = R.id.fourthView;
            View fourthView = ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }

            id = R.id.fifthView;
            View fifthView = ViewBindings.findChildViewById(rootView, id);
            if (fifthView == null) {
                break missingId;
            }

            // Last lookup in the chain. Reaching the return below means every id above was found
            // under rootView.
            id = R.id.verticalCoordinatorLayout;
            VerticalCoordinatorLayout verticalCoordinatorLayout = (VerticalCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (verticalCoordinatorLayout == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout without a check, so a layout whose root is
            // another class throws ClassCastException here, after all child lookups have
            // succeeded. The arguments follow the constructor's parameter order exactly.
            return new FragmentGameDetailCommonBinding((ConstraintLayout) rootView, appBarLayout,
                    constraintLayout, downloadButton, roundFrameLayout, frameLayout,
                    firstImageView, secondImageView, thirdImageView, fourthImageView,
                    fifthImageView, sixthImageView, labelGroup, lottieAnimationView, loadingView,
                    firstRecyclerView, secondRecyclerView, statusBarPlaceHolder, space, titleBarLayout,
                    firstMetaTextView, secondMetaTextView, thirdMetaTextView, textView, expandableTextView,
                    fourthMetaTextView, fifthMetaTextView, sixthMetaTextView, seventhMetaTextView,
                    eighthMetaTextView, ninthMetaTextView, tenthMetaTextView, eleventhMetaTextView,
                    twelfthMetaTextView, thirteenthMetaTextView, fourteenthMetaTextView,
                    firstView, secondView, thirdView, fourthView, fifthView, verticalCoordinatorLayout);
        }
        // Reached only through a break, with id set to the missing view's id. getResourceName
        // turns that integer into its full resource name, so the message names the id rather than
        // showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name. No partial binding
        // escapes, so code that catches this exception has no half-built object to clean up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
