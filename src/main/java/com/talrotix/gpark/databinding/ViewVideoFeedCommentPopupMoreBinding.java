/*
 * Binds the view_video_feed_comment_popup_more layout: a FrameLayout root containing a CardView
 * and two MetaTextViews. bind resolves the card, then firstText, then secondText. It returns a
 * binding only when all three exist and otherwise throws with the missing id's name. inflate
 * creates the layout and routes it through bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewVideoFeedCommentPopupMoreBinding implements ViewBinding {
    public final CardView cardView;
    public final MetaTextView firstText;
    public final FrameLayout rootView;
    public final MetaTextView secondText;

    public ViewVideoFeedCommentPopupMoreBinding(FrameLayout rootView, CardView cardView, MetaTextView firstText, MetaTextView secondText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * The root is cast to FrameLayout only after all three lookups succeed, so a missing child is
     * reported before any cast failure.
     */
    public static ViewVideoFeedCommentPopupMoreBinding bind(View rootView) {
        // id tracks the current lookup so the exception names the first missing child. A null
        // firstText, for example, leaves id at R.id.firstText, and secondText is never searched.
        int id = R.id.cardView;
        CardView cardView_more = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView_more != null) {
            id = R.id.firstText;
            MetaTextView first_text = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (first_text != null) {
                id = R.id.secondText;
                MetaTextView second_text = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                if (second_text != null) {
                    return new ViewVideoFeedCommentPopupMoreBinding((FrameLayout) rootView, cardView_more, first_text, second_text);
                }
            }
        }
        // Shared failure path for all three checks; getResourceName turns the numeric id into its
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ViewVideoFeedCommentPopupMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only for layout parameters; the root is attached through addView
     * when attachToParent is true, which then needs a non-null parent.
     */
    public static ViewVideoFeedCommentPopupMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_video_feed_comment_popup_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the FrameLayout root rather than the card.
     */
    @Override // viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
