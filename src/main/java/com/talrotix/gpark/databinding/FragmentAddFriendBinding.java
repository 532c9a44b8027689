/*
 * Holds typed references to the children of the add-friend layout under a ConstraintLayout root: a
 * FrameLayout, an image, a LinearLayoutCompat, four text views and a plain View. inflate builds
 * the tree from R.layout.fragment_add_friend and passes it to bind. bind looks up all eight
 * children before constructing the binding, so a returned instance never has a missing child. The
 * fields are final and set once, in the constructor.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentAddFriendBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout frameLayout;

    public final AppCompatImageView imageView;

    public final LinearLayoutCompat linearLayout;

    public final TextView textView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    /**
     * Typed as plain View, so bind makes no cast for it and any widget class carrying R.id.view
     * fits this slot.
     */
    public final View view;

    public FragmentAddFriendBinding(ConstraintLayout rootView, FrameLayout frameLayout, AppCompatImageView imageView, LinearLayoutCompat linearLayout, TextView textView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, View view) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.view = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    
    /**
     * Performs eight id lookups: frameLayout, imageView, linearLayout, textView, secondTextView,
     * thirdTextView, fourthTextView, then view. Each one is nested inside the success of the one
     * before, so the first null ends the chain. Each found child is cast to its field type, and a
     * layout that reuses one of these ids for another widget class fails with ClassCastException
     * instead of the missing-view error.
     */
    public static FragmentAddFriendBinding bind(View view) {
        int id = R.id.frameLayout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.linearLayout;
                LinearLayoutCompat linearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.textView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.secondTextView;
                        TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (secondTextView != null) {
                            id = R.id.thirdTextView;
                            TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (thirdTextView != null) {
                                id = R.id.fourthTextView;
                                TextView fourthTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (fourthTextView != null) {
                                    id = R.id.view;
                                    // The local is named innerView because Java forbids a local
                                    // that reuses the parameter name view, which here is the root
                                    // being searched.
                                    View innerView = ViewBindings.findChildViewById(view, id);
                                    if (innerView != null) {
                                        return new FragmentAddFriendBinding((ConstraintLayout) view, frameLayout, imageView, linearLayout, textView, secondTextView, thirdTextView, fourthTextView, innerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is reassigned just before each lookup, so it names the first failed lookup. Example:
        // if the first six children are found but fourthTextView is null, the message names
        // R.id.fourthTextView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    
    public static FragmentAddFriendBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    
    public static FragmentAddFriendBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when non-null, is used only for layout params during inflation.
        // attachToParent is honored by calling addView afterwards, and bind runs on the new view
        // whether or not it was attached.
        View inflate = layoutInflater.inflate(R.layout.fragment_add_friend, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
