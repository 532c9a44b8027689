/*
 * Connects the header_topic_detail layout to four MetaTextViews under a ConstraintLayout root.
 * Both inflate overloads lead to bind, which finds the four views in order. It throws a
 * NullPointerException naming the first id it could not find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class HeaderTopicDetailBinding implements ViewBinding {
    public final MetaTextView textView1;
    public final MetaTextView textView2;
    public final MetaTextView textView3;
    public final MetaTextView textView4;
    public final ConstraintLayout root;

    /**
     * All four text parameters share one type, so the compiler cannot catch a swapped order.
     */
    public HeaderTopicDetailBinding(ConstraintLayout root, MetaTextView textView1, MetaTextView textView2, MetaTextView textView3, MetaTextView textView4) {
        this.root = root;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static HeaderTopicDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false, so the returned view is this layout's root. When attachToParent is
     * true the root is added to parent afterwards, and parent must then not be null.
     */
    public static HeaderTopicDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.header_topic_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static HeaderTopicDetailBinding bind(View view) {
        // Lookups run from topicDetailText1 to Text4, and viewId is updated before each one. If
        // topicDetailText3 is missing, viewId stays at that id, Text4 is never searched, and the
        // message names Text3.
        int viewId = R.id.topicDetailText1;
        MetaTextView textView1 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
        if (textView1 != null) {
            viewId = R.id.topicDetailText2;
            MetaTextView textView2 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
            if (textView2 != null) {
                viewId = R.id.topicDetailText3;
                MetaTextView textView3 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                if (textView3 != null) {
                    viewId = R.id.topicDetailText4;
                    MetaTextView textView4 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                    if (textView4 != null) {
                        // The root is cast, not searched for, so the layout's top element must be
                        // a ConstraintLayout.
                        return new HeaderTopicDetailBinding((ConstraintLayout) view, textView1, textView2, textView3, textView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
