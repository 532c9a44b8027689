/*
 * Binds the pop_up_profile_v2 layout: a card view, three text views and five plain views exposed
 * as public final fields. bind performs nine lookups in a fixed order, the card view, then the
 * three texts, then the five line views, and returns a binding only when all succeed. Each level
 * of nesting has its own throw, so the NullPointerException names the first missing id. For
 * instance, a layout lacking profile_fourth_line reports that id and never looks for
 * profile_fifth_line. Field names do not track the ids one to one, so check the mapping in bind
 * before renaming either.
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

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class PopUpProfileV2Binding implements ViewBinding {
    public final CardView cardView;
    /**
     * Taken from profile_fifth_line; like the other line views it is held as a plain View, so any
     * view type with that id is accepted.
     */
    public final View fifthView;
    /**
     * Taken from first_line, and secondView from second_line; thirdView, fourthView and fifthView
     * use the profile_third_line, profile_fourth_line and profile_fifth_line ids.
     */
    public final View firstView;
    /**
     * Resolved from profile_top_text, which shifts the others: secondText comes from
     * profile_first_text and thirdText from profile_second_text.
     */
    public final MetaTextView firstText;
    public final View fourthView;
    public final FrameLayout root;
    public final View secondView;
    public final MetaTextView secondText;
    public final View thirdView;
    public final MetaTextView thirdText;

    /**
     * Parameters are ordered texts first, then the five views, matching the call in bind rather
     * than the field declaration order.
     */
    public PopUpProfileV2Binding(FrameLayout rootView, CardView cardView, MetaTextView firstText, MetaTextView secondText, MetaTextView thirdText, View firstView, View secondView, View thirdView, View fourthView, View fifthView) {
        this.root = rootView;
        this.cardView = cardView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Detached inflation with no parent.
     */
    public static PopUpProfileV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopUpProfileV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; the addView below runs only on request and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_up_profile_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup searches the descendants of rootView, and the three text lookups also cast to
     * MetaTextView, so a view of another class under those ids throws ClassCastException.
     */
    public static PopUpProfileV2Binding bind(View rootView) {
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_view);
        if (cardView != null) {
            MetaTextView firstText = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.profile_top_text);
            if (firstText != null) {
                MetaTextView secondText = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.profile_first_text);
                if (secondText != null) {
                    MetaTextView thirdText = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.profile_second_text);
                    if (thirdText != null) {
                        View firstView = ViewBindings.findChildViewById(rootView, R.id.first_line);
                        if (firstView != null) {
                            View secondView = ViewBindings.findChildViewById(rootView, R.id.second_line);
                            if (secondView != null) {
                                View thirdView = ViewBindings.findChildViewById(rootView, R.id.profile_third_line);
                                if (thirdView != null) {
                                    View fourthView = ViewBindings.findChildViewById(rootView, R.id.profile_fourth_line);
                                    if (fourthView != null) {
                                        View fifthView = ViewBindings.findChildViewById(rootView, R.id.profile_fifth_line);
                                        if (fifthView != null) {
                                            // Reached only after all nine lookups return non-null;
                                            // the FrameLayout cast is the last check and throws
                                            // ClassCastException for any other root type.
                                            return new PopUpProfileV2Binding((FrameLayout) rootView, cardView, firstText, secondText, thirdText, firstView, secondView, thirdView, fourthView, fifthView);
                                        }
                                        // Reached when everything up to profile_fourth_line was
                                        // found; from here the throws run outward in reverse
                                        // lookup order, each belonging to the check directly above
                                        // it.
                                        String missingId = rootView.getResources().getResourceName(R.id.profile_fifth_line);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    }
                                    String missingId2 = rootView.getResources().getResourceName(R.id.profile_fourth_line);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
                                }
                                String missingId3 = rootView.getResources().getResourceName(R.id.profile_third_line);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
                            }
                            String missingId4 = rootView.getResources().getResourceName(R.id.second_line);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
                        }
                        // Reached when the card and all three texts exist but first_line does not.
                        String missingId5 = rootView.getResources().getResourceName(R.id.first_line);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId5));
                    }
                    String missingId6 = rootView.getResources().getResourceName(R.id.profile_second_text);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId6));
                }
                String missingId7 = rootView.getResources().getResourceName(R.id.profile_first_text);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId7));
            }
            String missingId8 = rootView.getResources().getResourceName(R.id.profile_top_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId8));
        }
        // Outermost failure: without card_view no other lookup is attempted.
        String missingId9 = rootView.getResources().getResourceName(R.id.card_view);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId9));
    }
}
