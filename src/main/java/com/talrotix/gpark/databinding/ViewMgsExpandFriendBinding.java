/*
 * Binds the friend section of the expanded panel under a RelativeLayout root. Its children are an
 * included share-way sub-layout, an arrow icon, a LinearLayout container, a RecyclerView for the
 * friend list, title and empty-state texts, and a divider. The included sub-layout is not stored
 * as a raw view: bind wraps it with MgsIncludeShareWayBinding.bind before continuing, and the
 * field holds that nested binding. Lookups run in a fixed order and stop with an exception naming
 * the first missing id, so a returned binding has every field set.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import resources.BindingLayoutIds;

public final class ViewMgsExpandFriendBinding implements ViewBinding {
    public final ImageView arrowIcon;

    public final View divider;
    public final MetaTextView emptyText;
    public final LinearLayout friendLayout;
    public final RecyclerView friendList;
    public final RelativeLayout root;
    /**
     * A nested binding for the included layout, built from the view found under the friendShareWay
     * id.
     */
    public final MgsIncludeShareWayBinding shareWayBinding;

    public final MetaTextView titleText;

    /**
     * The order is positional and matches bind: the nested binding comes second, and the two
     * MetaTextViews come as title then empty text. Swapping those two compiles but puts each text
     * in the other's place.
     */
    public ViewMgsExpandFriendBinding(RelativeLayout relativeLayout, MgsIncludeShareWayBinding mgsIncludeShareWayBinding, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView, MetaTextView metaTextView, MetaTextView metaTextView2, View view) {
        this.root = relativeLayout;
        this.shareWayBinding = mgsIncludeShareWayBinding;
        this.arrowIcon = imageView;
        this.friendLayout = linearLayout;
        this.friendList = recyclerView;
        this.titleText = metaTextView;
        this.emptyText = metaTextView2;
        this.divider = view;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates detached, with no parent for layout params.
     */
    public static ViewMgsExpandFriendBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The root is always inflated unattached and added manually only when z is true. In that case
     * viewGroup must be non-null.
     */
    public static ViewMgsExpandFriendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(BindingLayoutIds.viewMgsExpandFriend, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is updated before every search, so the final exception names the first id not found. For
     * example, if the share-way include, arrow and layout are present but friendList is missing,
     * the message reports friendList.
     */
    public static ViewMgsExpandFriendBinding bind(View view) {
        int i = R.id.friendShareWay;
        View trendItem = ViewBindings.findChildViewById(view, i);
        if (trendItem != null) {
            // The nested bind runs right after the include is found and before the remaining
            // lookups, and it receives only the included subtree.
            MgsIncludeShareWayBinding bind = MgsIncludeShareWayBinding.bind(trendItem);
            i = R.id.friendArrow;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.friendLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.friendList;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.friendTitle;
                        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (metaTextView != null) {
                            i = R.id.friendEmpty;
                            MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                            if (metaTextView2 != null) {
                                i = R.id.friendDivider;
                                // The divider is kept as a plain View, so only its presence
                                // matters.
                                View dividerView = ViewBindings.findChildViewById(view, i);
                                if (dividerView != null) {
                                    // The root is cast to RelativeLayout only here, once all seven
                                    // children have been resolved.
                                    return new ViewMgsExpandFriendBinding((RelativeLayout) view, bind, imageView, linearLayout, recyclerView, metaTextView, metaTextView2, dividerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
