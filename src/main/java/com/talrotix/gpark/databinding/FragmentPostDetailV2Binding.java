/*
 * Inflates or wraps the fragment_post_detail_v2 layout and gives typed, final references to
 * forty-one required views under its ConstraintLayout root, three of which are wrapped in nested
 * bindings for included item layouts. bind walks the ids in one fixed sequence where each found
 * view unlocks the next lookup, and only when all succeed passes them to the constructor in that
 * same sequence. The first id with no view ends the walk and is reported through a
 * NullPointerException carrying its resource name; ids after it are not tried, so one failure
 * reveals one missing view at a time.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.CallbackCoordinatorLayout;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.video.VideoPageListView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentPostDetailV2Binding implements ViewBinding {
    /**
     * Set from the view handed to bind after a cast, so that view must be a ConstraintLayout;
     * every lookup in bind searches beneath it.
     */
    public final ConstraintLayout rootView;

    /**
     * Fields are declared in a different order from the constructor parameters; that is harmless
     * because each is assigned by name, but the constructor's parameter order must keep matching
     * the argument order in bind.
     */
    public final AppBarLayout appBarLayout;
    public final ShapeableImageView avatarImage;
    /**
     * This and six other fields are held as plain View, so only View methods are available on them
     * without a cast.
     */
    public final View actionBar;
    public final MetaTextView authorDescText;
    public final MetaTextView authorNameText;
    public final ImageView backIcon;
    public final View bottomBar;
    public final Space bottomSpace;
    /**
     * Found by id beneath the root like any other child; it is not the root itself.
     */
    public final CallbackCoordinatorLayout callbackCoordinatorLayout;
    public final ImageView collectIcon;
    public final MetaTextView commentCountText;
    public final ImageView commentIcon;
    public final EpoxyRecyclerView commentRecyclerView;
    public final MetaTextView contentText;
    /**
     * The only EditText in this binding, found under R.id.contentEditText as the fourth lookup.
     */
    public final EditText contentEditText;
    /**
     * Filled from R.id.postDetailContentLayout, so a missing content layout is reported under that
     * name rather than contentLayout.
     */
    public final ConstraintLayout contentLayout;
    /**
     * A ConstraintLayout Guideline is still a View in the tree, so it is found by id like the rest
     * and its absence fails the whole bind.
     */
    public final Guideline guideline;
    public final View divider1;
    public final View divider2;
    public final View footerView;
    public final MetaTextView locationText;
    public final ImageView likeIcon;
    public final MetaTextView likeCountText;
    /**
     * Filled from R.id.postDetailLoadingView; the id name differs from the field name.
     */
    public final LoadingView loadingView;
    public final View maskView;
    public final EpoxyRecyclerView mainRecyclerView;
    /**
     * These three hold bindings, not views: each is made by passing the view found under its id to
     * that binding class's own bind method.
     */
    public final ItemPostMomentTakeBinding momentTakeItem;
    public final ItemPostOutfitCardTryOnBinding outfitCardTryOnItem;
    public final ItemPostUgcDesignCardEditBinding ugcDesignCardEditItem;
    public final ImageView moreIcon;
    public final View placeholderView;
    public final EpoxyRecyclerView relatedRecyclerView;
    public final ImageView shareIcon;
    public final MetaTextView shareCountText;
    public final EpoxyRecyclerView tagRecyclerView;
    public final MetaTextView tagText;
    /**
     * Filled from R.id.postDetailTitleBar, which is the name an error for this view reports.
     */
    public final TitleBarLayout titleBar;
    public final MetaTextView timeText;
    public final Space topSpace;
    public final MetaTextView titleText;
    /**
     * Looked up last, so it is only reported missing when all forty other views were found.
     */
    public final VideoPageListView videoPageListView;

    /**
     * Takes forty-two arguments, many in runs of the same type: six ImageViews, four
     * EpoxyRecyclerViews, ten MetaTextViews and seven plain Views. Because of those runs, two
     * swapped arguments of equal type still compile and would bind the wrong views, so any change
     * here has to be mirrored position by position in the call at the end of bind.
     */
    public FragmentPostDetailV2Binding(ConstraintLayout rootView,
            AppBarLayout appBarLayout,
            CallbackCoordinatorLayout callbackCoordinatorLayout,
            ConstraintLayout contentLayout,
            EditText contentEditText,
            Guideline guideline,
            ItemPostMomentTakeBinding momentTakeItem,
            ItemPostOutfitCardTryOnBinding outfitCardTryOnItem,
            ItemPostUgcDesignCardEditBinding ugcDesignCardEditItem,
            ShapeableImageView avatarImage,
            ImageView backIcon,
            ImageView shareIcon,
            ImageView moreIcon,
            ImageView likeIcon,
            ImageView commentIcon,
            ImageView collectIcon,
            LoadingView loadingView,
            EpoxyRecyclerView mainRecyclerView,
            EpoxyRecyclerView commentRecyclerView,
            EpoxyRecyclerView relatedRecyclerView,
            EpoxyRecyclerView tagRecyclerView,
            Space topSpace,
            Space bottomSpace,
            TitleBarLayout titleBar,
            MetaTextView authorNameText,
            MetaTextView authorDescText,
            MetaTextView titleText,
            MetaTextView contentText,
            MetaTextView likeCountText,
            MetaTextView commentCountText,
            MetaTextView shareCountText,
            MetaTextView timeText,
            MetaTextView locationText,
            MetaTextView tagText,
            View divider1,
            View divider2,
            View actionBar,
            View footerView,
            View bottomBar,
            View maskView,
            View placeholderView,
            VideoPageListView videoPageListView) {
        // Assignments only; nothing is validated here, and non-null values are ensured by bind
        // before it calls this.
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.callbackCoordinatorLayout = callbackCoordinatorLayout;
        this.contentLayout = contentLayout;
        this.contentEditText = contentEditText;
        this.guideline = guideline;
        // Stores the nested binding object itself, not its root view.
        this.momentTakeItem = momentTakeItem;
        this.outfitCardTryOnItem = outfitCardTryOnItem;
        this.ugcDesignCardEditItem = ugcDesignCardEditItem;
        this.avatarImage = avatarImage;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.likeIcon = likeIcon;
        this.commentIcon = commentIcon;
        this.collectIcon = collectIcon;
        this.loadingView = loadingView;
        this.mainRecyclerView = mainRecyclerView;
        this.commentRecyclerView = commentRecyclerView;
        this.relatedRecyclerView = relatedRecyclerView;
        this.tagRecyclerView = tagRecyclerView;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.titleBar = titleBar;
        this.authorNameText = authorNameText;
        this.authorDescText = authorDescText;
        this.titleText = titleText;
        this.contentText = contentText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.shareCountText = shareCountText;
        this.timeText = timeText;
        this.locationText = locationText;
        this.tagText = tagText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.actionBar = actionBar;
        this.footerView = footerView;
        this.bottomBar = bottomBar;
        this.maskView = maskView;
        this.placeholderView = placeholderView;
        this.videoPageListView = videoPageListView;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root's real
     * type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPostDetailV2Binding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the root comes back detached and without layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static FragmentPostDetailV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, not parent,
        // while passing parent still lets the root's layout params be built for it. If
        // attachToParent is true, parent must be non-null because addView is called on it next.
        View root = inflater.inflate(R.layout.fragment_post_detail_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a ConstraintLayout whose subtree holds a view for every id looked
     * up below, each of the class its local variable declares. ViewBindings.findChildViewById is
     * generic, so a view of the wrong class under a typed id fails with ClassCastException at the
     * assignment, not with the missing-view message.
     */
    public static FragmentPostDetailV2Binding bind(View rootView) {
        int id;
        // id is updated before each of the forty-one lookups; whichever lookup returns null leaves
        // its own id in the variable, and the nesting skips straight to the throw at the end.
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            // Checked second; if the app bar was found but this id is absent, the
            // NullPointerException names callbackCoordinatorLayout and none of the other
            // thirty-nine lookups run.
            id = R.id.callbackCoordinatorLayout;
            CallbackCoordinatorLayout callbackCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (callbackCoordinatorLayout != null) {
                id = R.id.postDetailContentLayout;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    // contentEditText and contentText are distinct views under distinct ids; this
                    // one is looked up as an EditText, the other later as a MetaTextView.
                    id = R.id.contentEditText;
                    EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
                    if (contentEditText != null) {
                        // Checked fifth, so a missing guideline is reported before any of the
                        // included items or icons are tried.
                        id = R.id.guideline;
                        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                        if (guideline != null) {
                            // Each included layout is first found as a plain View under its
                            // include id; only then is its own binding built from it.
                            id = R.id.momentTakeItem;
                            View momentTakeItemView = ViewBindings.findChildViewById(rootView, id);
                            if (momentTakeItemView != null) {
                                // The nested bind runs before any later outer lookup; nothing here
                                // catches its exceptions, so one thrown inside it leaves this
                                // method directly, without reaching the missing-view message
                                // below.
                                ItemPostMomentTakeBinding momentTakeItem = ItemPostMomentTakeBinding.bind(momentTakeItemView);
                                id = R.id.outfitCardTryOnItem;
                                View outfitCardTryOnItemView = ViewBindings.findChildViewById(rootView, id);
                                if (outfitCardTryOnItemView != null) {
                                    // Same two-step pattern as the moment item: find the included
                                    // view, then wrap it in its binding.
                                    ItemPostOutfitCardTryOnBinding outfitCardTryOnItem = ItemPostOutfitCardTryOnBinding.bind(outfitCardTryOnItemView);
                                    id = R.id.ugcDesignCardEditItem;
                                    View ugcDesignCardEditItemView = ViewBindings.findChildViewById(rootView, id);
                                    if (ugcDesignCardEditItemView != null) {
                                        // Third and last nested binding; from here on every lookup
                                        // yields a view that is stored directly.
                                        ItemPostUgcDesignCardEditBinding ugcDesignCardEditItem = ItemPostUgcDesignCardEditBinding.bind(ugcDesignCardEditItemView);
                                        // Requested as ShapeableImageView, so a plain ImageView
                                        // under this id is found but fails the assignment with
                                        // ClassCastException.
                                        id = R.id.avatarImage;
                                        ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                                        if (avatarImage != null) {
                                            // The six icons are fetched in this order: back,
                                            // share, more, like, comment, collect. All six are
                                            // ImageView, so the type system cannot catch ids or
                                            // arguments swapped among them.
                                            id = R.id.backIcon;
                                            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (backIcon != null) {
                                                id = R.id.shareIcon;
                                                ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (shareIcon != null) {
                                                    id = R.id.moreIcon;
                                                    ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (moreIcon != null) {
                                                        id = R.id.likeIcon;
                                                        ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (likeIcon != null) {
                                                            id = R.id.commentIcon;
                                                            ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
                                                            if (commentIcon != null) {
                                                                id = R.id.collectIcon;
                                                                ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
                                                                if (collectIcon != null) {
                                                                    // Example: if the six icons exist but
                                                                    // R.id.postDetailLoadingView does not, id holds that
                                                                    // value and the message names postDetailLoadingView,
                                                                    // not loadingView.
                                                                    id = R.id.postDetailLoadingView;
                                                                    LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (loadingView != null) {
                                                                        // Four EpoxyRecyclerView lookups follow: main,
                                                                        // comment, related and tag; each is required, so a
                                                                        // layout lacking any one of them cannot be bound by
                                                                        // this class.
                                                                        id = R.id.mainRecyclerView;
                                                                        EpoxyRecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (mainRecyclerView != null) {
                                                                            // A failure on R.id.commentRecyclerView, for
                                                                            // example, means mainRecyclerView was already found
                                                                            // and the related and tag recyclers were not yet
                                                                            // tried.
                                                                            id = R.id.commentRecyclerView;
                                                                            EpoxyRecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (commentRecyclerView != null) {
                                                                                id = R.id.relatedRecyclerView;
                                                                                EpoxyRecyclerView relatedRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                                if (relatedRecyclerView != null) {
                                                                                    id = R.id.tagRecyclerView;
                                                                                    EpoxyRecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tagRecyclerView != null) {
                                                                                        // The two Space views are required like every other
                                                                                        // entry, even though they hold no content.
                                                                                        id = R.id.topSpace;
                                                                                        Space topSpace = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (topSpace != null) {
                                                                                            id = R.id.bottomSpace;
                                                                                            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (bottomSpace != null) {
                                                                                                // Example: if every view through bottomSpace is
                                                                                                // found but R.id.postDetailTitleBar is not, id holds
                                                                                                // that value when the walk ends, and the ten text
                                                                                                // views and everything after them are never looked
                                                                                                // up.
                                                                                                id = R.id.postDetailTitleBar;
                                                                                                TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (titleBar != null) {
                                                                                                    // Ten MetaTextView lookups run from here through
                                                                                                    // tagText; they share a type, so only the id decides
                                                                                                    // which field receives which view.
                                                                                                    id = R.id.authorNameText;
                                                                                                    MetaTextView authorNameText = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (authorNameText != null) {
                                                                                                        id = R.id.authorDescText;
                                                                                                        MetaTextView authorDescText = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (authorDescText != null) {
                                                                                                            id = R.id.titleText;
                                                                                                            MetaTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (titleText != null) {
                                                                                                                id = R.id.contentText;
                                                                                                                MetaTextView contentText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (contentText != null) {
                                                                                                                    id = R.id.likeCountText;
                                                                                                                    MetaTextView likeCountText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (likeCountText != null) {
                                                                                                                        id = R.id.commentCountText;
                                                                                                                        MetaTextView commentCountText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (commentCountText != null) {
                                                                                                                            id = R.id.shareCountText;
                                                                                                                            MetaTextView shareCountText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (shareCountText != null) {
                                                                                                                                id = R.id.timeText;
                                                                                                                                MetaTextView timeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (timeText != null) {
                                                                                                                                    id = R.id.locationText;
                                                                                                                                    MetaTextView locationText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (locationText != null) {
                                                                                                                                        id = R.id.tagText;
                                                                                                                                        MetaTextView tagText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (tagText != null) {
                                                                                                                                            // The seven views from here on are typed as plain
                                                                                                                                            // View, so any view class under these ids is
                                                                                                                                            // accepted; only absence fails them.
                                                                                                                                            id = R.id.divider1;
                                                                                                                                            View divider1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (divider1 != null) {
                                                                                                                                                // divider1 and divider2 are separate ids; if only
                                                                                                                                                // the second is missing, id is R.id.divider2 and
                                                                                                                                                // divider1 has already been found.
                                                                                                                                                id = R.id.divider2;
                                                                                                                                                View divider2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (divider2 != null) {
                                                                                                                                                    id = R.id.actionBar;
                                                                                                                                                    View actionBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (actionBar != null) {
                                                                                                                                                        id = R.id.footerView;
                                                                                                                                                        View footerView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (footerView != null) {
                                                                                                                                                            id = R.id.bottomBar;
                                                                                                                                                            View bottomBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (bottomBar != null) {
                                                                                                                                                                // maskView and placeholderView are checked after the
                                                                                                                                                                // bars, so either one is reported only when
                                                                                                                                                                // actionBar, footerView and bottomBar were all
                                                                                                                                                                // found.
                                                                                                                                                                id = R.id.maskView;
                                                                                                                                                                View maskView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (maskView != null) {
                                                                                                                                                                    id = R.id.placeholderView;
                                                                                                                                                                    View placeholderView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (placeholderView != null) {
                                                                                                                                                                        // Last lookup; finding this view is the sole
                                                                                                                                                                        // remaining condition for building the binding.
                                                                                                                                                                        id = R.id.videoPageListView;
                                                                                                                                                                        VideoPageListView videoPageListView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (videoPageListView != null) {
                                                                                                                                                                            // Reached only when all forty-one lookups succeeded;
                                                                                                                                                                            // the cast relies on the root class stated in the
                                                                                                                                                                            // precondition, and the arguments must follow the
                                                                                                                                                                            // constructor's parameter order exactly.
                                                                                                                                                                            return new FragmentPostDetailV2Binding((ConstraintLayout) rootView,
                                                                                                                                                                                    appBarLayout, callbackCoordinatorLayout, contentLayout, contentEditText,
                                                                                                                                                                                    guideline, momentTakeItem, outfitCardTryOnItem, ugcDesignCardEditItem,
                                                                                                                                                                                    avatarImage, backIcon, shareIcon, moreIcon, likeIcon, commentIcon, collectIcon,
                                                                                                                                                                                    loadingView, mainRecyclerView, commentRecyclerView, relatedRecyclerView,
                                                                                                                                                                                    tagRecyclerView, topSpace, bottomSpace, titleBar, authorNameText,
                                                                                                                                                                                    authorDescText, titleText, contentText, likeCountText, commentCountText,
                                                                                                                                                                                    shareCountText, timeText, locationText, tagText, divider1, divider2,
                                                                                                                                                                                    actionBar, footerView, bottomBar, maskView, placeholderView, videoPageListView);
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
        // Example: with everything through tagText present and R.id.divider1 absent, id holds
        // R.id.divider1, and getResourceName turns it into the full name (package, type and entry)
        // placed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so a caller either gets a
        // binding with all fields set or none at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
