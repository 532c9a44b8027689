/*
 * Binds the fragment_account_cancellation layout to an object holding its root ConstraintLayout
 * and sixteen required child views. These are a FrameLayout, a status-bar placeholder, a Space, a
 * title bar, a reason title, six numbered reason texts, tip, warning and note texts, a plain
 * TextView and a cancel text. inflate builds the tree and passes the root to bind. bind resolves
 * the sixteen ids strictly in the listed order, so the first absent one, and only that one, is
 * named in the NullPointerException it throws. countdownText is read from textViewId.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentAccountCancellationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final StatusBarPlaceHolderView statusBarPlaceholder;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final MetaTextView reasonTitleText;

    @NonNull
    public final MetaTextView reasonText1;

    @NonNull
    public final MetaTextView reasonText2;

    @NonNull
    public final MetaTextView reasonText3;

    @NonNull
    public final MetaTextView reasonText4;

    @NonNull
    public final MetaTextView reasonText5;

    @NonNull
    public final MetaTextView reasonText6;

    @NonNull
    public final MetaTextView tipText;

    @NonNull
    public final MetaTextView warningText;

    @NonNull
    public final MetaTextView noteText;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final MetaTextView cancelButtonText;

    /**
     * The constructor takes seventeen views, eleven of them MetaTextView, with nine MetaTextView
     * parameters in a row from reasonText1 to warningText. Their order must match the argument
     * list in bind, because a shifted argument still compiles and binds a text to the wrong field.
     */
    public FragmentAccountCancellationBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentFrame,
            @NonNull StatusBarPlaceHolderView statusBarPlaceholder, @NonNull Space spacer,
            @NonNull TitleBarLayout titleBar, @NonNull MetaTextView reasonTitleText,
            @NonNull MetaTextView reasonText1, @NonNull MetaTextView reasonText2,
            @NonNull MetaTextView reasonText3, @NonNull MetaTextView reasonText4,
            @NonNull MetaTextView reasonText5, @NonNull MetaTextView reasonText6,
            @NonNull MetaTextView tipText, @NonNull MetaTextView warningText,
            @NonNull MetaTextView noteText, @NonNull TextView countdownText,
            @NonNull MetaTextView cancelButtonText) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.spacer = spacer;
        this.titleBar = titleBar;
        this.reasonTitleText = reasonTitleText;
        this.reasonText1 = reasonText1;
        this.reasonText2 = reasonText2;
        this.reasonText3 = reasonText3;
        this.reasonText4 = reasonText4;
        this.reasonText5 = reasonText5;
        this.reasonText6 = reasonText6;
        this.tipText = tipText;
        this.warningText = warningText;
        this.noteText = noteText;
        this.countdownText = countdownText;
        this.cancelButtonText = cancelButtonText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent: the root is returned detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout's own root. Any attaching is
        // done explicitly just below.
        View root = inflater.inflate(R.layout.fragment_account_cancellation, parent, false);
        // Only valid with a non-null parent; if parent is null while this is true, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on every inflate, so a layout missing any of the sixteen required ids fails at
        // inflation time.
        return bind(root);
    }

    @NonNull
    public static FragmentAccountCancellationBinding bind(@NonNull View rootView) {
        int id;
        // Any break exits this labeled block with id set to the id that failed, and the code after
        // the block turns it into the exception.
        missingId: {
            id = R.id.contentFrameId;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.statusBarPlaceholderId;
            StatusBarPlaceHolderView statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceholder == null) {
                break missingId;
            }

            id = R.id.spacerId;
            // Even the Space is a required lookup. Removing it from the layout makes bind throw,
            // although it draws nothing.
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.titleBarId;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.reasonTitleTextId;
            MetaTextView reasonTitleText = ViewBindings.findChildViewById(rootView, id);
            if (reasonTitleText == null) {
                break missingId;
            }

            // The six reason texts are resolved one by one from reasonText1Id to reasonText6Id. If
            // reasonText3Id and reasonText5Id are both missing, the thrown message names only
            // reasonText3Id.
            id = R.id.reasonText1Id;
            MetaTextView reasonText1 = ViewBindings.findChildViewById(rootView, id);
            if (reasonText1 == null) {
                break missingId;
            }

            id = R.id.reasonText2Id;
            MetaTextView reasonText2 = ViewBindings.findChildViewById(rootView, id);
            if (reasonText2 == null) {
                break missingId;
            }

            id = R.id.reasonText3Id;
            MetaTextView reasonText3 = ViewBindings.findChildViewById(rootView, id);
            if (reasonText3 == null) {
                break missingId;
            }

            id = R.id.reasonText4Id;
            MetaTextView reasonText4 = ViewBindings.findChildViewById(rootView, id);
            if (reasonText4 == null) {
                break missingId;
            }

            id = R.id.reasonText5Id;
            MetaTextView reasonText5 = ViewBindings.findChildViewById(rootView, id);
            if (reasonText5 == null) {
                break missingId;
            }

            id = R.id.reasonText6Id;
            MetaTextView reasonText6 = ViewBindings.findChildViewById(rootView, id);
            if (reasonText6 == null) {
                break missingId;
            }

            id = R.id.tipTextId;
            MetaTextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.warningTextId;
            MetaTextView warningText = ViewBindings.findChildViewById(rootView, id);
            if (warningText == null) {
                break missingId;
            }

            id = R.id.noteTextId;
            MetaTextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // textViewId is stored as countdownText with the plain TextView type, unlike the
            // MetaTextView texts around it.
            id = R.id.textViewId;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }

            id = R.id.cancelButtonTextId;
            MetaTextView cancelButtonText = ViewBindings.findChildViewById(rootView, id);
            if (cancelButtonText == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups returned non-null. The cast requires the
            // layout root to be a ConstraintLayout.
            return new FragmentAccountCancellationBinding((ConstraintLayout) rootView,
                    contentFrame, statusBarPlaceholder, spacer, titleBar, reasonTitleText,
                    reasonText1, reasonText2, reasonText3, reasonText4, reasonText5, reasonText6,
                    tipText, warningText, noteText, countdownText, cancelButtonText);
        }
        // Produces the full resource name of the id that failed, for example the name of
        // cancelButtonTextId when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
