/*
 * Gives typed access to the views of the fragment_recommend layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the tree and call bind. bind resolves 15 required
 * children by ID in a fixed order and passes them, after the root, to the constructor. A missing
 * child stops bind at once with a NullPointerException naming that child's ID. getRoot returns the
 * root.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentRecommendBinding implements ViewBinding {

    /**
     * Bound to recommend_first_layout, the first lookup in bind.
     */
    public final ConstraintLayout firstLayout;

    /**
     * Bound to recommend_first_image, the first of three images looked up after the status bar
     * placeholder.
     */
    public final ImageView firstImage;

    /**
     * A plain TextView bound to recommend_title, unlike the MetaTextView at recommend_text; the
     * view at this ID must be a TextView for the cast in bind.
     */
    public final TextView titleView;

    /**
     * Bound to recommend_status_bar, looked up right after the three layouts.
     */
    public final StatusBarPlaceHolderView statusBarPlaceholder;

    /**
     * Bound to recommend_recycler, looked up between the loading view and the refresh layout.
     */
    public final EpoxyRecyclerView recyclerView;

    /**
     * Bound to recommend_second_layout.
     */
    public final ConstraintLayout secondLayout;

    /**
     * Bound to recommend_third_image.
     */
    public final ImageView thirdImage;

    /**
     * Bound to recommend_loading.
     */
    public final LoadingView loadingView;

    /**
     * Bound to recommend_text and typed as MetaTextView, while title and subtitle are plain
     * TextViews.
     */
    public final MetaTextView textView;

    /**
     * A plain TextView bound to recommend_subtitle, the last text lookup before the generic views.
     */
    public final TextView subtitleView;

    /**
     * A plain View bound to recommend_first_view; the two generic views are looked up last and
     * accept any View type.
     */
    public final View firstView;

    /**
     * Bound to recommend_refresh.
     */
    public final MetaRefreshLayout refreshLayout;

    /**
     * A plain View bound to recommend_second_view, the final lookup; the binding is built only
     * after it succeeds.
     */
    public final View secondView;

    /**
     * Bound to recommend_third_layout.
     */
    public final ConstraintLayout thirdLayout;

    /**
     * Bound to recommend_second_image.
     */
    public final ImageView secondImage;

    /**
     * Comes from casting the view given to bind, so the layout root must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    /**
     * The first ConstraintLayout parameter is the root, and the next three map to firstLayout,
     * secondLayout and thirdLayout. Because all four share a type, swapping arguments in bind
     * would not be caught by the compiler.
     */
    public FragmentRecommendBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, StatusBarPlaceHolderView statusBarPlaceHolderView, ImageView imageView, ImageView imageView2, ImageView imageView3, LoadingView loadingView, EpoxyRecyclerView epoxyRecyclerView, MetaRefreshLayout metaRefreshLayout, MetaTextView metaTextView, TextView textView, TextView textView2, View view, View view2) {
        this.rootView = constraintLayout;
        this.firstLayout = constraintLayout2;
        this.secondLayout = constraintLayout3;
        this.thirdLayout = constraintLayout4;
        this.statusBarPlaceholder = statusBarPlaceHolderView;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.loadingView = loadingView;
        this.recyclerView = epoxyRecyclerView;
        this.refreshLayout = metaRefreshLayout;
        this.textView = metaTextView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.firstView = view;
        this.secondView = view2;
    }

    /**
     * Checks 15 children in order and stops at the first null. i holds the last ID tried, so the
     * exception names that one. For example, if everything through recommend_refresh is found but
     * recommend_text is missing, the message names recommend_text, and title, subtitle and the two
     * views are never looked up.
     */
    public static FragmentRecommendBinding bind(View view) {
        int i = R.id.recommend_first_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.recommend_second_layout;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout2 != null) {
                i = R.id.recommend_third_layout;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout3 != null) {
                    i = R.id.recommend_status_bar;
                    StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, i);
                    if (statusBarPlaceHolderView != null) {
                        i = R.id.recommend_first_image;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = R.id.recommend_second_image;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView2 != null) {
                                i = R.id.recommend_third_image;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView3 != null) {
                                    i = R.id.recommend_loading;
                                    LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
                                    if (loadingView != null) {
                                        i = R.id.recommend_recycler;
                                        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
                                        if (epoxyRecyclerView != null) {
                                            i = R.id.recommend_refresh;
                                            MetaRefreshLayout metaRefreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(view, i);
                                            if (metaRefreshLayout != null) {
                                                i = R.id.recommend_text;
                                                MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                if (metaTextView != null) {
                                                    i = R.id.recommend_title;
                                                    // The cast needs only a TextView, so any TextView
                                                    // subclass at recommend_title is accepted.
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView != null) {
                                                        i = R.id.recommend_subtitle;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView2 != null) {
                                                            i = R.id.recommend_first_view;
                                                            // No cast here: any View at recommend_first_view is
                                                            // accepted.
                                                            View firstView = ViewBindings.findChildViewById(view, i);
                                                            if (firstView != null) {
                                                                i = R.id.recommend_second_view;
                                                                View secondView = ViewBindings.findChildViewById(view, i);
                                                                if (secondView != null) {
                                                                    // The root view goes first, then the first layout
                                                                    // found, which lines up with the constructor putting
                                                                    // its second ConstraintLayout into firstLayout.
                                                                    return new FragmentRecommendBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, constraintLayout3, statusBarPlaceHolderView, imageView, imageView2, imageView3, loadingView, epoxyRecyclerView, metaRefreshLayout, metaTextView, textView, textView2, firstView, secondView);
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
        // Reached only after a lookup returned null. getResourceName turns the numeric ID in i
        // into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentRecommendBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and does not attach.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Always inflates with attachToRoot false so the layout root is returned. viewGroup still
     * supplies layout params.
     */
    public static FragmentRecommendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_recommend, viewGroup, false);
        // Attaching is manual and happens only when z is true, which needs a non-null viewGroup.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing child throws with the view already added to
        // viewGroup.
        return bind(inflate);
    }
}
