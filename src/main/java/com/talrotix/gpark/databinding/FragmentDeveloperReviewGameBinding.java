/*
 * Maps the fragment_developer_review_game layout onto fields. Its ConstraintLayout root holds four
 * TextViews, an EditText, a NestedScrollView, a constraint Group, an ImageView, a LoadingView, a
 * RecyclerView, a TitleBarLayout and a StatusBarPlaceHolderView. The static inflate methods build
 * the view tree and hand it to bind, which resolves the twelve children in sequence and stops at
 * the first id that resolves to null. A returned binding therefore holds every child, and because
 * its fields are final, the same instance can be kept for the life of that view tree.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentDeveloperReviewGameBinding implements ViewBinding {
    public final EditText editText;
    /**
     * A ConstraintLayout Group bound from review_game_group. It is itself a View, so
     * findChildViewById finds it like any other child.
     */
    public final Group group;
    public final ImageView imageView;
    /**
     * Bound from loading_view, and editText is bound from edit_text_input. Neither id carries the
     * review_game_ prefix: edit_text_input is also looked up by FragmentDeveloperMwBinding, and
     * loading_view by FragmentEditDrabeRoBinding.
     */
    public final LoadingView loadingView;
    public final NestedScrollView nestedScrollView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final StatusBarPlaceHolderView statusBarPlaceHolder;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TitleBarLayout titleBar;

    /**
     * Parameter order follows bind's lookup order, not field order. The four TextViews share a
     * type and are separated by other parameters, so a misplaced argument still compiles.
     */
    public FragmentDeveloperReviewGameBinding(ConstraintLayout constraintLayout, TextView textView, EditText editText, NestedScrollView nestedScrollView, Group group, ImageView imageView, LoadingView loadingView, RecyclerView recyclerView, TitleBarLayout titleBarLayout, TextView textView2, TextView textView3, StatusBarPlaceHolderView statusBarPlaceHolderView, TextView textView4) {
        this.root = constraintLayout;
        this.textView1 = textView;
        this.editText = editText;
        this.nestedScrollView = nestedScrollView;
        this.group = group;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBarLayout;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.statusBarPlaceHolder = statusBarPlaceHolderView;
        this.textView4 = textView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentDeveloperReviewGameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentDeveloperReviewGameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the layout root, not viewGroup. The later
        // addView attaches it when z is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_developer_review_game, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentDeveloperReviewGameBinding bind(View view) {
        // Setting id before each lookup matters only on the failure path. If
        // review_game_text_view_1 through review_game_status_bar are found but
        // review_game_text_view_4 is not, id still equals review_game_text_view_4 when control
        // drops to the throw.
        int id = R.id.review_game_text_view_1;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.edit_text_input;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.review_game_scroll_view;
                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                if (nestedScrollView != null) {
                    id = R.id.review_game_group;
                    // The Group is cast like the other children, so a different view type under
                    // review_game_group throws ClassCastException out of bind instead of the
                    // NullPointerException below.
                    Group group = (Group) ViewBindings.findChildViewById(view, id);
                    if (group != null) {
                        id = R.id.review_game_image_view;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = R.id.loading_view;
                            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, id);
                            if (loadingView != null) {
                                id = R.id.review_game_recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    id = R.id.review_game_title_bar;
                                    TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, id);
                                    if (titleBarLayout != null) {
                                        id = R.id.review_game_text_view_2;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            id = R.id.review_game_text_view_3;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView3 != null) {
                                                id = R.id.review_game_status_bar;
                                                StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, id);
                                                if (statusBarPlaceHolderView != null) {
                                                    id = R.id.review_game_text_view_4;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView4 != null) {
                                                        // Reached only with all twelve children non-null.
                                                        // The root is cast to ConstraintLayout here, so a
                                                        // root of another type fails only after every lookup
                                                        // has run.
                                                        return new FragmentDeveloperReviewGameBinding((ConstraintLayout) view, textView, editText, nestedScrollView, group, imageView, loadingView, recyclerView, titleBarLayout, textView2, textView3, statusBarPlaceHolderView, textView4);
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
        }
        // Every failed branch lands here. The message is the prefix followed by the resource name
        // of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
