/*
 * Wraps the pop_conversation_filter_list layout, whose only bound view is its LinearLayout root.
 * Both inflate overloads inflate that layout and pass it to bind. bind checks the view for null
 * and casts it, with no child lookups.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class PopConversationFilterListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public PopConversationFilterListBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopConversationFilterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopConversationFilterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it supplies layout parameters only. Attaching happens through
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_conversation_filter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopConversationFilterListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a LinearLayout.
        return new PopConversationFilterListBinding((LinearLayout) rootView);
    }
}
