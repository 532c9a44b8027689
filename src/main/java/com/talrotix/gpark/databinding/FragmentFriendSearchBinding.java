/*
 * Maps the views of the fragment_friend_search layout onto typed final fields. inflate creates the
 * layout, optionally adds it to a parent, and passes the top view to bind. bind looks up eleven
 * required children in a fixed order and builds the binding through the constructor. A null from
 * any lookup ends the chain and throws with the name of that id, so a returned binding never holds
 * a null field.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentFriendSearchBinding implements ViewBinding {
    public final AppCompatEditText editText;
    public final ImageView firstImage;
    public final MetaTextView firstMetaText;
    /**
     * Bound from R.id.contentLayout, not from an id named innerLayout.
     */
    public final ConstraintLayout innerLayout;
    public final ImageView imageView;
    public final LoadingView loadingView;
    public final MotionLayout motionLayout;
    public final RecyclerView recyclerView;
    /**
     * The layout's top view; bind casts its argument to ConstraintLayout, so it must be the top
     * element of the inflated layout.
     */
    public final ConstraintLayout root;
    public final MetaTextView secondMetaText;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final TitleBarLayout titleBar;

    /**
     * The constructor takes two ConstraintLayouts, two ImageViews and two MetaTextViews in
     * adjacent pairs, and bind passes them by position. Swapping either member of a pair compiles
     * but cross-wires the fields; for example, the first ImageView argument becomes firstImage and
     * the second becomes imageView.
     */
    public FragmentFriendSearchBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatEditText appCompatEditText, ImageView imageView2, ImageView imageView3, LoadingView loadingView2, MotionLayout motionLayout2, StatusBarPlaceHolderView statusBarPlaceHolderView, RecyclerView recyclerView2, TitleBarLayout titleBarLayout, MetaTextView metaTextView, MetaTextView metaTextView2) {
        this.root = constraintLayout;
        this.innerLayout = constraintLayout2;
        this.editText = appCompatEditText;
        this.firstImage = imageView2;
        this.imageView = imageView3;
        this.loadingView = loadingView2;
        this.motionLayout = motionLayout2;
        this.statusBarPlaceholder = statusBarPlaceHolderView;
        this.recyclerView = recyclerView2;
        this.titleBar = titleBarLayout;
        this.firstMetaText = metaTextView;
        this.secondMetaText = metaTextView2;
    }

    @Override 
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * No parent and no attach; the caller is responsible for placing the returned root in a
     * hierarchy.
     */
    public static FragmentFriendSearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentFriendSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Always inflates without attaching; when viewGroup is non-null it only supplies layout
        // params, and the addView below attaches if asked.
        View inflate = layoutInflater.inflate(R.layout.fragment_friend_search, viewGroup, false);
        // Passing z as true with a null viewGroup fails at addView, so attaching requires a real
        // parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentFriendSearchBinding bind(View view) {
        // resourceId records the id being looked up. On a failed check, control drops to the throw
        // with that id still set, so the message names the first view in this order that is
        // absent.
        int resourceId = R.id.contentLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, resourceId);
        if (constraintLayout != null) {
            // The field is editText, but the id is searchEditText.
            resourceId = R.id.searchEditText;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, resourceId);
            if (appCompatEditText != null) {
                resourceId = R.id.firstImage;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, resourceId);
                if (imageView2 != null) {
                    resourceId = R.id.imageView;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, resourceId);
                    if (imageView3 != null) {
                        resourceId = R.id.loadingView;
                        LoadingView loadingView2 = (LoadingView) ViewBindings.findChildViewById(view, resourceId);
                        if (loadingView2 != null) {
                            // MotionLayout is found like any other child here; bind does not set
                            // up or start any of its transitions.
                            resourceId = R.id.motionLayout;
                            MotionLayout motionLayout2 = (MotionLayout) ViewBindings.findChildViewById(view, resourceId);
                            if (motionLayout2 != null) {
                                resourceId = R.id.statusBarPlaceholder;
                                StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, resourceId);
                                if (statusBarPlaceHolderView != null) {
                                    resourceId = R.id.recyclerView;
                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, resourceId);
                                    if (recyclerView2 != null) {
                                        resourceId = R.id.titleBar;
                                        TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, resourceId);
                                        if (titleBarLayout != null) {
                                            // Field names differ from ids for the two
                                            // MetaTextViews: R.id.textView fills firstMetaText,
                                            // while R.id.secondMetaText fills the field of the
                                            // same name.
                                            resourceId = R.id.textView;
                                            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, resourceId);
                                            if (metaTextView != null) {
                                                resourceId = R.id.secondMetaText;
                                                MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, resourceId);
                                                if (metaTextView2 != null) {
                                                    // Reached only after all eleven children are found.
                                                    // A top element other than ConstraintLayout fails
                                                    // with ClassCastException here instead of the
                                                    // missing-id message.
                                                    return new FragmentFriendSearchBinding((ConstraintLayout) view, constraintLayout, appCompatEditText, imageView2, imageView3, loadingView2, motionLayout2, statusBarPlaceHolderView, recyclerView2, titleBarLayout, metaTextView, metaTextView2);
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
        // For example, if searchEditText exists but firstImage does not, resourceId is
        // R.id.firstImage when this line runs, and the message reports it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }
}
