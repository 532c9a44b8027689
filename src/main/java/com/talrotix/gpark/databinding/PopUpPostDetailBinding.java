/*
 * Gives typed access to the views of the pop_up_post_detail layout through public final fields, so
 * callers skip repeated lookups. Both inflate overloads create the view tree and pass its root to
 * bind. bind resolves seven required children in a fixed order and builds the binding only when
 * every one is present. The first absent child ends the search with a NullPointerException whose
 * message carries that child's resource name, and the root itself must be a FrameLayout because
 * bind casts it.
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

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class PopUpPostDetailBinding implements ViewBinding {
    public final CardView cardView;
    public final View divider;
    public final MetaTextView firstText;
    /**
     * Resolved from the report_text id, unlike the other three texts, which come from the detail_*
     * ids.
     */
    public final MetaTextView fourthText;
    public final LinearLayout linearLayout;
    public final FrameLayout root;
    public final MetaTextView secondText;
    public final MetaTextView thirdText;

    /**
     * Stores the references exactly as given, with no null checks; bind is the path that makes
     * every argument non-null.
     */
    public PopUpPostDetailBinding(FrameLayout root, CardView cardView, LinearLayout linearLayout, MetaTextView firstText, MetaTextView secondText, MetaTextView thirdText, MetaTextView fourthText, View divider) {
        this.root = root;
        this.cardView = cardView;
        this.linearLayout = linearLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.divider = divider;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent and never attaches, so no container supplies layout parameters for
     * the root.
     */
    public static PopUpPostDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopUpPostDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent only informs layout
        // parameters and attaching happens on the next lines; with attachToParent true, parent
        // must not be null or addView throws.
        View root = inflater.inflate(R.layout.pop_up_post_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopUpPostDetailBinding bind(View rootView) {
        // id is reassigned just before each lookup, so when a check fails and control drops to the
        // single throw below it still holds the view that was missed; with card_view and
        // content_layout present but detail_first_text absent, id ends as R.id.detail_first_text
        // and the later ids are never tried.
        int id = R.id.card_view;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.content_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = R.id.detail_first_text;
                MetaTextView firstText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                if (firstText != null) {
                    id = R.id.detail_second_text;
                    MetaTextView secondText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                    if (secondText != null) {
                        id = R.id.detail_third_text;
                        MetaTextView thirdText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                        if (thirdText != null) {
                            id = R.id.report_text;
                            MetaTextView fourthText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                            if (fourthText != null) {
                                id = R.id.divider;
                                View divider = ViewBindings.findChildViewById(rootView, id);
                                if (divider != null) {
                                    // Reached only when all seven lookups succeed; the cast throws
                                    // ClassCastException if the root is not a FrameLayout.
                                    return new PopUpPostDetailBinding((FrameLayout) rootView, cardView, linearLayout, firstText, secondText, thirdText, fourthText, divider);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
