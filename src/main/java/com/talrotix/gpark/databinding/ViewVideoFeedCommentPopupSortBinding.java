/*
 * Binds the view_video_feed_comment_popup_sort layout: a FrameLayout root with a CardView, a
 * LinearLayout found by optionsLayout, two option MetaTextViews and a divider found by
 * sortDivider. bind walks these five ids in order and builds the binding only when every one
 * resolves. Otherwise it throws with the resource name of the first missing id. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewVideoFeedCommentPopupSortBinding implements ViewBinding {
    public final CardView cardView;
    public final MetaTextView firstOption;
    /**
     * Holds the view found by id sortDivider.
     */
    public final View lineView;
    public final FrameLayout rootView;
    public final MetaTextView secondOption;
    /**
     * Holds the LinearLayout found by id optionsLayout.
     */
    public final LinearLayout sortLayout;

    /**
     * Lookups run in order: card, options layout, first option, second option, divider. The cast
     * of rootView to FrameLayout runs only on success.
     */
    public static ViewVideoFeedCommentPopupSortBinding bind(View rootView) {
        // id names the current lookup, so a failed check leaves it pointing at the missing view.
        // If sortDivider is absent, the first four are found and the message ends with its name.
        int id = R.id.cardView;
        CardView cardView_more = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView_more != null) {
            id = R.id.optionsLayout;
            LinearLayout sort_layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sort_layout != null) {
                id = R.id.firstOption;
                MetaTextView first_option = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                if (first_option != null) {
                    id = R.id.secondOption;
                    MetaTextView second_option = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                    if (second_option != null) {
                        id = R.id.sortDivider;
                        View line_view = ViewBindings.findChildViewById(rootView, id);
                        if (line_view != null) {
                            return new ViewVideoFeedCommentPopupSortBinding((FrameLayout) rootView, cardView_more, sort_layout, first_option, second_option, line_view);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Assigns the views without checks; bind calls it only once all five lookups succeeded.
     */
    public ViewVideoFeedCommentPopupSortBinding(FrameLayout rootView, CardView cardView, LinearLayout sortLayout, MetaTextView firstOption, MetaTextView secondOption, View lineView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.sortLayout = sortLayout;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.lineView = lineView;
    }

    public static ViewVideoFeedCommentPopupSortBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for layout parameters without attaching. The root is added only when
     * attachToParent is true, which then requires a non-null parent.
     */
    public static ViewVideoFeedCommentPopupSortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_video_feed_comment_popup_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
