/*
 * Holds direct references to the views of the choose-role fragment layout under a ConstraintLayout
 * root: two images, a loading view, a RecyclerView, a title bar, a status bar spacer, a meta text
 * view and a ViewPager2. The inflate overloads inflate the layout and hand its root to bind. bind
 * looks up the eight children one after another by id and constructs the binding only if all of
 * them exist. The first missing child ends the search with a NullPointerException naming its id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChooseRoleBinding implements ViewBinding {
    public final ImageView firstImage;
    public final LoadingView loadingView;
    public final MetaTextView metaText;
    public final RecyclerView recyclerView;
    public final ImageView secondImage;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final ConstraintLayout rootView;
    public final TitleBarLayout titleBar;
    public final ViewPager2 viewPager;

    /**
     * The arguments must follow this order, which differs from the field declaration order. The
     * two ImageView parameters can be swapped without a compile error, which would attach the
     * wrong images.
     */
    public FragmentChooseRoleBinding(ConstraintLayout rootView, ImageView firstImage, ImageView secondImage, LoadingView loadingView, RecyclerView recyclerView, TitleBarLayout titleBar, StatusBarPlaceHolderView statusBarPlaceholder, MetaTextView metaText, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.metaText = metaText;
        this.viewPager = viewPager;
    }

    @Override // viewbinding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentChooseRoleBinding inflate(LayoutInflater inflater) {
        // A null parent means no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    public static FragmentChooseRoleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the layout's own root is returned. The parent, when
        // present, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_choose_role, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; otherwise this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChooseRoleBinding bind(View rootView) {
        // Every id except the one for viewPager carries a role prefix, while the field names do
        // not, so a renamed id must be changed here as well. id is reassigned before each lookup
        // so that a null result leaves it naming the missing view. For example, if the images,
        // loading view and RecyclerView exist but roleTitleBar does not, id stays
        // R.id.roleTitleBar, and the last three lookups are skipped.
        int id = R.id.roleFirstImage;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
            id = R.id.roleSecondImage;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage != null) {
                id = R.id.roleLoadingView;
                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    id = R.id.roleRecyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.roleTitleBar;
                        TitleBarLayout titleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
                        if (titleBar != null) {
                            id = R.id.roleStatusBarPlaceholder;
                            StatusBarPlaceHolderView statusBarPlaceholder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
                            if (statusBarPlaceholder != null) {
                                id = R.id.roleMetaText;
                                MetaTextView metaText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                if (metaText != null) {
                                    id = R.id.viewPager;
                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                    if (viewPager != null) {
                                        // This is reached only when all eight children were found.
                                        // The cast requires a ConstraintLayout root and throws
                                        // ClassCastException otherwise.
                                        return new FragmentChooseRoleBinding((ConstraintLayout) rootView, firstImage, secondImage, loadingView, recyclerView, titleBar, statusBarPlaceholder, metaText, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full package:type/entry name of the first id whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
