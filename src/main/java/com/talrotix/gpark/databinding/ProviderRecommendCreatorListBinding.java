package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.WrapRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Binding for providerRecommendCreatorList: two lists, two text views, an image and a divider, all
 * required.
 */
public final class ProviderRecommendCreatorListBinding implements ViewBinding {
    public final WrapRecyclerView firstList;
    public final ImageView imageView;
    public final View rankDivider;
    public final WrapRecyclerView secondList;
    public final MetaTextView subtitleView;
    public final RelativeLayout root;
    public final MetaTextView titleView;

    /**
     * Both lists are WrapRecyclerView and both texts MetaTextView, so swapping either pair still
     * compiles; recyclerView becomes firstList and recyclerView2 secondList.
     */
    public ProviderRecommendCreatorListBinding(RelativeLayout relativeLayout, ImageView imageView2, WrapRecyclerView recyclerView, WrapRecyclerView recyclerView2, MetaTextView textView, MetaTextView textView2, View view) {
        this.root = relativeLayout;
        this.imageView = imageView2;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.rankDivider = view;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static ProviderRecommendCreatorListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflated detached, then added when z is true, so the returned root is always the layout
     * itself; viewGroup must be non-null in that case.
     */
    public static ProviderRecommendCreatorListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.provider_recommend_creator_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ProviderRecommendCreatorListBinding bind(View view) {
        int i = R.id.imageId;
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView2 != null) {
            // From here i2 is reused for each lookup: recyclerViewId feeds firstList,
            // secondRecyclerViewId secondList, titleId titleView, metaTextId subtitleView,
            // dividerId rankDivider.
            int i2 = R.id.recyclerViewId;
            WrapRecyclerView wrapRecyclerView = (WrapRecyclerView) ViewBindings.findChildViewById(view, i2);
            if (wrapRecyclerView != null) {
                i2 = R.id.secondRecyclerViewId;
                WrapRecyclerView wrapRecyclerView2 = (WrapRecyclerView) ViewBindings.findChildViewById(view, i2);
                if (wrapRecyclerView2 != null) {
                    i2 = R.id.titleId;
                    MetaTextView textView = (MetaTextView) ViewBindings.findChildViewById(view, i2);
                    if (textView != null) {
                        i2 = R.id.metaTextId;
                        MetaTextView textView2 = (MetaTextView) ViewBindings.findChildViewById(view, i2);
                        if (textView2 != null) {
                            i2 = R.id.dividerId;
                            View findViewById = ViewBindings.findChildViewById(view, i2);
                            if (findViewById != null) {
                                return new ProviderRecommendCreatorListBinding((RelativeLayout) view, imageView2, wrapRecyclerView, wrapRecyclerView2, textView, textView2, findViewById);
                            }
                            // Each failure branch copies the id just searched into i; if the image
                            // is missing, i already holds imageId.
                            i = i2;
                        } else {
                            i = i2;
                        }
                    } else {
                        i = i2;
                    }
                } else {
                    i = i2;
                }
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
