/*
 * Binds a layout whose root is a single TextView. No child lookup is done, so the root and the
 * message text are the same view object.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import resources.BindingLayoutIds;

public final class ViewMessageManagerBinding implements ViewBinding {
    public final TextView messageText;
    public final TextView root;

    /**
     * bind passes the same TextView for both parameters, so the two fields are aliases of one
     * view.
     */
    public ViewMessageManagerBinding(TextView textView, TextView textView2) {
        this.root = textView;
        this.messageText = textView2;
    }

    @Override
    public TextView getRoot() {
        return this.root;
    }

    public static ViewMessageManagerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null, because the inflated view is added to it by
     * hand.
     */
    public static ViewMessageManagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(BindingLayoutIds.viewMessageManager, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A null view is rejected with the message "rootView". A non-null view that is not a TextView
     * fails the cast instead.
     */
    public static ViewMessageManagerBinding bind(View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            return new ViewMessageManagerBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
