/*
 * Gives typed access to the views of the dialog_positive_comment layout, whose root is a
 * LinearLayout. Callers get an instance from inflate, which builds the tree, or from bind on a
 * tree they already hold. bind requires all six children and passes them to the constructor in its
 * parameter order.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogPositiveCommentBinding implements ViewBinding {
    public final ImageView avatarImage;
    public final ConstraintLayout contentLayout;
    public final MetaTextView contentText;
    public final LinearLayout rootView;
    public final TextView timeText;
    public final MetaTextView likeText;
    public final TextView nameText;

    /**
     * Two TextViews, then two MetaTextViews, follow the ConstraintLayout. Within each pair the
     * order is name before time and like before content, and a swap would compile unnoticed.
     */
    public DialogPositiveCommentBinding(LinearLayout linearLayout, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2, MetaTextView metaTextView, MetaTextView metaTextView2) {
        this.rootView = linearLayout;
        this.avatarImage = imageView;
        this.contentLayout = constraintLayout;
        this.nameText = textView;
        this.timeText = textView2;
        this.likeText = metaTextView;
        this.contentText = metaTextView2;
    }

    /**
     * z true needs a non-null viewGroup, since the root is then added to it. With z false the root
     * stays detached.
     */
    public static DialogPositiveCommentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_positive_comment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogPositiveCommentBinding bind(View view) {
        // avatarImage is resolved from R.id.commentAvatarImage, and nameText, further on, from
        // R.id.commentNameText.
        int i = R.id.commentAvatarImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.contentLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.commentNameText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.timeText;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.likeText;
                        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (metaTextView != null) {
                            // contentText is resolved from R.id.textView.
                            i = R.id.textView;
                            MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                            if (metaTextView2 != null) {
                                // A root that is not a LinearLayout causes ClassCastException
                                // here.
                                return new DialogPositiveCommentBinding((LinearLayout) view, imageView, constraintLayout, textView, textView2, metaTextView, metaTextView2);
                            }
                        }
                    }
                }
            }
        }
        // The message names the first required id that returned null, as tracked in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attach.
     */
    public static DialogPositiveCommentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
