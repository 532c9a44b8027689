/*
 * Binds the views of the pop_im_conversation_menu layout: a FrameLayout root with two text views.
 * The inflate overloads inflate that layout and call bind. bind finds both texts in order and
 * builds the binding only if both exist; otherwise it throws a NullPointerException named after
 * the missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class PopImConversationMenuBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;

    public PopImConversationMenuBinding(@NonNull FrameLayout rootView, @NonNull TextView textView1, @NonNull TextView textView2) {
        this.root = rootView;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopImConversationMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopImConversationMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only lends layout parameters here. addView attaches the root when attachToParent
        // is true, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.pop_im_conversation_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopImConversationMenuBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child can be reported by name.
        int id;
        // A failed lookup breaks here with id still set. So if firstConversationMenuText is
        // missing, the message names it and secondConversationMenuText is never checked.
        missingId: {
            id = R.id.firstConversationMenuText;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.secondConversationMenuText;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // Throws ClassCastException when the inflated root is not a FrameLayout.
            return new PopImConversationMenuBinding((FrameLayout) rootView, textView1, textView2);
        }
        // getResourceName turns the numeric id into its readable package:type/entry form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
