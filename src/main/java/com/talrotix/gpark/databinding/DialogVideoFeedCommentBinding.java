/*
 * Binds the dialog_video_feed_comment layout: a ConstraintLayout root with a FrameLayout
 * container, a LoadingView, a RecyclerView of comments, an input TextView, title and count
 * MetaTextView views, and four plain View fields. bind is the single place that checks the layout,
 * searching for the ten children by ID one after another inside nested ifs. The first miss ends
 * the search and raises an exception naming that ID. Both inflate overloads finish in bind, so
 * callers never receive a partly filled binding.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class DialogVideoFeedCommentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView rvComments;

    @NonNull
    public final TextView tvCommentInput;

    @NonNull
    public final MetaTextView tvCommentTitle;

    @NonNull
    public final MetaTextView tvCommentCount;

    /**
     * viewTop, viewDivider, viewInputBg and viewBottom are typed only as View, so bind casts none
     * of them and any view class in the layout satisfies these fields.
     */
    @NonNull
    public final View viewTop;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final View viewInputBg;

    @NonNull
    public final View viewBottom;

    public DialogVideoFeedCommentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer, @NonNull LoadingView loadingView, @NonNull RecyclerView rvComments, @NonNull TextView tvCommentInput, @NonNull MetaTextView tvCommentTitle, @NonNull MetaTextView tvCommentCount, @NonNull View viewTop, @NonNull View viewDivider, @NonNull View viewInputBg, @NonNull View viewBottom) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.loadingView = loadingView;
        this.rvComments = rvComments;
        this.tvCommentInput = tvCommentInput;
        this.tvCommentTitle = tvCommentTitle;
        this.tvCommentCount = tvCommentCount;
        this.viewTop = viewTop;
        this.viewDivider = viewDivider;
        this.viewInputBg = viewInputBg;
        this.viewBottom = viewBottom;
    }

    @NonNull
    public static DialogVideoFeedCommentBinding bind(@NonNull View view) {
        // The search order decides which ID the error reports when several are missing: only the
        // first missing one in this sequence is named, since i stops changing once a lookup fails.
        int i = R.id.flContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.loadingView;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
            if (loadingView != null) {
                i = R.id.rvComments;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = R.id.tvCommentInput;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.tvCommentTitle;
                        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (metaTextView != null) {
                            i = R.id.tvCommentCount;
                            MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                            if (metaTextView2 != null) {
                                i = R.id.viewTop;
                                // No cast for the four View lookups; only a null result can fail
                                // them.
                                View findChildViewById = ViewBindings.findChildViewById(view, i);
                                if (findChildViewById != null) {
                                    i = R.id.viewDivider;
                                    View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                    if (findChildViewById2 != null) {
                                        i = R.id.viewInputBg;
                                        View findChildViewById3 = ViewBindings.findChildViewById(view, i);
                                        if (findChildViewById3 != null) {
                                            i = R.id.viewBottom;
                                            View findChildViewById4 = ViewBindings.findChildViewById(view, i);
                                            if (findChildViewById4 != null) {
                                                // The root is cast to ConstraintLayout; a layout
                                                // whose top element has another type throws
                                                // ClassCastException here even though every child
                                                // was found.
                                                return new DialogVideoFeedCommentBinding((ConstraintLayout) view, frameLayout, loadingView, recyclerView, textView, metaTextView, metaTextView2, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4);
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
        // Example: if tvCommentTitle and viewBottom are both absent, the chain stops at
        // tvCommentTitle, so i is R.id.tvCommentTitle and only that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogVideoFeedCommentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogVideoFeedCommentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used only for layout params because attachToRoot is false, which keeps
        // inflate returning the ConstraintLayout root that bind casts. Passing z true requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_video_feed_comment, viewGroup, false);
        if (z) {
            // Attaching happens after inflation but before bind, so a bind failure still leaves
            // the view added to viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
