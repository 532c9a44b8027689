/*
 * Binds item_community_topic_block, whose root is itself the MetaTextView, so bind does no child
 * lookups and the binding wraps that single view.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class ItemCommunityTopicBlockBinding implements ViewBinding {
    public final MetaTextView rootView;
    public final MetaTextView topicText;

    /**
     * When built by bind, both arguments are the same object, so rootView and topicText always
     * refer to one view.
     */
    public ItemCommunityTopicBlockBinding(MetaTextView metaTextView, MetaTextView metaTextView2) {
        this.rootView = metaTextView;
        this.topicText = metaTextView2;
    }

    @Override // binding.ViewBinding
    public MetaTextView getRoot() {
        return this.rootView;
    }

    public static ItemCommunityTopicBlockBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must not be null, because addView is called on it after inflation.
     */
    public static ItemCommunityTopicBlockBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_community_topic_block, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemCommunityTopicBlockBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView. A root of any class
        // other than MetaTextView fails at the cast.
        if (view != null) {
            // The root view is itself the topic text view
            MetaTextView metaTextView = (MetaTextView) view;
            return new ItemCommunityTopicBlockBinding(metaTextView, metaTextView);
        }
        throw new NullPointerException("rootView");
    }
}
