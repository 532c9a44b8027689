/*
 * Wraps the views of the dialog_mgs_report_user layout in one object with a typed field per view.
 * The two inflate overloads build the view tree from that layout and hand its root to bind, which
 * looks up each child by id, checks that the required ones exist and passes everything to the
 * constructor in a fixed order. Callers read views through the fields, and getRoot gives the
 * RelativeLayout at the top. The object holds no other state and does no work after construction.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was built from; inflating again yields a separate object.
 */
public final class DialogMgsReportUserBinding implements ViewBinding {
    public final ConstraintLayout bodyLayout;
    /**
     * Holds the child found under R.id.mediaTypeLayout, turned into its own binding, so its inner
     * views are reached through that nested object.
     */
    public final ViewGameChooseMediaTypeBinding mediaTypeLayout;
    /**
     * May be null, as may footerLayout, headerLayout and scrollView: bind fetches these four
     * without a null check, so a layout lacking those ids still binds.
     */
    public final RecyclerView mediaList;
    public final ConstraintLayout footerLayout;
    public final EditText reasonInput;
    public final RecyclerView reasonList;
    public final ConstraintLayout headerLayout;
    public final ImageView screenshotImage;
    public final NestedScrollView scrollView;
    public final RecyclerView imageList;
    public final RelativeLayout rootView;
    public final MetaTextView contentText;
    public final View divider;
    /**
     * Filled from the view with id R.id.textView, not from an id matching this field's name.
     */
    public final MetaTextView hintText;
    public final LoadingView loadingView;
    public final MetaTextView subtitleText;
    public final MetaTextView titleText;

    /**
     * Arguments are positional and several share a type (three ConstraintLayouts, three
     * RecyclerViews, four MetaTextViews). Reordering them at a call site still compiles but puts
     * views into the wrong fields; bind passes them in the order this list expects.
     */
    public DialogMgsReportUserBinding(RelativeLayout relativeLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, EditText editText, ViewGameChooseMediaTypeBinding viewGameChooseMediaTypeBinding, ImageView imageView, LoadingView loadingView, NestedScrollView nestedScrollView, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, MetaTextView metaTextView, MetaTextView metaTextView2, MetaTextView metaTextView3, MetaTextView metaTextView4, View view) {
        this.rootView = relativeLayout;
        this.headerLayout = constraintLayout;
        this.bodyLayout = constraintLayout2;
        this.footerLayout = constraintLayout3;
        this.reasonInput = editText;
        this.mediaTypeLayout = viewGameChooseMediaTypeBinding;
        this.screenshotImage = imageView;
        this.loadingView = loadingView;
        this.scrollView = nestedScrollView;
        this.reasonList = recyclerView;
        this.imageList = recyclerView2;
        this.mediaList = recyclerView3;
        this.titleText = metaTextView;
        this.subtitleText = metaTextView2;
        this.contentText = metaTextView3;
        this.hintText = metaTextView4;
        this.divider = view;
    }

    /**
     * Inflates with attachToRoot false, so viewGroup only supplies layout params, then adds the
     * view itself when z is true. Passing z true with a null viewGroup throws NullPointerException
     * at addView.
     */
    public static DialogMgsReportUserBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_mgs_report_user, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i always holds the id of the required lookup being checked, so a missing view makes control
     * fall through to the throw with that id. For example, if reasonInput is absent, i equals
     * R.id.reasonInput and its resource name follows the fixed message prefix.
     */
    public static DialogMgsReportUserBinding bind(View view) {
        // Optional lookup: i is not updated, and a missing header is stored as null instead of
        // failing the bind.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.headerLayout);
        int i = R.id.bodyLayout;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout2 != null) {
            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.footerLayout);
            i = R.id.reasonInput;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
            if (editText != null) {
                i = R.id.mediaTypeLayout;
                View findChildViewById = ViewBindings.findChildViewById(view, i);
                if (findChildViewById != null) {
                    ViewGameChooseMediaTypeBinding bind = ViewGameChooseMediaTypeBinding.bind(findChildViewById);
                    i = R.id.screenshotImage;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.loadingView;
                        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, i);
                        if (loadingView != null) {
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                            i = R.id.reasonList;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = R.id.imageList;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView2 != null) {
                                    RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.mediaList);
                                    i = R.id.titleText;
                                    MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                    if (metaTextView != null) {
                                        i = R.id.subtitleText;
                                        MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                        if (metaTextView2 != null) {
                                            i = R.id.contentText;
                                            MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                            if (metaTextView3 != null) {
                                                i = R.id.textView;
                                                MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                                if (metaTextView4 != null) {
                                                    i = R.id.divider;
                                                    View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                                    if (findChildViewById2 != null) {
                                                        // The cast requires the root to be a RelativeLayout;
                                                        // any other root type throws ClassCastException
                                                        // here, after every lookup has succeeded.
                                                        return new DialogMgsReportUserBinding((RelativeLayout) view, constraintLayout, constraintLayout2, constraintLayout3, editText, bind, imageView, loadingView, nestedScrollView, recyclerView, recyclerView2, recyclerView3, metaTextView, metaTextView2, metaTextView3, metaTextView4, findChildViewById2);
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
            }
        }
        // Reached only when a required lookup returned null; getResourceName turns the numeric id
        // into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root is left detached and gets no layout params from
     * a parent.
     */
    public static DialogMgsReportUserBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
