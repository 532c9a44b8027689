/*
 * Binds the dialog_game_suggestion layout: a FrameLayout root holding an inner ConstraintLayout,
 * two included sub-layouts, a list, images and texts. inflate builds the tree and hands its root
 * to bind, which resolves nine ids in a fixed order. The two included roots are wrapped by their
 * own binding classes' bind, so the holder exposes nested bindings rather than raw views. A
 * missing id aborts with an exception naming it, and no partial holder is returned.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogGameSuggestionBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Nested binding for the view with id binding, created by
     * ViewTrendingInsertGuidanceBinding.bind during this class's bind.
     */
    public final ViewTrendingInsertGuidanceBinding binding;
    public final ShapeableImageView icon;
    public final ConstraintLayout inner;
    public final IndicatorView ivLabel;
    /**
     * Nested binding for the included view with id ll_insert.
     */
    public final IncludeViewTrendingInsertBinding llInsert;
    public final RecyclerView rv;
    public final ImageView tag;
    public final MetaTextView tvDesc;
    /**
     * Resolved from the id tv_game_title, so the field name does not match the layout id.
     */
    public final MetaTextView tvTitle;
    public final View vTop;

    /**
     * The argument order differs from the field declaration order; bind passes them in this
     * signature's order, so both must change together.
     */
    public DialogGameSuggestionBinding(FrameLayout rootView, ConstraintLayout inner, IncludeViewTrendingInsertBinding llInsert, ViewTrendingInsertGuidanceBinding binding, IndicatorView ivLabel, ShapeableImageView icon, ImageView tag, RecyclerView rv, MetaTextView tvTitle, MetaTextView tvDesc, View vTop) {
        this.rootView = rootView;
        this.inner = inner;
        this.llInsert = llInsert;
        this.binding = binding;
        this.ivLabel = ivLabel;
        this.icon = icon;
        this.tag = tag;
        this.rv = rv;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.vTop = vTop;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogGameSuggestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogGameSuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root, not parent, which is what
        // bind expects; attaching happens below only on request.
        View root = inflater.inflate(R.layout.dialog_game_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogGameSuggestionBinding bind(View rootView) {
        int id = R.id.inner;
        ConstraintLayout inner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (inner != null) {
            id = R.id.ll_insert;
            // Looked up as a plain View and wrapped at once, before the next id is checked.
            View llInsert = ViewBindings.findChildViewById(rootView, id);
            if (llInsert != null) {
                IncludeViewTrendingInsertBinding binding = IncludeViewTrendingInsertBinding.bind(llInsert);
                id = R.id.binding;
                // binding2 is the raw view and binding3 its wrapper; the local named binding holds
                // the ll_insert wrapper.
                View binding2 = ViewBindings.findChildViewById(rootView, id);
                if (binding2 != null) {
                    ViewTrendingInsertGuidanceBinding binding3 = ViewTrendingInsertGuidanceBinding.bind(binding2);
                    id = R.id.iv_label;
                    IndicatorView ivLabel = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
                    if (ivLabel != null) {
                        id = R.id.icon;
                        ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                        if (icon != null) {
                            id = R.id.tag;
                            ImageView tag = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (tag != null) {
                                id = R.id.rv;
                                RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (rv != null) {
                                    // id is reassigned before each lookup so the exception reports
                                    // the first miss. For example, a missing tv_desc leaves id at
                                    // R.id.tv_desc.
                                    id = R.id.tv_game_title;
                                    MetaTextView tvTitle = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        id = R.id.tv_desc;
                                        MetaTextView tvDesc = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvDesc != null) {
                                            id = R.id.v_top;
                                            View vTop = ViewBindings.findChildViewById(rootView, id);
                                            if (vTop != null) {
                                                // The FrameLayout cast fails with ClassCastException
                                                // if the layout root is some other view type.
                                                return new DialogGameSuggestionBinding((FrameLayout) rootView, inner, binding, binding3, ivLabel, icon, tag, rv, tvTitle, tvDesc, vTop);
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
