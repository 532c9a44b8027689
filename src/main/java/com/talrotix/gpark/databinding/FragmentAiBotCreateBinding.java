/*
 * Holds typed references to the children of the AI-bot creation layout under a ConstraintLayout
 * root: two images, a RecyclerView, a status-bar placeholder, a MinWidthTabLayout, three text
 * views and a ViewPager2. inflate builds the tree from R.layout.fragment_ai_bot_create and passes
 * it to bind. bind finds all nine children by id, in the same order as the constructor's
 * parameters, and throws on the first absent one. Several fields are filled from ids whose names
 * differ from the field names, so the id, not the field name, decides which view each field gets.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talrotix.gpark.ui.view.MinWidthTabLayout;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentAiBotCreateBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView firstImageView;

    public final ImageView secondImageView;

    public final RecyclerView recyclerView;

    public final StatusBarPlaceHolderView statusBarPlaceHolder;

    /**
     * Filled from R.id.minWidthTabLayout, not from an id named tabLayout.
     */
    public final MinWidthTabLayout tabLayout;

    /**
     * textView, secondTextView and thirdTextView come from R.id.aiBotTextView,
     * R.id.aiBotSecondTextView and R.id.aiBotThirdTextView.
     */
    public final TextView textView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    /**
     * Filled from R.id.aiBotViewPager.
     */
    public final ViewPager2 viewPager;

    public FragmentAiBotCreateBinding(ConstraintLayout rootView, ImageView firstImageView, ImageView secondImageView, RecyclerView recyclerView, StatusBarPlaceHolderView statusBarPlaceHolder, MinWidthTabLayout tabLayout, TextView textView, TextView secondTextView, TextView thirdTextView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.recyclerView = recyclerView;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.tabLayout = tabLayout;
        this.textView = textView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    
    /**
     * The chain runs firstImageView, secondImageView, recyclerView, statusBarPlaceHolder,
     * minWidthTabLayout, aiBotTextView, aiBotSecondTextView, aiBotThirdTextView and
     * aiBotViewPager. A field is set only if all nine lookups succeed. Each result is cast to the
     * field's declared type, so renaming an id in the layout means changing the matching lookup
     * here.
     */
    public static FragmentAiBotCreateBinding bind(View view) {
        int id = R.id.firstImageView;
        ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (firstImageView != null) {
            id = R.id.secondImageView;
            ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (secondImageView != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.statusBarPlaceHolder;
                    StatusBarPlaceHolderView statusBarPlaceHolder = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, id);
                    if (statusBarPlaceHolder != null) {
                        // The cast to MinWidthTabLayout requires the view with this id to be that
                        // class or a subclass, or the cast throws.
                        id = R.id.minWidthTabLayout;
                        MinWidthTabLayout minWidthTabLayout = (MinWidthTabLayout) ViewBindings.findChildViewById(view, id);
                        if (minWidthTabLayout != null) {
                            id = R.id.aiBotTextView;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.aiBotSecondTextView;
                                TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (secondTextView != null) {
                                    id = R.id.aiBotThirdTextView;
                                    TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (thirdTextView != null) {
                                        id = R.id.aiBotViewPager;
                                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                        if (viewPager2 != null) {
                                            // Argument order must match the constructor. The three
                                            // TextView arguments share one type, so swapping them
                                            // would compile and silently show text in the wrong
                                            // views.
                                            return new FragmentAiBotCreateBinding((ConstraintLayout) view, firstImageView, secondImageView, recyclerView, statusBarPlaceHolder, minWidthTabLayout, textView, secondTextView, thirdTextView, viewPager2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first five views are found and aiBotTextView is missing, id holds
        // R.id.aiBotTextView when this line runs, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    
    public static FragmentAiBotCreateBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the view is inflated without parent layout params and
        // stays detached until the caller adds it.
        return inflate(layoutInflater, null, false);
    }

    
    public static FragmentAiBotCreateBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attachment happens only through the addView below,
        // which needs a non-null parent when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_ai_bot_create, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
