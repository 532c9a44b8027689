/*
 * Holds typed references to the views of the fragment_game_detail_v2 layout, so callers reach its
 * twenty-four named children without repeated lookups. Either inflate overload turns the layout
 * resource into a view tree and hands it to bind. bind looks up each child id in a fixed order,
 * stops at the first one it cannot find and throws, or otherwise passes every view to the
 * constructor. The root is not looked up but cast to ConstraintLayout and exposed through getRoot.
 * All fields are final and set once, so a binding stays tied to the tree it was built from, and a
 * re-inflated layout needs a new binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.DownloadProgressButton;
import com.talrotix.gpark.ui.view.FolderTextView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

/**
 * Implements the ViewBinding contract, whose only method here is getRoot; all other access goes
 * through the public final fields.
 */
public final class FragmentGameDetailV2Binding implements ViewBinding {
    /**
     * Bound to R.id.download_button; like every field filled by bind it is non-null, because bind
     * throws rather than build a binding with a missing view.
     */
    public final DownloadProgressButton downloadButton;
    /**
     * The inflated layout's top view itself, not a child found by id; bind casts it, so the
     * layout's root element must be a ConstraintLayout or bind fails with ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout infoLayout;
    public final ConstraintLayout actionLayout;
    public final FrameLayout frameContainer;
    public final FrameLayout overlayContainer;
    public final ImageView coverImage;
    public final ImageView iconImage;
    public final ImageView shareImage;
    public final ImageView favoriteImage;
    public final ImageView moreImage;
    public final LinearLayout bottomLayout;
    public final LottieAnimationView loadingAnimation;
    /**
     * Filled from R.id.loading_view, an id that does not match the field name, so trace it back to
     * the layout by that id.
     */
    public final LoadingView loadingStateView;
    public final NestedScrollView detailScrollView;
    public final RecyclerView recommendList;
    public final ShapeableImageView avatarImage;
    public final TitleBarLayout titleBarLayout;
    public final MetaTextView titleText;
    public final FolderTextView descriptionText;
    public final MetaTextView ratingText;
    /**
     * A plain TextView, unlike the MetaTextView text fields around it, so only TextView methods
     * are available on it without a cast.
     */
    public final TextView countText;
    public final MetaTextView priceText;
    public final MetaTextView tipText;
    /**
     * Typed as plain View because bind stores the divider_view lookup without a cast; any view
     * type carrying that id is accepted.
     */
    public final View dividerView;

    /**
     * Stores each argument in its field and performs no checks, so a binding built directly rather
     * than through bind can hold nulls. Parameter order differs from field order, and several
     * parameters share a type: title, rating, price and tip are all MetaTextView, so swapping two
     * of them in a call still compiles and silently wires the wrong view to a field.
     */
    public FragmentGameDetailV2Binding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, DownloadProgressButton downloadProgressButton, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, LoadingView loadingView, NestedScrollView nestedScrollView, RecyclerView recyclerView, ShapeableImageView shapeableImageView, TitleBarLayout titleBarLayout, MetaTextView metaTextView, FolderTextView folderTextView, MetaTextView metaTextView2, TextView textView, MetaTextView metaTextView3, MetaTextView metaTextView4, View view) {
        this.rootView = constraintLayout;
        this.infoLayout = constraintLayout2;
        this.actionLayout = constraintLayout3;
        this.downloadButton = downloadProgressButton;
        this.frameContainer = frameLayout;
        this.overlayContainer = frameLayout2;
        this.coverImage = imageView;
        this.iconImage = imageView2;
        this.shareImage = imageView3;
        this.favoriteImage = imageView4;
        this.moreImage = imageView5;
        this.bottomLayout = linearLayout;
        this.loadingAnimation = lottieAnimationView;
        this.loadingStateView = loadingView;
        this.detailScrollView = nestedScrollView;
        this.recommendList = recyclerView;
        this.avatarImage = shapeableImageView;
        this.titleBarLayout = titleBarLayout;
        this.titleText = metaTextView;
        this.descriptionText = folderTextView;
        this.ratingText = metaTextView2;
        this.countText = textView;
        this.priceText = metaTextView3;
        this.tipText = metaTextView4;
        this.dividerView = view;
    }

    /**
     * Inflates with no parent and attaches nothing, so the root's layout_ attributes are not
     * turned into LayoutParams for any container.
     */
    public static FragmentGameDetailV2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup lets the inflater build LayoutParams suited to that parent while
     * attachToRoot stays false; z then decides whether this method adds the view itself. With z
     * true viewGroup must be non-null, otherwise the addView call throws NullPointerException.
     */
    public static FragmentGameDetailV2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_game_detail_v2, viewGroup, false);
        // The view is attached by hand after inflating, so bind always receives the layout root;
        // an inflate with attachToRoot true would return the parent instead, and bind would then
        // cast and search the parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding runs after any addView, so if bind throws, the inflated view has already been
        // added to the parent.
        return bind(inflate);
    }

    /**
     * Resolves each required child in a fixed order, and i always holds the id of the lookup just
     * made, so when one returns null control falls out of the nested ifs to the throw, which names
     * that id. For example, if R.id.loading_view is absent, the first twelve lookups succeed, the
     * thirteenth returns null, the message names loading_view, and the remaining eleven ids are
     * never tried.
     */
    public static FragmentGameDetailV2Binding bind(View view) {
        int i = R.id.info_layout;
        // ViewBindings.findChildViewById searches the descendants of view and returns null when
        // none carries the id; the cast only fails if a matching view exists but has another type.
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout2 != null) {
            i = R.id.action_layout;
            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout3 != null) {
                i = R.id.download_button;
                // DownloadProgressButton is a project view class, so the element with this id in
                // the layout must be that class or a subclass for the cast to succeed.
                DownloadProgressButton downloadProgressButton = (DownloadProgressButton) ViewBindings.findChildViewById(view, i);
                if (downloadProgressButton != null) {
                    i = R.id.frame_container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout != null) {
                        i = R.id.overlay_container;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout2 != null) {
                            i = R.id.cover_image;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView != null) {
                                i = R.id.icon_image;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView2 != null) {
                                    i = R.id.share_image;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView3 != null) {
                                        i = R.id.favorite_image;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView4 != null) {
                                            i = R.id.more_image;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView5 != null) {
                                                i = R.id.bottom_layout;
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (linearLayout != null) {
                                                    i = R.id.loading_animation;
                                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                                    if (lottieAnimationView != null) {
                                                        i = R.id.loading_view;
                                                        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
                                                        if (loadingView != null) {
                                                            i = R.id.detail_scroll_view;
                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                                            if (nestedScrollView != null) {
                                                                i = R.id.recommend_list;
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                if (recyclerView != null) {
                                                                    i = R.id.avatar_image;
                                                                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                                                                    if (shapeableImageView != null) {
                                                                        i = R.id.title_bar_layout;
                                                                        TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (titleBarLayout != null) {
                                                                            i = R.id.title_text;
                                                                            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (metaTextView != null) {
                                                                                i = R.id.description_text;
                                                                                // Cast to FolderTextView, not MetaTextView, so the
                                                                                // description element needs that specific type.
                                                                                FolderTextView folderTextView = (FolderTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (folderTextView != null) {
                                                                                    i = R.id.rating_text;
                                                                                    MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (metaTextView2 != null) {
                                                                                        i = R.id.count_text;
                                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textView != null) {
                                                                                            i = R.id.price_text;
                                                                                            MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (metaTextView3 != null) {
                                                                                                i = R.id.tip_text;
                                                                                                MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (metaTextView4 != null) {
                                                                                                    i = R.id.divider_view;
                                                                                                    // No cast here: any view with R.id.divider_view is
                                                                                                    // accepted as it is, which is why the field is typed
                                                                                                    // as View.
                                                                                                    View dividerView = ViewBindings.findChildViewById(view, i);
                                                                                                    if (dividerView != null) {
                                                                                                        // The root is cast only after all twenty-four
                                                                                                        // children are found. Argument order must match the
                                                                                                        // constructor exactly, since several positions share
                                                                                                        // a type and a mix-up would still compile.
                                                                                                        return new FragmentGameDetailV2Binding((ConstraintLayout) view, constraintLayout2, constraintLayout3, downloadProgressButton, frameLayout, frameLayout2, imageView, imageView2, imageView3, imageView4, imageView5, linearLayout, lottieAnimationView, loadingView, nestedScrollView, recyclerView, shapeableImageView, titleBarLayout, metaTextView, folderTextView, metaTextView2, textView, metaTextView3, metaTextView4, dividerView);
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
        // Reached only when a lookup returned null. getResourceName turns the int id left in i
        // into its package:type/entry name for the message; if the id is unknown to these
        // resources, that call throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without
     * a cast; the same instance comes back on every call, and the caller decides where it is
     * attached.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
