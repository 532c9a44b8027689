/*
 * Holds typed references to the views of the fragment_friend_apply layout, so callers reach them
 * through final fields instead of repeated id lookups. Either inflate overload inflates the layout
 * and hands its top view to bind. bind looks up eleven required children by id in a fixed order,
 * wraps the labelGroup child in its own LayoutLabelGroupBinding, and then builds the instance
 * through the constructor. If any lookup returns null, bind throws instead of returning a partly
 * filled binding, so each field of an instance built by bind is non-null and never changes
 * afterwards.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentFriendApplyBinding implements ViewBinding {
    public final AppCompatTextView firstText;
    public final AppCompatTextView fourthText;
    public final CardView cardView;
    public final EditText editText;
    /**
     * Nested binding for the included label-group layout; the views inside it are reached through
     * this object, not through fields of this class.
     */
    public final LayoutLabelGroupBinding labelGroup;
    public final LoadingView loadingView;
    /**
     * The inflated layout's own top view, returned by getRoot; bind casts the view it is given to
     * ConstraintLayout, so that view must be the layout's top element, not one of its children.
     */
    public final ConstraintLayout root;
    public final ShapeableImageView shapeableImage;
    public final AppCompatTextView secondText;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final AppCompatTextView thirdText;
    public final TitleBarLayout titleBar;

    /**
     * The parameter order differs from the field declaration order, and bind passes arguments by
     * position. The four AppCompatTextView parameters share a type, so swapping two of them still
     * compiles but wires the wrong views to firstText through fourthText.
     */
    public FragmentFriendApplyBinding(ConstraintLayout constraintLayout, CardView cardView2, EditText editText2, ShapeableImageView shapeableImageView, LayoutLabelGroupBinding layoutLabelGroupBinding, LoadingView loadingView2, TitleBarLayout titleBarLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, StatusBarPlaceHolderView statusBarPlaceHolderView) {
        this.root = constraintLayout;
        this.cardView = cardView2;
        this.editText = editText2;
        this.shapeableImage = shapeableImageView;
        this.labelGroup = layoutLabelGroupBinding;
        this.loadingView = loadingView2;
        this.titleBar = titleBarLayout;
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
        this.thirdText = appCompatTextView3;
        this.fourthText = appCompatTextView4;
        this.statusBarPlaceholder = statusBarPlaceHolderView;
    }

    @Override 
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Uses no parent and no attach, so the returned view has no parent layout params and the
     * caller must attach it, for example by returning getRoot from a fragment's view creation.
     */
    public static FragmentFriendApplyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentFriendApplyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflater is always told not to attach. A non-null parent only supplies layout params
        // here, and any attaching is done by the addView below. The inflater therefore returns the
        // inflated layout itself, not the parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_friend_apply, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentFriendApplyBinding bind(View view) {
        // resourceId always holds the id of the lookup in progress, and a failed null check falls
        // straight through to the throw at the end. For example, if cardView is found but
        // applyEditText is not, resourceId is still R.id.applyEditText and the message names that
        // id.
        int resourceId = R.id.cardView;
        CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, resourceId);
        if (cardView2 != null) {
            // Field and id names differ here: editText is bound from R.id.applyEditText, and
            // statusBarPlaceholder further down from R.id.applyStatusBarPlaceholder. Search by id,
            // not by field name, when renaming views in the layout.
            resourceId = R.id.applyEditText;
            EditText editText2 = (EditText) ViewBindings.findChildViewById(view, resourceId);
            if (editText2 != null) {
                resourceId = R.id.shapeableImage;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, resourceId);
                if (shapeableImageView != null) {
                    resourceId = R.id.labelGroup;
                    View findViewById = ViewBindings.findChildViewById(view, resourceId);
                    if (findViewById != null) {
                        // The included view is bound before the remaining lookups run, so any
                        // requirements of that nested binding are checked at this point in the
                        // chain.
                        LayoutLabelGroupBinding bind = LayoutLabelGroupBinding.bind(findViewById);
                        resourceId = R.id.loadingView;
                        LoadingView loadingView2 = (LoadingView) ViewBindings.findChildViewById(view, resourceId);
                        if (loadingView2 != null) {
                            resourceId = R.id.titleBar;
                            TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, resourceId);
                            if (titleBarLayout != null) {
                                resourceId = R.id.firstText;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, resourceId);
                                if (appCompatTextView != null) {
                                    resourceId = R.id.secondText;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, resourceId);
                                    if (appCompatTextView2 != null) {
                                        resourceId = R.id.thirdText;
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, resourceId);
                                        if (appCompatTextView3 != null) {
                                            resourceId = R.id.fourthText;
                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, resourceId);
                                            if (appCompatTextView4 != null) {
                                                resourceId = R.id.applyStatusBarPlaceholder;
                                                StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, resourceId);
                                                if (statusBarPlaceHolderView != null) {
                                                    // Reached only after all eleven lookups succeed. If
                                                    // the layout's top view is not a ConstraintLayout,
                                                    // the cast throws ClassCastException here instead of
                                                    // the null-id message.
                                                    return new FragmentFriendApplyBinding((ConstraintLayout) view, cardView2, editText2, shapeableImageView, bind, loadingView2, titleBarLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, statusBarPlaceHolderView);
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
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }
}
