/*
 * Binds the dialog_plot_choice_friend_in_game layout, exposing its ConstraintLayout root, one
 * ImageView, one RecyclerView and three MetaTextViews as final fields. Both inflate forms route
 * through bind, which requires each of the five children and throws, naming the first one it
 * cannot find.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogPlotChoiceFriendInGameBinding implements ViewBinding {
    public final MetaTextView actionText;
    public final RecyclerView friendList;
    public final ImageView iconImage;
    public final MetaTextView nameText;
    public final ConstraintLayout rootView;
    public final MetaTextView statusText;

    /**
     * The three MetaTextView arguments are name, status and action text in that order. bind relies
     * on this order, and a swap compiles unnoticed.
     */
    public DialogPlotChoiceFriendInGameBinding(ConstraintLayout constraintLayout, ImageView imageView, RecyclerView recyclerView, MetaTextView textView, MetaTextView textView2, MetaTextView textView3) {
        this.rootView = constraintLayout;
        this.iconImage = imageView;
        this.friendList = recyclerView;
        this.nameText = textView;
        this.statusText = textView2;
        this.actionText = textView3;
    }

    public static DialogPlotChoiceFriendInGameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches directly; the optional addView comes first, and bind then runs on
     * the new root whether or not it was attached.
     */
    public static DialogPlotChoiceFriendInGameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_plot_choice_friend_in_game, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogPlotChoiceFriendInGameBinding bind(View view) {
        // iconImage is filled from R.id.choiceIconImage.
        int i = R.id.choiceIconImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.friendList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.nameText;
                MetaTextView textView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.statusText;
                    MetaTextView textView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // actionText is filled from R.id.textView.
                        i = R.id.textView;
                        MetaTextView textView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            return new DialogPlotChoiceFriendInGameBinding((ConstraintLayout) view, imageView, recyclerView, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // i holds the id that failed; with friendList missing, the message carries the resource
        // name of R.id.friendList.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
