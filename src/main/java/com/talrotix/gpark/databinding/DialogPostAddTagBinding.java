/*
 * Binds the dialog_post_add_tag layout: a FrameLayout root holding an InterceptConstraintLayout, a
 * LoadingView, an EpoxyRecyclerView, two MetaTextViews and a divider View. inflate produces the
 * tree, and bind maps each child id to its field, requiring all six, and throws with the name of
 * the first missing id. The object keeps nothing beyond these references.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.InterceptConstraintLayout;
import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogPostAddTagBinding implements ViewBinding {
    public final MetaTextView confirmText;
    public final View divider;
    public final InterceptConstraintLayout interceptLayout;
    public final LoadingView loadingView;
    public final FrameLayout rootView;
    public final EpoxyRecyclerView tagList;
    public final MetaTextView titleText;

    /**
     * The two MetaTextView arguments are title, then confirm text, as bind passes them; exchanging
     * them compiles but swaps the fields.
     */
    public DialogPostAddTagBinding(FrameLayout frameLayout, InterceptConstraintLayout interceptConstraintLayout, LoadingView loadingView, EpoxyRecyclerView epoxyRecyclerView, MetaTextView textView, MetaTextView textView2, View view) {
        this.rootView = frameLayout;
        this.interceptLayout = interceptConstraintLayout;
        this.loadingView = loadingView;
        this.tagList = epoxyRecyclerView;
        this.titleText = textView;
        this.confirmText = textView2;
        this.divider = view;
    }

    /**
     * Passing z true with a null viewGroup throws NullPointerException at addView. Otherwise the
     * root is returned detached and bound.
     */
    public static DialogPostAddTagBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_post_add_tag, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups stop at the first null, and i still holds that id for the message.
     */
    public static DialogPostAddTagBinding bind(View view) {
        int i = R.id.interceptLayout;
        InterceptConstraintLayout interceptConstraintLayout = (InterceptConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (interceptConstraintLayout != null) {
            // loadingView is looked up by R.id.tagLoadingView, titleText by R.id.tagTitleText,
            // confirmText by R.id.textView and divider by R.id.tagDivider.
            i = R.id.tagLoadingView;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
            if (loadingView != null) {
                i = R.id.tagList;
                EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
                if (epoxyRecyclerView != null) {
                    i = R.id.tagTitleText;
                    MetaTextView textView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.textView;
                        MetaTextView textView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.tagDivider;
                            // The divider is kept as a plain View, so any view type declared under
                            // that id is accepted.
                            View findChildViewById = ViewBindings.findChildViewById(view, i);
                            if (findChildViewById != null) {
                                // The root must be a FrameLayout, or this cast throws
                                // ClassCastException.
                                return new DialogPostAddTagBinding((FrameLayout) view, interceptConstraintLayout, loadingView, epoxyRecyclerView, textView, textView2, findChildViewById);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parentless form: the root gets no layout params from a parent and is not attached anywhere.
     */
    public static DialogPostAddTagBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
