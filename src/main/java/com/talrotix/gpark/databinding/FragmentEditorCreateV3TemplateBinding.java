/*
 * Gives typed access to the views of the fragment_editor_create_v3_template layout: a FrameLayout
 * root whose tree contains a card view, a content frame, a loading view, a recycler view, a
 * refresh layout and a text view. inflate builds the tree and passes its top view to bind. bind
 * resolves the six children by id in field order and returns a holder of final fields, or throws
 * naming the first child not found.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentEditorCreateV3TemplateBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MetaRefreshLayout refreshLayout;

    /**
     * Filled from the view with id templateTextView, so this field's name and its layout id
     * differ.
     */
    @NonNull
    public final MetaTextView textView;

    public FragmentEditorCreateV3TemplateBinding(@NonNull FrameLayout root,
                                                 @NonNull CardView cardView,
                                                 @NonNull FrameLayout contentFrame,
                                                 @NonNull LoadingView loadingView,
                                                 @NonNull RecyclerView recyclerView,
                                                 @NonNull MetaRefreshLayout refreshLayout,
                                                 @NonNull MetaTextView textView) {
        this.root = root;
        this.cardView = cardView;
        this.contentFrame = contentFrame;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEditorCreateV3TemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is detached and has no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditorCreateV3TemplateBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes the layout params; attaching happens by hand below and
        // requires a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_editor_create_v3_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditorCreateV3TemplateBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId:
        {
            // cardView is checked first, so on a tree lacking both cardView and templateTextView
            // the message names cardView.
            id = R.id.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.contentFrame;
            // Each cast expects the layout to put this type or a subclass under the id; any other
            // type throws ClassCastException rather than the missing-view error.
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            MetaRefreshLayout refreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // templateTextView is checked last, so this break is reached only when all five
            // earlier views were found.
            id = R.id.templateTextView;
            MetaTextView textView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Root is cast, not looked up, so the view given to bind must itself be a FrameLayout.
            return new FragmentEditorCreateV3TemplateBinding((FrameLayout) rootView, cardView, contentFrame,
                    loadingView, recyclerView, refreshLayout, textView);
        }
        // getResourceName maps the kept int id to a readable name such as package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
