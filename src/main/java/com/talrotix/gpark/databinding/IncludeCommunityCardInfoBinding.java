/*
 * Connects the include_community_card_info layout to a cover image, an info LinearLayout and five
 * MetaTextViews under a ConstraintLayout root. inflate creates the tree and both overloads pass it
 * to bind. bind looks each child up in a fixed order and throws a NullPointerException naming the
 * first missing id. The binding keeps only these references and the root.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Every field is final and set only in the constructor, so a binding always refers to the same
 * views.
 */
public final class IncludeCommunityCardInfoBinding implements ViewBinding {
    public final LinearLayout infoLayout;
    public final ShapeableImageView coverImage;
    public final MetaTextView textView1;
    public final MetaTextView textView2;
    public final MetaTextView textView3;
    public final MetaTextView textView4;
    public final MetaTextView textView5;
    public final ConstraintLayout root;

    /**
     * The five MetaTextView parameters share one type, so a swapped order still compiles. bind
     * passes communityCardText1 through communityCardText5 in that order.
     */
    public IncludeCommunityCardInfoBinding(ConstraintLayout root, ShapeableImageView coverImage, LinearLayout infoLayout, MetaTextView textView1, MetaTextView textView2, MetaTextView textView3, MetaTextView textView4, MetaTextView textView5) {
        this.root = root;
        this.coverImage = coverImage;
        this.infoLayout = infoLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static IncludeCommunityCardInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so bind gets the layout root. parent must be non-null if
     * attachToParent is true.
     */
    public static IncludeCommunityCardInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.include_community_card_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static IncludeCommunityCardInfoBinding bind(View view) {
        // The cover comes first, then the info layout, then the five texts in order. Each lookup
        // runs only after every earlier one has succeeded.
        int viewId = R.id.communityCardCover;
        ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(view, viewId);
        if (coverImage != null) {
            viewId = R.id.communityCardInfoLayout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
            if (infoLayout != null) {
                viewId = R.id.communityCardText1;
                MetaTextView textView1 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                if (textView1 != null) {
                    viewId = R.id.communityCardText2;
                    MetaTextView textView2 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                    if (textView2 != null) {
                        viewId = R.id.communityCardText3;
                        MetaTextView textView3 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                        if (textView3 != null) {
                            // For example, if communityCardText4 is missing, the cover, the layout
                            // and texts 1 to 3 are found. viewId is set here to the text 4 id, the
                            // null check fails, text 5 is never searched, and the message names
                            // communityCardText4.
                            viewId = R.id.communityCardText4;
                            MetaTextView textView4 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                            if (textView4 != null) {
                                viewId = R.id.communityCardText5;
                                MetaTextView textView5 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                if (textView5 != null) {
                                    // The root is cast, not looked up, so the layout's top element
                                    // must be a ConstraintLayout or a ClassCastException follows.
                                    return new IncludeCommunityCardInfoBinding((ConstraintLayout) view, coverImage, infoLayout, textView1, textView2, textView3, textView4, textView5);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns viewId into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
