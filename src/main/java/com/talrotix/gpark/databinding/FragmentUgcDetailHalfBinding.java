/*
 * Collects the views of the layout MainResourceIds.ugcDetailHalf into final fields, so screen code
 * reads them directly instead of searching the tree. inflate inflates that resource with attach
 * set to false, adds the result to a parent by hand when asked, and passes it to bind. bind runs
 * one long chain of id lookups with casts. It hands the views under R.id.labelGroup and
 * R.id.included to LayoutLabelGroupBinding.bind and WidgetOfficialMarkBinding.bind, and it calls
 * the constructor only once the whole chain has finished. The fields are set once and the class
 * keeps no other state.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.lihang.ShadowLayout;
import com.talrotix.gpark.ui.view.ExpandableTextView;
import com.talrotix.gpark.ui.view.InterceptParentConstraintLayout;
import com.talrotix.gpark.ui.view.InterceptParentView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.VerticalCoordinatorLayout;
import com.talrotix.gpark.ui.view.coordinatorlayout.BottomSheetCoordinatorLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

/**
 * Binding for MainResourceIds.ugcDetailHalf: 47 child views plus the included label group and official mark, 49
 * lookups in all, each held as a final field. Every one is required; if any is absent, bind throws
 * instead of leaving a null field.
 */
public final class FragmentUgcDetailHalfBinding implements ViewBinding {
    /**
     * The top-level view of the layout, never looked up by id: bind passes the view it was given,
     * cast to ConstraintLayout, and getRoot returns this same field.
     */
    public final ConstraintLayout root;

    /**
     * Fields are declared in the order bind looks them up, with one exception: officialInclude
     * sits after labelGroup here but is looked up last of all. appBarLayout is the first lookup,
     * so when several views are absent the error names this one before any other.
     */
    public final AppBarLayout appBarLayout;

    public final BottomSheetCoordinatorLayout bottomSheetCoordinatorLayout;


    public final VerticalCoordinatorLayout verticalCoordinatorLayout;

    public final ConstraintLayout headerLayout;

    public final FrameLayout contentLayout;

    public final ExpandableTextView descriptionView;

    public final Guideline guideline;

    public final Guideline secondGuideline;

    /**
     * Typed as AppCompatImageButton, so the view under R.id.imageButton has to be that class or a
     * subclass for the cast in bind to pass.
     */
    public final AppCompatImageButton imageButton;

    public final InterceptParentView interceptParentView;

    public final InterceptParentConstraintLayout interceptParentConstraintLayout;

    public final InterceptParentView secondInterceptParentView;

    public final ImageView imageView1;

    /**
     * portrait3 is cast to ImageView, while portrait1 and portrait2 are ShapeableImageView; since
     * ShapeableImageView is itself an ImageView, code handling all three together can use only
     * ImageView members unless it casts.
     */
    public final ImageView portrait3;

    public final ImageView bannerView;

    public final ImageView separatorView1;

    /**
     * Not a view but the binding object that LayoutLabelGroupBinding.bind builds from the view
     * found under R.id.labelGroup; bind keeps only this wrapper, not the bare view.
     */
    public final LayoutLabelGroupBinding labelGroup;

    /**
     * Looked up under R.id.included, an id that does not match this field's name, and wrapped by
     * WidgetOfficialMarkBinding.bind; the bare included view is not kept.
     */
    public final WidgetOfficialMarkBinding officialInclude;

    /**
     * A child ConstraintLayout found under R.id.constraintLayout; it is never root, because
     * findChildViewById does not match rootView itself.
     */
    public final ConstraintLayout constraintLayout;

    public final LoadingView loadingView;

    /**
     * bind only finds and casts this list; it sets no controller, adapter or layout manager on it,
     * so that work is left to code using the binding.
     */
    public final EpoxyRecyclerView recyclerView;

    public final ShapeableImageView shapeableImageView1;

    public final ShapeableImageView avatarView;

    public final ShapeableImageView portrait1;

    public final ShapeableImageView portrait2;

    /**
     * Looked up under R.id.detailShadowLayout, not R.id.shadowLayout, so the field name does not
     * give the id to search the layout for.
     */
    public final ShadowLayout shadowLayout;

    /**
     * First of 16 MetaTextView fields, bound in the same order in bind and in the constructor;
     * with this many same-typed neighbours, two adjacent constructor arguments can be swapped
     * without any compile-time or run-time error.
     */
    public final MetaTextView metaTextView1;

    public final MetaTextView collapsedTitle;

    public final MetaTextView metaTextView3;

    public final MetaTextView metaTextView4;

    public final MetaTextView gameNameView;

    public final MetaTextView likeCountView;

    public final MetaTextView mwTipView;

    public final MetaTextView metaTextView8;

    public final MetaTextView metaTextView9;

    public final MetaTextView releaseCountView;

    public final MetaTextView timeView;

    public final MetaTextView userNameView;

    public final MetaTextView viewCountView;

    /**
     * imageView2 and shapeableImageView2 are both declared and cast as MetaTextView; bind looks
     * them up under R.id.imageView2 and R.id.shapeableImageView2, and a view of any other class
     * under either id throws ClassCastException there.
     */
    public final MetaTextView imageView2;

    public final MetaTextView shapeableImageView2;

    public final MetaTextView metaTextView16;

    /**
     * The last seven fields are plain View, so code using them sees only View members and has to
     * cast for anything more specific.
     */
    public final View dragBar;

    public final View likeIcon;

    public final View likeImage;

    public final View moreButton;

    public final View userLayout;

    public final View separatorView6;

    public final View separatorView7;


    /**
     * Stores each argument as given, with no null checks and no check that the views belong to
     * root. The parameter order differs from the field order: officialInclude is the fiftieth and
     * last parameter, while its field follows labelGroup. Sixteen MetaTextView, seven View, four
     * ImageView and four ShapeableImageView parameters run in blocks, so two neighbours of the
     * same type can be swapped and still compile.
     */
    public FragmentUgcDetailHalfBinding(ConstraintLayout root, AppBarLayout appBarLayout, BottomSheetCoordinatorLayout bottomSheetCoordinatorLayout, VerticalCoordinatorLayout verticalCoordinatorLayout, ConstraintLayout headerLayout, FrameLayout contentLayout, ExpandableTextView descriptionView, Guideline guideline, Guideline secondGuideline, AppCompatImageButton imageButton, InterceptParentView interceptParentView, InterceptParentConstraintLayout interceptParentConstraintLayout, InterceptParentView secondInterceptParentView, ImageView imageView1, ImageView portrait3, ImageView bannerView, ImageView separatorView1, LayoutLabelGroupBinding labelGroup, ConstraintLayout constraintLayout, LoadingView loadingView, EpoxyRecyclerView recyclerView, ShapeableImageView shapeableImageView1, ShapeableImageView avatarView, ShapeableImageView portrait1, ShapeableImageView portrait2, ShadowLayout shadowLayout, MetaTextView metaTextView1, MetaTextView collapsedTitle, MetaTextView metaTextView3, MetaTextView metaTextView4, MetaTextView gameNameView, MetaTextView likeCountView, MetaTextView mwTipView, MetaTextView metaTextView8, MetaTextView metaTextView9, MetaTextView releaseCountView, MetaTextView timeView, MetaTextView userNameView, MetaTextView viewCountView, MetaTextView imageView2, MetaTextView shapeableImageView2, MetaTextView metaTextView16, View dragBar, View likeIcon, View likeImage, View moreButton, View userLayout, View separatorView6, View separatorView7, WidgetOfficialMarkBinding officialInclude) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.bottomSheetCoordinatorLayout = bottomSheetCoordinatorLayout;
        this.verticalCoordinatorLayout = verticalCoordinatorLayout;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.descriptionView = descriptionView;
        this.guideline = guideline;
        this.secondGuideline = secondGuideline;
        this.imageButton = imageButton;
        this.interceptParentView = interceptParentView;
        this.interceptParentConstraintLayout = interceptParentConstraintLayout;
        this.secondInterceptParentView = secondInterceptParentView;
        this.imageView1 = imageView1;
        this.portrait3 = portrait3;
        this.bannerView = bannerView;
        this.separatorView1 = separatorView1;
        this.labelGroup = labelGroup;
        // Set from the last constructor parameter, not from the one that follows labelGroup.
        this.officialInclude = officialInclude;
        this.constraintLayout = constraintLayout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.shapeableImageView1 = shapeableImageView1;
        this.avatarView = avatarView;
        this.portrait1 = portrait1;
        this.portrait2 = portrait2;
        this.shadowLayout = shadowLayout;
        this.metaTextView1 = metaTextView1;
        this.collapsedTitle = collapsedTitle;
        this.metaTextView3 = metaTextView3;
        this.metaTextView4 = metaTextView4;
        this.gameNameView = gameNameView;
        this.likeCountView = likeCountView;
        this.mwTipView = mwTipView;
        this.metaTextView8 = metaTextView8;
        this.metaTextView9 = metaTextView9;
        this.releaseCountView = releaseCountView;
        this.timeView = timeView;
        this.userNameView = userNameView;
        this.viewCountView = viewCountView;
        this.imageView2 = imageView2;
        this.shapeableImageView2 = shapeableImageView2;
        this.metaTextView16 = metaTextView16;
        this.dragBar = dragBar;
        this.likeIcon = likeIcon;
        this.likeImage = likeImage;
        this.moreButton = moreButton;
        this.userLayout = userLayout;
        this.separatorView6 = separatorView6;
        this.separatorView7 = separatorView7;
    }
/**
 * Satisfies ViewBinding by returning the stored root; for an instance made by bind this is the
 * very view that bind received.
 */
@Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent, so no LayoutParams are generated for the root element from its XML
     * attributes until the view is later added to a container.
     */
    public static FragmentUgcDetailHalfBinding inflate(LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so this path never reaches addView.
        return inflate(inflater, null, false);
    }

    /**
     * Returns the binding for a freshly inflated view; parent may be null only when attachToParent
     * is false.
     */
    public static FragmentUgcDetailHalfBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand below; a non-null
        // parent still lets the inflater create LayoutParams for the root even when attachToParent
        // is false.
        View root = inflater.inflate(MainResourceIds.ugcDetailHalf, parent, false);
        if (attachToParent) {
            // Runs before bind, so when attachToParent is true and bind then throws, the view
            // stays in parent although no binding is returned. A null parent with attachToParent
            // true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the 49 required ids in a fixed order and stops at the first missing one. The error
     * names that view even if later ones are missing too, so the order decides what gets reported.
     */
    public static FragmentUgcDetailHalfBinding bind(View rootView) {
        // Declared without a value; the first statement inside the block assigns it, so every path
        // out of the block has set it before the message is built.
        int id;
        // Each failed null check in the nested ifs ends its branch and falls out to the code after
        // the block, and the included check at the bottom leaves it with break. Either way id
        // still holds the id just searched. Example: the first 20 lookups succeed and
        // R.id.shapeableImageView1 is missing, so control skips to the throw with id equal to that
        // id, and none of the remaining 28 views is searched.
        missingId:
        {
            // Each step first writes the id to look up, then searches for it; writing id before
            // the search is what lets the error path name the right view.
            id = R.id.appBarLayout;
            // findChildViewById goes through rootView's direct children in order, calls
            // findViewById on each and returns the first hit. The root's own id is never matched,
            // and a duplicate id resolves to whichever child subtree comes first. A rootView that
            // is not a ViewGroup makes every lookup return null, so bind throws naming
            // R.id.appBarLayout.
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = R.id.bottomSheetCoordinatorLayout;
                // The cast runs before the null check: a view of another class under this id
                // throws ClassCastException instead of the missing-view NullPointerException,
                // while a null result casts without error.
                BottomSheetCoordinatorLayout bottomSheetCoordinatorLayout = (BottomSheetCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
                if (bottomSheetCoordinatorLayout != null) {
                    id = R.id.verticalCoordinatorLayout;
                    VerticalCoordinatorLayout verticalCoordinatorLayout = (VerticalCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
                    if (verticalCoordinatorLayout != null) {
                        // The app bar, the two coordinator layouts and the header container come
                        // first; a layout lacking any of them fails before the content, image and
                        // text views are searched.
                        id = R.id.headerLayout;
                        // headerLayout and constraintLayout are both ConstraintLayout under
                        // different ids. Swapping the ids would still cast and bind without error.
                        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (headerLayout != null) {
                            id = R.id.contentLayout;
                            FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                id = R.id.descriptionView;
                                ExpandableTextView descriptionView = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
                                if (descriptionView != null) {
                                    id = R.id.guideline;
                                    // Guideline is a ConstraintLayout helper that is still a View
                                    // in the tree, so it is found by id and required like the
                                    // others.
                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                    if (guideline != null) {
                                        // Same class as guideline just before it; only the ids
                                        // R.id.guideline and R.id.secondGuideline separate the
                                        // two, so exchanging those ids would still cast and bind
                                        // without error.
                                        id = R.id.secondGuideline;
                                        Guideline secondGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                        if (secondGuideline != null) {
                                            id = R.id.imageButton;
                                            AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
                                            if (imageButton != null) {
                                                id = R.id.interceptParentView;
                                                InterceptParentView interceptParentView = (InterceptParentView) ViewBindings.findChildViewById(rootView, id);
                                                if (interceptParentView != null) {
                                                    id = R.id.interceptParentConstraintLayout;
                                                    InterceptParentConstraintLayout interceptParentConstraintLayout = (InterceptParentConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (interceptParentConstraintLayout != null) {
                                                        id = R.id.secondInterceptParentView;
                                                        // Same class as interceptParentView two lookups
                                                        // earlier; only R.id.secondInterceptParentView
                                                        // separates them, so exchanging the two ids would
                                                        // bind both without any error.
                                                        InterceptParentView secondInterceptParentView = (InterceptParentView) ViewBindings.findChildViewById(rootView, id);
                                                        if (secondInterceptParentView != null) {
                                                            id = R.id.imageView1;
                                                            ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (imageView1 != null) {
                                                                id = R.id.portrait3;
                                                                ImageView portrait3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (portrait3 != null) {
                                                                    id = R.id.bannerView;
                                                                    ImageView bannerView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (bannerView != null) {
                                                                        id = R.id.separatorView1;
                                                                        ImageView separatorView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (separatorView1 != null) {
                                                                            id = R.id.labelGroup;
                                                                            // Fetched as a plain View with no cast, since the
                                                                            // label group is kept only through its own binding
                                                                            // class; a missing view here still throws with
                                                                            // R.id.labelGroup in the message.
                                                                            View labelGroup = ViewBindings.findChildViewById(rootView, id);
                                                                            if (labelGroup != null) {
                                                                                // LayoutLabelGroupBinding.bind runs right away,
                                                                                // before the 32 lookups that follow; if it throws,
                                                                                // that exception leaves this bind at once and no
                                                                                // later id is checked.
                                                                                LayoutLabelGroupBinding binding_labelGroup = LayoutLabelGroupBinding.bind(labelGroup);
                                                                                id = R.id.constraintLayout;
                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (constraintLayout != null) {
                                                                                    id = R.id.loadingView;
                                                                                    LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (loadingView != null) {
                                                                                        id = R.id.recyclerView;
                                                                                        // The cast needs an EpoxyRecyclerView, not just any
                                                                                        // RecyclerView; a plain RecyclerView under this id
                                                                                        // throws ClassCastException.
                                                                                        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (recyclerView != null) {
                                                                                            id = R.id.shapeableImageView1;
                                                                                            ShapeableImageView shapeableImageView1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (shapeableImageView1 != null) {
                                                                                                id = R.id.avatarView;
                                                                                                ShapeableImageView avatarView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (avatarView != null) {
                                                                                                    id = R.id.portrait1;
                                                                                                    ShapeableImageView portrait1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (portrait1 != null) {
                                                                                                        id = R.id.portrait2;
                                                                                                        ShapeableImageView portrait2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (portrait2 != null) {
                                                                                                            id = R.id.detailShadowLayout;
                                                                                                            // The id is R.id.detailShadowLayout while the local
                                                                                                            // and the field are named shadowLayout, so searching
                                                                                                            // for this lookup by the field name will not find
                                                                                                            // its id.
                                                                                                            ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (shadowLayout != null) {
                                                                                                                id = R.id.metaTextView1;
                                                                                                                // Sixteen MetaTextView lookups follow, from
                                                                                                                // metaTextView1 to metaTextView16; each is only cast
                                                                                                                // and checked, and none of their text or state is
                                                                                                                // read here.
                                                                                                                MetaTextView metaTextView1 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (metaTextView1 != null) {
                                                                                                                    id = R.id.collapsedTitle;
                                                                                                                    MetaTextView collapsedTitle = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (collapsedTitle != null) {
                                                                                                                        id = R.id.metaTextView3;
                                                                                                                        MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (metaTextView3 != null) {
                                                                                                                            id = R.id.metaTextView4;
                                                                                                                            MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (metaTextView4 != null) {
                                                                                                                                id = R.id.gameNameView;
                                                                                                                                MetaTextView gameNameView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (gameNameView != null) {
                                                                                                                                    id = R.id.likeCountView;
                                                                                                                                    MetaTextView likeCountView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (likeCountView != null) {
                                                                                                                                        id = R.id.mwTipView;
                                                                                                                                        MetaTextView mwTipView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (mwTipView != null) {
                                                                                                                                            id = R.id.metaTextView8;
                                                                                                                                            MetaTextView metaTextView8 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (metaTextView8 != null) {
                                                                                                                                                id = R.id.metaTextView9;
                                                                                                                                                MetaTextView metaTextView9 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (metaTextView9 != null) {
                                                                                                                                                    id = R.id.releaseCountView;
                                                                                                                                                    MetaTextView releaseCountView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (releaseCountView != null) {
                                                                                                                                                        id = R.id.timeView;
                                                                                                                                                        MetaTextView timeView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (timeView != null) {
                                                                                                                                                            id = R.id.userNameView;
                                                                                                                                                            MetaTextView userNameView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (userNameView != null) {
                                                                                                                                                                id = R.id.viewCountView;
                                                                                                                                                                MetaTextView viewCountView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (viewCountView != null) {
                                                                                                                                                                    id = R.id.imageView2;
                                                                                                                                                                    MetaTextView imageView2 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (imageView2 != null) {
                                                                                                                                                                        id = R.id.shapeableImageView2;
                                                                                                                                                                        MetaTextView shapeableImageView2 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (shapeableImageView2 != null) {
                                                                                                                                                                            id = R.id.metaTextView16;
                                                                                                                                                                            MetaTextView metaTextView16 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (metaTextView16 != null) {
                                                                                                                                                                                id = R.id.dragBar;
                                                                                                                                                                                // No cast from here to separatorView7, so only
                                                                                                                                                                                // presence is checked: any view class under these
                                                                                                                                                                                // seven ids passes.
                                                                                                                                                                                View dragBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (dragBar != null) {
                                                                                                                                                                                    id = R.id.likeIcon;
                                                                                                                                                                                    View likeIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (likeIcon != null) {
                                                                                                                                                                                        id = R.id.likeImage;
                                                                                                                                                                                        View likeImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (likeImage != null) {
                                                                                                                                                                                            id = R.id.moreButton;
                                                                                                                                                                                            View moreButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (moreButton != null) {
                                                                                                                                                                                                id = R.id.userLayout;
                                                                                                                                                                                                View userLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (userLayout != null) {
                                                                                                                                                                                                    id = R.id.separatorView6;
                                                                                                                                                                                                    View separatorView6 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (separatorView6 != null) {
                                                                                                                                                                                                        id = R.id.separatorView7;
                                                                                                                                                                                                        View separatorView7 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        // Last of the nested checks; a null here still falls
                                                                                                                                                                                                        // out of the block with id equal to
                                                                                                                                                                                                        // R.id.separatorView7, and only the included lookup
                                                                                                                                                                                                        // remains after it.
                                                                                                                                                                                                        if (separatorView7 != null) {
                                                                                                                                                                                                            // Reached only when all 49 lookups succeeded. The
                                                                                                                                                                                                            // root cast still requires a ConstraintLayout root,
                                                                                                                                                                                                            // otherwise ClassCastException.
                                                                                                                                                                                                            id = R.id.included;
                                                                                                                                                                                                            View officialInclude = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            // The one check written the other way round: a null
                                                                                                                                                                                                            // result breaks out of the labelled block at once,
                                                                                                                                                                                                            // leaving id equal to R.id.included for the message,
                                                                                                                                                                                                            // where every earlier check instead skips its nested
                                                                                                                                                                                                            // branch.
                                                                                                                                                                                                            if (officialInclude == null) {
                                                                                                                                                                                                                break missingId;
                                                                                                                                                                                                            }
                                                                                                                                                                                                            // WidgetOfficialMarkBinding.bind is the last step
                                                                                                                                                                                                            // before construction, so any exception it raises
                                                                                                                                                                                                            // comes only after every other view has been found.
                                                                                                                                                                                                            WidgetOfficialMarkBinding binding_officialInclude = WidgetOfficialMarkBinding.bind(officialInclude);
                                                                                                                                                                                                            // Arguments follow the constructor's order, with
                                                                                                                                                                                                            // binding_labelGroup in the labelGroup slot and
                                                                                                                                                                                                            // binding_officialInclude last; the wrapped
                                                                                                                                                                                                            // bindings, not the bare views, are stored.
                                                                                                                                                                                                            return new FragmentUgcDetailHalfBinding((ConstraintLayout) rootView, appBarLayout, bottomSheetCoordinatorLayout, verticalCoordinatorLayout, headerLayout, contentLayout, descriptionView, guideline, secondGuideline, imageButton, interceptParentView, interceptParentConstraintLayout, secondInterceptParentView, imageView1, portrait3, bannerView, separatorView1, binding_labelGroup, constraintLayout, loadingView, recyclerView, shapeableImageView1, avatarView, portrait1, portrait2, shadowLayout, metaTextView1, collapsedTitle, metaTextView3, metaTextView4, gameNameView, likeCountView, mwTipView, metaTextView8, metaTextView9, releaseCountView, timeView, userNameView, viewCountView, imageView2, shapeableImageView2, metaTextView16, dragBar, likeIcon, likeImage, moreButton, userLayout, separatorView6, separatorView7, binding_officialInclude);
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        // id still holds the last id assigned before the failed check. Example: appBarLayout is
        // found and bottomSheetCoordinatorLayout is missing, so id equals
        // R.id.bottomSheetCoordinatorLayout and the message names that resource. getResourceName
        // gives the package:type/entry form and throws Resources.NotFoundException for an id it
        // cannot resolve.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so code catching that type also catches missing-view
        // failures; only the message tells which view was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
