/*
 * Inflates the include_profile_data_num_info layout and binds its views. The LinearLayout root
 * holds a ConstraintLayout, three LinearLayout info rows, five MetaTextView number fields and a
 * footer view. Either inflate overload inflates the layout and hands the root to bind. bind
 * resolves the ten children one by one and builds the binding only when all of them are present.
 * Callers reach the views through public final fields that are set once in the constructor. A
 * layout lacking any of the ten ids makes bind throw rather than return a partial binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class IncludeProfileDataNumInfoBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final MetaTextView fifthNumText;
    public final MetaTextView firstNumText;
    public final LinearLayout firstInfoLayout;
    public final View footerView;
    public final MetaTextView fourthNumText;
    public final LinearLayout rootView;
    public final MetaTextView secondNumText;
    public final LinearLayout secondInfoLayout;
    public final MetaTextView thirdNumText;
    public final LinearLayout thirdInfoLayout;

    /**
     * Fields are assigned straight from the arguments with no checks, so only the bind path
     * guarantees that none of them is null.
     */
    public IncludeProfileDataNumInfoBinding(LinearLayout rootView, ConstraintLayout contentLayout, LinearLayout firstInfoLayout, LinearLayout secondInfoLayout, LinearLayout thirdInfoLayout, MetaTextView firstNumText, MetaTextView secondNumText, MetaTextView thirdNumText, MetaTextView fourthNumText, MetaTextView fifthNumText, View footerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstInfoLayout = firstInfoLayout;
        this.secondInfoLayout = secondInfoLayout;
        this.thirdInfoLayout = thirdInfoLayout;
        this.firstNumText = firstNumText;
        this.secondNumText = secondNumText;
        this.thirdNumText = thirdNumText;
        this.fourthNumText = fourthNumText;
        this.fifthNumText = fifthNumText;
        this.footerView = footerView;
    }

    @Override // bindings.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the inflater has no container to derive layout params from, and the caller
     * must attach the returned root itself.
     */
    public static IncludeProfileDataNumInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludeProfileDataNumInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true. The view is added by hand
        // below, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.include_profile_data_num_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the addView above, so if bind throws, the root stays attached to the
        // parent.
        return bind(root);
    }

    public static IncludeProfileDataNumInfoBinding bind(View rootView) {
        // Each step overwrites i before its lookup, so at the throw i holds the id that failed.
        // For example, if the first four children are present and firstNumText is missing, i is
        // R.id.firstNumText and the message ends with that id's resource name.
        int i = R.id.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
        if (contentLayout != null) {
            i = R.id.firstInfoLayout;
            LinearLayout firstInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (firstInfoLayout != null) {
                i = R.id.secondInfoLayout;
                LinearLayout secondInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (secondInfoLayout != null) {
                    i = R.id.thirdInfoLayout;
                    LinearLayout thirdInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (thirdInfoLayout != null) {
                        i = R.id.firstNumText;
                        // The cast assumes the layout declares this id as a MetaTextView. Any
                        // other view class throws ClassCastException instead of the missing-view
                        // exception.
                        MetaTextView firstNumText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                        if (firstNumText != null) {
                            i = R.id.secondNumText;
                            MetaTextView secondNumText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                            if (secondNumText != null) {
                                i = R.id.thirdNumText;
                                MetaTextView thirdNumText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                                if (thirdNumText != null) {
                                    i = R.id.fourthNumText;
                                    MetaTextView fourthNumText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                                    if (fourthNumText != null) {
                                        i = R.id.fifthNumText;
                                        MetaTextView fifthNumText = (MetaTextView) ViewBindings.findChildViewById(rootView, i);
                                        if (fifthNumText != null) {
                                            i = R.id.footerView;
                                            // footerView is kept as a plain View, so any view
                                            // class with this id satisfies the lookup.
                                            View footerView = ViewBindings.findChildViewById(rootView, i);
                                            if (footerView != null) {
                                                // The root is cast only after all ten children are
                                                // found, so a root that is not a LinearLayout throws
                                                // ClassCastException here and not the missing-view
                                                // exception.
                                                return new IncludeProfileDataNumInfoBinding((LinearLayout) rootView, contentLayout, firstInfoLayout, secondInfoLayout, thirdInfoLayout, firstNumText, secondNumText, thirdNumText, fourthNumText, fifthNumText, footerView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The nested checks fall through to this line whenever any lookup returns null.
        // getResourceName turns the numeric id into its readable package:type/name form, so the
        // message names the view rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
