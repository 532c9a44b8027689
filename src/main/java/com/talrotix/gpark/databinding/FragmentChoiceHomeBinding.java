/*
 * Holds direct references to the views of the choice-home fragment layout, whose root is a
 * LinearLayout. Its children are a ConstraintLayout content area, a refresh layout, a
 * RecyclerView, a title bar, a status bar spacer, two images, a loading view, a meta text view and
 * two dividers. The inflate overloads create the tree and pass its root to bind. bind searches for
 * each of the eleven children by id and, only when all are found, casts the root to LinearLayout
 * and stores every reference in final fields. The first missing id aborts the search and is
 * reported in a NullPointerException.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChoiceHomeBinding implements ViewBinding {
    public final View firstDivider;
    public final ImageView firstImage;
    public final LoadingView loadingView;
    public final MetaTextView metaText;
    public final RecyclerView recyclerView;
    public final MetaRefreshLayout refreshLayout;
    public final View secondDivider;
    public final ImageView secondImage;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    /**
     * The root here is a LinearLayout, so getRoot returns that type, and code treating the root as
     * a ConstraintLayout would fail.
     */
    public final LinearLayout rootView;
    public final TitleBarLayout titleBar;
    public final ConstraintLayout contentLayout;

    /**
     * The parameter order differs from the field declaration order. The two ImageView and two View
     * parameters can be swapped without a compile error, so callers must follow this order
     * exactly.
     */
    public FragmentChoiceHomeBinding(LinearLayout rootView, ConstraintLayout contentLayout, StatusBarPlaceHolderView statusBarPlaceholder, ImageView firstImage, ImageView secondImage, LoadingView loadingView, MetaRefreshLayout refreshLayout, RecyclerView recyclerView, TitleBarLayout titleBar, MetaTextView metaText, View firstDivider, View secondDivider) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.metaText = metaText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    @Override // viewbinding.LayoutBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentChoiceHomeBinding inflate(LayoutInflater inflater) {
        // A null parent means no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    public static FragmentChoiceHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout's own root. Attaching
        // happens separately below.
        View root = inflater.inflate(R.layout.fragment_choice_home, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; otherwise this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChoiceHomeBinding bind(View rootView) {
        // The dividers are declared here because they are assigned inside the combined condition
        // on the last lookup step.
        View secondDivider;
        View firstDivider;
        // Field names and resource ids do not always match. Most ids here carry a choice prefix,
        // such as R.id.choiceFirstImage for firstImage, while contentLayout, loadingView and
        // refreshLayout use unprefixed ids. Renaming an id in the layout therefore requires
        // updating the matching lookup here. id is reassigned before each lookup so that it names
        // the failing view when the nesting falls through.
        int id = R.id.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.choiceStatusBarPlaceholder;
            StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceholder != null) {
                id = R.id.choiceFirstImage;
                ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (firstImage != null) {
                    id = R.id.choiceSecondImage;
                    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (secondImage != null) {
                        id = R.id.loadingView;
                        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                        if (loadingView != null) {
                            id = R.id.refreshLayout;
                            MetaRefreshLayout refreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                            if (refreshLayout != null) {
                                id = R.id.choiceRecyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = R.id.choiceTitleBar;
                                    TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (titleBar != null) {
                                        id = R.id.choiceMetaText;
                                        MetaTextView metaText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                        // Each of the last two lookups sets id inside the
                                        // expression before searching, and && stops at the first
                                        // null. For example, if metaText exists but
                                        // choiceFirstDivider does not, id is left as
                                        // R.id.choiceFirstDivider, and the second divider is never
                                        // searched.
                                        if (metaText != null && (firstDivider = ViewBindings.findChildViewById(rootView, (id = R.id.choiceFirstDivider))) != null && (secondDivider = ViewBindings.findChildViewById(rootView, (id = R.id.choiceSecondDivider))) != null) {
                                            // This is reached only when all eleven children were
                                            // found. The root must be a LinearLayout, or the cast
                                            // throws ClassCastException.
                                            return new FragmentChoiceHomeBinding((LinearLayout) rootView, contentLayout, statusBarPlaceholder, firstImage, secondImage, loadingView, refreshLayout, recyclerView, titleBar, metaText, firstDivider, secondDivider);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the full package:type/entry resource name of the last id assigned,
        // which is the first child that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
