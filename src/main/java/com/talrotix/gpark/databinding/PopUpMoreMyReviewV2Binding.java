/*
 * Binds the views of the pop_up_more_my_review_v2 layout: a FrameLayout root holding a CardView,
 * two MetaTextViews and a plain View. The inflate overloads inflate that layout and call bind.
 * bind checks the four children in order and builds the binding only when all are found; otherwise
 * it throws with the first missing id. The view and second text use the same ids as
 * PopUpMoreMyReviewBinding, myReviewMenuView and secondMyReviewMenuText, so renaming either id
 * affects both bindings.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class PopUpMoreMyReviewV2Binding implements ViewBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final MetaTextView metaTextView1;
    @NonNull
    public final MetaTextView metaTextView2;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final View view;

    /**
     * Argument order matches bind's lookups: card, first text, plain view, then second text.
     */
    public PopUpMoreMyReviewV2Binding(@NonNull FrameLayout rootView, @NonNull CardView cardView, @NonNull MetaTextView metaTextView1, @NonNull View view, @NonNull MetaTextView metaTextView2) {
        this.root = rootView;
        this.cardView = cardView;
        this.metaTextView1 = metaTextView1;
        this.view = view;
        this.metaTextView2 = metaTextView2;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopUpMoreMyReviewV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopUpMoreMyReviewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent gives layout parameters only. addView attaches the root when attachToParent is
        // true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.pop_up_more_my_review_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopUpMoreMyReviewV2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child can be reported by name.
        int id;
        // A null lookup breaks here with id set, and no further lookups run. For example, if
        // myReviewMenuCard is present but firstMyReviewCardText is not, the message names
        // firstMyReviewCardText.
        missingId: {
            id = R.id.myReviewMenuCard;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.firstMyReviewCardText;
            MetaTextView metaTextView1 = ViewBindings.findChildViewById(rootView, id);
            if (metaTextView1 == null) {
                break missingId;
            }

            id = R.id.myReviewMenuView;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.secondMyReviewMenuText;
            MetaTextView metaTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (metaTextView2 == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a FrameLayout.
            return new PopUpMoreMyReviewV2Binding((FrameLayout) rootView, cardView, metaTextView1,
                    view, metaTextView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
