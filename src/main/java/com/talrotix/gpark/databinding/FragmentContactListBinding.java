package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.AlphabetIndexView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.WrapNestedScrollableHost;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Typed references to the contact list layout. Its root is a WrapNestedScrollableHost, so getRoot
 * returns that type and bind casts the given view to it.
 */
public final class FragmentContactListBinding implements ViewBinding {
    public final WrapNestedScrollableHost rootView;

    public final AlphabetIndexView alphabetIndex;
    public final FrameLayout frameContainer;
    public final ImageView emptyImage;
    public final RecyclerView recyclerView;
    public final MetaRefreshLayout refreshLayout;
    public final TitleBarLayout titleBar;
    public final MetaTextView hintText;
    public final ConstraintLayout contentLayout;

    @Override // androidx.viewbinding.ViewBinding
    public WrapNestedScrollableHost getRoot() {
        return rootView;
    }

    public FragmentContactListBinding(WrapNestedScrollableHost wrapNestedScrollableHost, AlphabetIndexView alphabetIndexView, FrameLayout frameLayout, ImageView imageView, RecyclerView recyclerView, MetaRefreshLayout metaRefreshLayout, TitleBarLayout titleBarLayout, MetaTextView metaTextView, ConstraintLayout constraintLayout) {
        this.rootView = wrapNestedScrollableHost;
        this.alphabetIndex = alphabetIndexView;
        this.frameContainer = frameLayout;
        this.emptyImage = imageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = metaRefreshLayout;
        this.titleBar = titleBarLayout;
        this.hintText = metaTextView;
        this.contentLayout = constraintLayout;
    }

    /**
     * Lookups follow the constructor's parameter order after the root. The first missing view
     * aborts the chain with its ID named in the message, and the remaining views are not searched.
     */
    public static FragmentContactListBinding bind(View view) {
        int i = R.id.alphabetIndexId;
        AlphabetIndexView alphabetIndexView = (AlphabetIndexView) ViewBindings.findChildViewById(view, i);
        if (alphabetIndexView != null) {
            // The frame container, hint text and content layout use IDs specific to this layout.
            // titleBarId is the same constant the connected accounts layout uses.
            int i2 = R.id.contactFrameContainerId;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i2);
            if (frameLayout != null) {
                int i3 = R.id.emptyImageId;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i3);
                if (imageView != null) {
                    int i4 = R.id.recyclerViewId;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i4);
                    if (recyclerView != null) {
                        int i5 = R.id.refreshLayoutId;
                        MetaRefreshLayout metaRefreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(view, i5);
                        if (metaRefreshLayout != null) {
                            int i6 = R.id.titleBarId;
                            TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, i6);
                            if (titleBarLayout != null) {
                                int i7 = R.id.contactHintTextId;
                                MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i7);
                                if (metaTextView != null) {
                                    int i8 = R.id.contactContentLayoutId;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i8);
                                    if (constraintLayout != null) {
                                        // If the view handed to bind is not a
                                        // WrapNestedScrollableHost, this cast throws
                                        // ClassCastException even though every child was found.
                                        return new FragmentContactListBinding((WrapNestedScrollableHost) view, alphabetIndexView, frameLayout, imageView, recyclerView, metaRefreshLayout, titleBarLayout, metaTextView, constraintLayout);
                                    }
                                    // i is reassigned on each failure branch so the throw below
                                    // names the view that was absent. A miss on the alphabet index
                                    // needs no branch.
                                    i = i8;
                                } else {
                                    i = i7;
                                }
                            } else {
                                i = i6;
                            }
                        } else {
                            i = i5;
                        }
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * No parent is given, so the root's layout_ attributes are discarded. Use the three-argument
     * form when those attributes matter.
     */
    public static FragmentContactListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentContactListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_contact_list, viewGroup, false);
        // addView is reached only when z is true. In that case a null viewGroup throws
        // NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
