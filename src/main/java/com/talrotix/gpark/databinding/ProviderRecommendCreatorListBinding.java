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
     * compiles; firstList comes before secondList, and titleView before subtitleView.
     */
    public ProviderRecommendCreatorListBinding(RelativeLayout root, ImageView imageView, WrapRecyclerView firstList, WrapRecyclerView secondList, MetaTextView titleView, MetaTextView subtitleView, View rankDivider) {
        this.root = root;
        this.imageView = imageView;
        this.firstList = firstList;
        this.secondList = secondList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rankDivider = rankDivider;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static ProviderRecommendCreatorListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached, then added when attachToParent is true, so the returned root is always the layout
     * itself; parent must be non-null in that case.
     */
    public static ProviderRecommendCreatorListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflatedView = inflater.inflate(R.layout.provider_recommend_creator_list, parent, false);
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    public static ProviderRecommendCreatorListBinding bind(View view) {
        int id = R.id.imageId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // From here lookupId is reused for each lookup: recyclerViewId feeds firstList,
            // secondRecyclerViewId secondList, titleId titleView, metaTextId subtitleView,
            // dividerId rankDivider.
            int lookupId = R.id.recyclerViewId;
            WrapRecyclerView firstList = (WrapRecyclerView) ViewBindings.findChildViewById(view, lookupId);
            if (firstList != null) {
                lookupId = R.id.secondRecyclerViewId;
                WrapRecyclerView secondList = (WrapRecyclerView) ViewBindings.findChildViewById(view, lookupId);
                if (secondList != null) {
                    lookupId = R.id.titleId;
                    MetaTextView titleView = (MetaTextView) ViewBindings.findChildViewById(view, lookupId);
                    if (titleView != null) {
                        lookupId = R.id.metaTextId;
                        MetaTextView subtitleView = (MetaTextView) ViewBindings.findChildViewById(view, lookupId);
                        if (subtitleView != null) {
                            lookupId = R.id.dividerId;
                            View rankDivider = ViewBindings.findChildViewById(view, lookupId);
                            if (rankDivider != null) {
                                return new ProviderRecommendCreatorListBinding((RelativeLayout) view, imageView, firstList, secondList, titleView, subtitleView, rankDivider);
                            }
                            // Each failure branch copies lookupId, the id just searched, into id; if the image
                            // is missing, id already holds imageId.
                            id = lookupId;
                        } else {
                            id = lookupId;
                        }
                    } else {
                        id = lookupId;
                    }
                } else {
                    id = lookupId;
                }
            } else {
                id = lookupId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
