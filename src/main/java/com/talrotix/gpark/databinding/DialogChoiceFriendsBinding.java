/*
 * Collects the views of the dialog_choice_friends layout: an icon, two images, a Lottie animation,
 * a RecyclerView of friends and four MetaTextView texts. bind finds these nine children by ID, one
 * after another, inside nested checks and throws with the resource name of the first one missing,
 * so a partial layout never yields an instance. inflate creates the tree and passes its root to
 * bind. Afterwards the object only hands out the stored references, and getRoot returns the
 * ConstraintLayout root.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;

/**
 * All ten fields are final. When built through bind they are all non-null, and they stay tied to
 * the single tree passed in.
 */
public final class DialogChoiceFriendsBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView iconImage;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final LottieAnimationView animationView;
    /**
     * Only the reference is held here; this class attaches no adapter or layout manager to the
     * list.
     */
    public final RecyclerView friendsList;
    public final MetaTextView textFirst;
    public final MetaTextView textSecond;
    public final MetaTextView textThird;
    public final MetaTextView textFourth;

    public DialogChoiceFriendsBinding(ConstraintLayout rootLayout, AppCompatImageView iconImage, ImageView imageFirst, ImageView imageSecond, LottieAnimationView animationView, RecyclerView friendsList, MetaTextView textFirst, MetaTextView textSecond, MetaTextView textThird, MetaTextView textFourth) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.animationView = animationView;
        this.friendsList = friendsList;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }

    /**
     * The lookups run in the same order as the constructor parameters. id is updated before each
     * one, so a null result leaves the failing ID for the message. For example, with every view
     * but textThird present, the exception names textThird.
     */
    public static DialogChoiceFriendsBinding bind(View view) {
        int id = R.id.iconImage;
        AppCompatImageView iconImage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = R.id.imageFirst;
            ImageView imageFirst = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageFirst != null) {
                id = R.id.imageSecond;
                ImageView imageSecond = (ImageView)ViewBindings.findChildViewById(view, id);
                if (imageSecond != null) {
                    id = R.id.animationView;
                    // The view with ID animationView must be a LottieAnimationView, or the cast
                    // throws ClassCastException instead of the missing-view exception.
                    LottieAnimationView animationView = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
                    if (animationView != null) {
                        id = R.id.friendsList;
                        RecyclerView friendsList = (RecyclerView)ViewBindings.findChildViewById(view, id);
                        if (friendsList != null) {
                            id = R.id.textFirst;
                            MetaTextView textFirst = (MetaTextView)ViewBindings.findChildViewById(view, id);
                            if (textFirst != null) {
                                id = R.id.textSecond;
                                MetaTextView textSecond = (MetaTextView)ViewBindings.findChildViewById(view, id);
                                if (textSecond != null) {
                                    id = R.id.textThird;
                                    MetaTextView textThird = (MetaTextView)ViewBindings.findChildViewById(view, id);
                                    if (textThird != null) {
                                        id = R.id.textFourth;
                                        MetaTextView textFourth = (MetaTextView)ViewBindings.findChildViewById(view, id);
                                        if (textFourth != null) {
                                            return new DialogChoiceFriendsBinding((ConstraintLayout)view, iconImage, imageFirst, imageSecond, animationView, friendsList, textFirst, textSecond, textThird, textFourth);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName itself throws Resources.NotFoundException if the ID has no name in the
        // view's resources.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogChoiceFriendsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static DialogChoiceFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind sees the layout root; attachToParent true requires a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.dialog_choice_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
