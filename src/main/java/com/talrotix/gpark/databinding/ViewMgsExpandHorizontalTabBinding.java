/*
 * Binds a two-tab header with left and right halves, each made of an icon, a RelativeLayout tab,
 * an indicator view and a MetaTextView label. Like ViewLoadingBinding, inflate attaches the layout
 * to a required parent and binds against that parent, so getRoot returns the caller's container.
 * bind resolves the eight children one after another and throws naming the first id it cannot
 * find. A returned binding therefore always has both halves complete.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import resources.BindingLayoutIds;

public final class ViewMgsExpandHorizontalTabBinding implements ViewBinding {
    public final ImageView leftIcon;
    public final View leftIndicator;
    public final MetaTextView leftText;
    public final RelativeLayout leftTab;
    /**
     * A plain View, because the root is whatever view was handed to bind, which after inflate is
     * the parent itself.
     */
    public final View root;
    public final ImageView rightIcon;
    public final View rightIndicator;
    public final MetaTextView rightText;
    public final RelativeLayout rightTab;

    /**
     * Arguments come in bind's lookup order: both icons first, then each tab followed by its
     * indicator, then both labels. Left and right values share types, so swapping a pair compiles
     * and silently mirrors the tabs.
     */
    public ViewMgsExpandHorizontalTabBinding(View view, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, View view2, RelativeLayout relativeLayout2, View view3, MetaTextView metaTextView, MetaTextView metaTextView2) {
        this.root = view;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.leftTab = relativeLayout;
        this.leftIndicator = view2;
        this.rightTab = relativeLayout2;
        this.rightIndicator = view3;
        this.leftText = metaTextView;
        this.rightText = metaTextView2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * The two-argument inflate attaches the content to viewGroup, so this overload has no attach
     * flag and rejects a null parent before inflating.
     */
    public static ViewMgsExpandHorizontalTabBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(BindingLayoutIds.viewMgsExpandHorizontalTab, viewGroup);
        // Binding runs on the parent, so the lookups cover everything under viewGroup, not just
        // the newly inflated views.
        return bind(viewGroup);
    }

    /**
     * Each id is written to i before its search, so the exception reports the first view missing.
     * For example, if both icons and tabLeft are found but tabLeftIndicator is absent, i holds
     * tabLeftIndicator and the message names it.
     */
    public static ViewMgsExpandHorizontalTabBinding bind(View view) {
        int i = R.id.tabLeftIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.tabRightIcon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.tabLeft;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (relativeLayout != null) {
                    i = R.id.tabLeftIndicator;
                    // Both indicators are looked up as plain Views with no cast, so only their
                    // presence is checked.
                    View leftIndicatorView = ViewBindings.findChildViewById(view, i);
                    if (leftIndicatorView != null) {
                        i = R.id.tabRight;
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                        if (relativeLayout2 != null) {
                            i = R.id.tabRightIndicator;
                            View rightIndicatorView = ViewBindings.findChildViewById(view, i);
                            if (rightIndicatorView != null) {
                                i = R.id.tabLeftText;
                                MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                if (metaTextView != null) {
                                    i = R.id.tabRightText;
                                    MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                    if (metaTextView2 != null) {
                                        // The given view is stored as the root without a cast, so
                                        // any View type is accepted as the root.
                                        return new ViewMgsExpandHorizontalTabBinding(view, imageView, imageView2, relativeLayout, leftIndicatorView, relativeLayout2, rightIndicatorView, metaTextView, metaTextView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. getResourceName turns the id still held in i into a
        // readable name through the view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
