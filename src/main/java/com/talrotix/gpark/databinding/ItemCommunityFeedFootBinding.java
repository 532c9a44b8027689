/*
 * Binds the item_community_feed_foot layout, whose ConstraintLayout root holds six included
 * sections, each wrapped in its own binding type, plus two plain divider views. inflate creates
 * the tree and calls bind, which resolves every child in a fixed order and binds each included
 * section as soon as it is found. bind throws a NullPointerException naming the first id absent.
 * Callers then reach any section's inner views through these fields.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemCommunityFeedFootBinding implements ViewBinding {

    public final AdapterCommunityPostAttitudeBinding attitudeView;

    public final ItemPostUgcDesignCardEditBinding designView;

    /**
     * firstDivider is the child with id R.id.bottomView and secondDivider the one with
     * R.id.footerDivider; the field names and the ids differ.
     */
    public final View firstDivider;

    public final AdapterPublishPostGameBinding gameView;

    public final ItemPostMomentTakeBinding momentView;

    public final ItemPostOutfitCardTryOnBinding outfitView;

    public final View secondDivider;

    public final AdapterPublishPostTagBinding tagView;

    public final ConstraintLayout rootView;

    /**
     * Takes the six nested bindings in lookup order, then the two dividers. The constructor does
     * no checking, so only instances from bind are known to hold non-null fields.
     */
    public ItemCommunityFeedFootBinding(ConstraintLayout rootView,
                                        AdapterCommunityPostAttitudeBinding attitudeView,
                                        AdapterPublishPostGameBinding gameView,
                                        ItemPostMomentTakeBinding momentView,
                                        ItemPostOutfitCardTryOnBinding outfitView,
                                        AdapterPublishPostTagBinding tagView,
                                        ItemPostUgcDesignCardEditBinding designView,
                                        View firstDivider, View secondDivider) {
        this.rootView = rootView;
        this.attitudeView = attitudeView;
        this.gameView = gameView;
        this.momentView = momentView;
        this.outfitView = outfitView;
        this.tagView = tagView;
        this.designView = designView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemCommunityFeedFootBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCommunityFeedFootBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is false, so the root returned is the layout's ConstraintLayout, which bind
        // casts; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_community_feed_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCommunityFeedFootBinding bind(View rootView) {
        // A missing required child breaks out with its id and is reported below.
        int id;
        missingId:
        {
            id = R.id.attitudeView;
            View attitudeView = ViewBindings.findChildViewById(rootView, id);
            if (attitudeView == null) {
                break missingId;
            }
            // Each section is bound right after its null check, before the next lookup. An
            // exception from a nested bind leaves this method directly, so this order decides
            // which failure surfaces when several parts are broken.
            AdapterCommunityPostAttitudeBinding binding_attitudeView =
                    AdapterCommunityPostAttitudeBinding.bind(attitudeView);

            id = R.id.gameView;
            View gameView = ViewBindings.findChildViewById(rootView, id);
            if (gameView == null) {
                break missingId;
            }
            AdapterPublishPostGameBinding binding_gameView =
                    AdapterPublishPostGameBinding.bind(gameView);

            id = R.id.momentView;
            View momentView = ViewBindings.findChildViewById(rootView, id);
            if (momentView == null) {
                break missingId;
            }
            ItemPostMomentTakeBinding binding_momentView =
                    ItemPostMomentTakeBinding.bind(momentView);

            id = R.id.outfitView;
            View outfitView = ViewBindings.findChildViewById(rootView, id);
            if (outfitView == null) {
                break missingId;
            }
            ItemPostOutfitCardTryOnBinding binding_outfitView =
                    ItemPostOutfitCardTryOnBinding.bind(outfitView);

            id = R.id.tagView;
            View tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }
            AdapterPublishPostTagBinding binding_tagView =
                    AdapterPublishPostTagBinding.bind(tagView);

            id = R.id.designView;
            View designView = ViewBindings.findChildViewById(rootView, id);
            if (designView == null) {
                break missingId;
            }
            ItemPostUgcDesignCardEditBinding binding_designView =
                    ItemPostUgcDesignCardEditBinding.bind(designView);

            // From here on the children are plain views with no nested binding.
            id = R.id.bottomView;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = R.id.footerDivider;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            return new ItemCommunityFeedFootBinding((ConstraintLayout) rootView,
                    binding_attitudeView, binding_gameView, binding_momentView, binding_outfitView,
                    binding_tagView, binding_designView, firstDivider, secondDivider);
        }
        // Only ids from this method's own lookups reach this message. For example, a missing
        // tagView reports the resource name of R.id.tagView after four sections were already
        // bound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
