/*
 * Binds the dialog_delete_my_review layout, a ConstraintLayout root with three MetaTextViews held
 * in btCancel, btConfirm and tvMessage, to typed fields. inflate builds the view tree and passes
 * it to bind. bind requires all three children and throws, naming the first one missing.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogDeleteMyReviewBinding implements ViewBinding {
    public final MetaTextView btCancel;

    public final MetaTextView btConfirm;

    public final ConstraintLayout rootView;

    /**
     * tvMessage is bound to the view with ID deleteReviewTitle.
     */
    public final MetaTextView tvMessage;

    /**
     * bind passes the three MetaTextViews by position. Since they share a type, swapping arguments
     * here or in bind would compile and silently exchange the views.
     */
    public DialogDeleteMyReviewBinding(ConstraintLayout rootView, MetaTextView btCancel,
            MetaTextView btConfirm, MetaTextView tvMessage) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btConfirm = btConfirm;
        this.tvMessage = tvMessage;
    }

    public static DialogDeleteMyReviewBinding bind(View rootView) {
        int id;
        missing_id: {
            // Checked in the order deleteReviewCancel, deleteReviewConfirm, deleteReviewTitle.
            // With several missing, the exception names the first in that order.
            id = R.id.deleteReviewCancel;
            MetaTextView btCancel = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (btCancel == null) {
                break missing_id;
            }
            id = R.id.deleteReviewConfirm;
            MetaTextView btConfirm = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missing_id;
            }
            id = R.id.deleteReviewTitle;
            MetaTextView tvMessage = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missing_id;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DialogDeleteMyReviewBinding((ConstraintLayout) rootView, btCancel, btConfirm,
                    tvMessage);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogDeleteMyReviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DialogDeleteMyReviewBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // With z true, viewGroup must be non-null because addView is called on it. Either way,
        // bind validates the inflated tree before returning.
        View inflate = layoutInflater.inflate(R.layout.dialog_delete_my_review, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return DialogDeleteMyReviewBinding.bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
