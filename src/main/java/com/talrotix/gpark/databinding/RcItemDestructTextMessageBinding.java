/*
 * Binds the rc_item_destruct_text_message layout, a FrameLayout root with one AutoLinkTextView.
 * bind needs only that one child. On success the root is stored twice, as root and as
 * contentLayout; on failure a NullPointerException names messageTextId.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ly123.tes.mgs.im.view.AutoLinkTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class RcItemDestructTextMessageBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * Always the same object as root, since bind passes one FrameLayout for both constructor
     * parameters.
     */
    public final FrameLayout contentLayout;
    public final AutoLinkTextView messageText;

    public RcItemDestructTextMessageBinding(FrameLayout frameLayout, FrameLayout frameLayout2, AutoLinkTextView textView) {
        this.root = frameLayout;
        this.contentLayout = frameLayout2;
        this.messageText = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static RcItemDestructTextMessageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RcItemDestructTextMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached; viewGroup must be non-null when z is true because addView
        // is called on it.
        View inflate = layoutInflater.inflate(R.layout.rc_item_destruct_text_message, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RcItemDestructTextMessageBinding bind(View view) {
        // The cast runs before the child lookup, so a root that is not a FrameLayout throws
        // ClassCastException even if the text view exists.
        FrameLayout frameLayout = (FrameLayout) view;
        AutoLinkTextView textView = (AutoLinkTextView) ViewBindings.findChildViewById(view, R.id.messageTextId);
        if (textView != null) {
            return new RcItemDestructTextMessageBinding(frameLayout, frameLayout, textView);
        }
        // With only one lookup, the message can use messageTextId directly without tracking which
        // id failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.messageTextId)));
    }
}
