/*
 * Gives typed access to the inflated startup mode-selection layout: a root ConstraintLayout, two
 * ImageViews and six MetaTextViews. The inflate overloads only produce the root view and hand it
 * to bind. bind resolves every child by ID and throws on the first one it cannot find, so callers
 * never receive a binding with a null field. The resulting object is immutable: all fields are
 * final and set once in the constructor.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentStartupSelectModeBinding implements ViewBinding {
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ConstraintLayout root;
    public final MetaTextView textFifth;
    public final MetaTextView textFirst;
    public final MetaTextView textFourth;
    public final MetaTextView textSecond;
    public final MetaTextView textSixth;
    public final MetaTextView textThird;

    /**
     * Arguments arrive in the numeric order used by bind (first to sixth), while the fields are
     * declared alphabetically; positional callers must follow this parameter list.
     */
    public FragmentStartupSelectModeBinding(ConstraintLayout root, ImageView imageFirst, ImageView imageSecond, MetaTextView textFirst, MetaTextView textSecond, MetaTextView textThird, MetaTextView textFourth, MetaTextView textFifth, MetaTextView textSixth) {
        this.root = root;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentStartupSelectModeBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false): no parent to derive layout params from and
        // no attachment.
        return inflate(inflater, null, false);
    }

    public static FragmentStartupSelectModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the parent only supplies layout params. Adding to the
        // parent is a separate step, which keeps the returned root the inflated layout itself
        // rather than the parent.
        View root = inflater.inflate(R.layout.fragment_startup_select_mode, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws here, before any child lookup.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStartupSelectModeBinding bind(View rootView) {
        // Children are checked as imageFirst, imageSecond, then textFirst through textSixth. For
        // example, a layout lacking textThird and textSixth reports only textThird, since the
        // later checks are never reached.
        ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageFirst);
        if (imageFirst != null) {
            ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageSecond);
            if (imageSecond != null) {
                MetaTextView textFirst = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.textFirst);
                if (textFirst != null) {
                    MetaTextView textSecond = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.textSecond);
                    if (textSecond != null) {
                        MetaTextView textThird = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.textThird);
                        if (textThird != null) {
                            MetaTextView textFourth = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.textFourth);
                            if (textFourth != null) {
                                MetaTextView textFifth = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.textFifth);
                                if (textFifth != null) {
                                    MetaTextView textSixth = (MetaTextView) ViewBindings.findChildViewById(rootView, R.id.textSixth);
                                    if (textSixth != null) {
                                        // The root cast happens last, so a layout whose root is
                                        // not a ConstraintLayout passes all the child checks and
                                        // then fails with ClassCastException.
                                        return new FragmentStartupSelectModeBinding((ConstraintLayout) rootView, imageFirst, imageSecond, textFirst, textSecond, textThird, textFourth, textFifth, textSixth);
                                    }
                                    // Each failure branch turns the numeric ID back into its
                                    // resource name for the exception text; the name depends on
                                    // which nested check failed, not on the local variable's
                                    // suffix.
                                    String missingId = rootView.getResources().getResourceName(R.id.textSixth);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                                String missingId2 = rootView.getResources().getResourceName(R.id.textFifth);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
                            }
                            String missingId3 = rootView.getResources().getResourceName(R.id.textFourth);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
                        }
                        String missingId4 = rootView.getResources().getResourceName(R.id.textThird);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
                    }
                    String missingId5 = rootView.getResources().getResourceName(R.id.textSecond);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId5));
                }
                String missingId6 = rootView.getResources().getResourceName(R.id.textFirst);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId6));
            }
            String missingId7 = rootView.getResources().getResourceName(R.id.imageSecond);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId7));
        }
        String missingId8 = rootView.getResources().getResourceName(R.id.imageFirst);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId8));
    }
}
