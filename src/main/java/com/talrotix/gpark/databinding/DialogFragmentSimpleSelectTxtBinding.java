/*
 * Binds the dialog_fragment_simple_select_txt layout: a ConstraintLayout root holding a
 * RecyclerView list, a constraint Group, two plain View dividers, and title, subtitle and action
 * texts. The inflate overloads create the layout and pass the root to bind, which finds the seven
 * children by id in a fixed order and builds the binding. The dividers are looked up without a
 * cast, so a view of any type with those ids is accepted. If any child is missing, bind throws
 * naming the missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogFragmentSimpleSelectTxtBinding implements ViewBinding {
    @NonNull
    public final MetaTextView actionText;
    @NonNull
    public final View firstDivider;
    /**
     * Group is a ConstraintLayout helper that refers to other views by id; bind looks it up first.
     */
    @NonNull
    public final Group optionGroup;
    @NonNull
    public final RecyclerView optionList;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final MetaTextView subtitleText;
    /**
     * Holds id option_title_text, and subtitleText holds option_subtitle_text.
     */
    @NonNull
    public final MetaTextView titleText;

    /**
     * The parameter order follows the lookup order in bind, not the field order.
     */
    public DialogFragmentSimpleSelectTxtBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Group group, @NonNull MetaTextView metaTextView, @NonNull MetaTextView metaTextView2, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull MetaTextView metaTextView3, @NonNull View view2) {
        this.rootLayout = constraintLayout;
        this.optionGroup = group;
        this.titleText = metaTextView;
        this.subtitleText = metaTextView2;
        this.firstDivider = view;
        this.optionList = recyclerView;
        this.actionText = metaTextView3;
        this.secondDivider = view2;
    }

    @NonNull
    public static DialogFragmentSimpleSelectTxtBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * When z is true, viewGroup must be non-null, since addView is called on it.
     */
    @NonNull
    public static DialogFragmentSimpleSelectTxtBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_simple_select_txt, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root is cast to ConstraintLayout only after all seven lookups succeed, so a missing
     * child is reported before a wrong root type.
     */
    @NonNull
    public static DialogFragmentSimpleSelectTxtBinding bind(@NonNull View view) {
        int i = R.id.option_group;
        Group group = (Group) ViewBindings.findChildViewById(view, i);
        if (group != null) {
            i = R.id.option_title_text;
            MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
            if (metaTextView != null) {
                i = R.id.option_subtitle_text;
                MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                if (metaTextView2 != null) {
                    i = R.id.first_divider;
                    // No cast is applied here, so first_divider may be a view of any type.
                    View findChildView = ViewBindings.findChildViewById(view, i);
                    if (findChildView != null) {
                        i = R.id.option_list;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            i = R.id.action_text;
                            MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                            if (metaTextView3 != null) {
                                i = R.id.second_divider;
                                View findChildView2 = ViewBindings.findChildViewById(view, i);
                                if (findChildView2 != null) {
                                    return new DialogFragmentSimpleSelectTxtBinding((ConstraintLayout) view, group, metaTextView, metaTextView2, findChildView, recyclerView, metaTextView3, findChildView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first missing child, and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
