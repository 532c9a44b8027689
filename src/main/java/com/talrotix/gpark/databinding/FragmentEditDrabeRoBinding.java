/*
 * Wraps the fragment_edit_drabe_ro layout in typed fields: a ConstraintLayout root with an
 * AppCompatEditText, a LoadingView, a RatingView, a TitleBarLayout, a MetaTextView, a Button and a
 * plain View. inflate produces the view tree and delegates to bind. bind looks up the seven
 * children in order, six under edit_review_ ids and one under loading_view, and constructs the
 * binding only when none is missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.RatingView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentEditDrabeRoBinding implements ViewBinding {
    public final Button button;
    public final AppCompatEditText editText;
    public final LoadingView loadingView;
    public final MetaTextView metaTextView;
    public final ConstraintLayout root;
    public final RatingView ratingView;
    public final TitleBarLayout titleBar;
    /**
     * The child under edit_review_view, kept untyped because bind does not cast it, so any view
     * class there satisfies the lookup.
     */
    public final View view;

    /**
     * Arguments follow bind's lookup order. The constructor stores them without checks, so only
     * bind guarantees that the fields are non-null.
     */
    public FragmentEditDrabeRoBinding(ConstraintLayout constraintLayout, AppCompatEditText appCompatEditText, LoadingView loadingView, RatingView ratingView, TitleBarLayout titleBarLayout, MetaTextView metaTextView, Button button, View view) {
        this.root = constraintLayout;
        this.editText = appCompatEditText;
        this.loadingView = loadingView;
        this.ratingView = ratingView;
        this.titleBar = titleBarLayout;
        this.metaTextView = metaTextView;
        this.button = button;
        this.view = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentEditDrabeRoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentEditDrabeRoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so that bind receives the layout root. When z is true,
        // viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_edit_drabe_ro, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentEditDrabeRoBinding bind(View view) {
        // Each id assignment comes before its lookup so the final throw names the first miss. If
        // edit_review_button is absent, id holds edit_review_button and edit_review_view is never
        // searched.
        int id = R.id.edit_review_edit_text;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (appCompatEditText != null) {
            // loading_view is the only child here without the edit_review_ prefix.
            id = R.id.loading_view;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, id);
            if (loadingView != null) {
                id = R.id.edit_review_rating_view;
                RatingView ratingView = (RatingView) ViewBindings.findChildViewById(view, id);
                if (ratingView != null) {
                    id = R.id.edit_review_title_bar;
                    TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, id);
                    if (titleBarLayout != null) {
                        id = R.id.edit_review_text_view;
                        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, id);
                        if (metaTextView != null) {
                            id = R.id.edit_review_button;
                            Button button = (Button) ViewBindings.findChildViewById(view, id);
                            if (button != null) {
                                id = R.id.edit_review_view;
                                View findViewById = ViewBindings.findChildViewById(view, id);
                                if (findViewById != null) {
                                    // The root is cast to ConstraintLayout last, after all seven
                                    // children have resolved.
                                    return new FragmentEditDrabeRoBinding((ConstraintLayout) view, appCompatEditText, loadingView, ratingView, titleBarLayout, metaTextView, button, findViewById);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
