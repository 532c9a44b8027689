/*
 * Binds fragment_app_report_user, a ConstraintLayout root with twelve typed children. These are
 * two RecyclerViews, an EditText, a loading view, a title bar, three MetaTextViews, a Space, a
 * status bar placeholder, a divider and a content layout. inflate builds the tree and passes it to
 * bind, which finds each child by ID in a fixed sequence. The binding is built only when all
 * twelve exist, and the first missing one produces a NullPointerException naming its ID.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.LoadingView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.StatusBarPlaceHolderView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class FragmentAppReportUserBinding implements ViewBinding {
    public final Space bottomSpace;
    public final MetaTextView cancelText;
    public final ConstraintLayout contentLayout;
    /**
     * A plain View: bind stores whatever the lookup under reportDividerViewId returns, without a
     * cast.
     */
    public final View dividerView;
    public final MetaTextView extraText;
    public final RecyclerView imageList;
    public final LoadingView loadingView;
    public final RecyclerView optionList;
    public final EditText reasonInput;
    public final ConstraintLayout root;
    public final StatusBarPlaceHolderView statusBarPlaceholder;
    public final MetaTextView submitText;
    public final TitleBarLayout titleBar;

    /**
     * Argument order follows bind's lookup order; the two RecyclerView and three MetaTextView
     * parameters can be swapped without a compile error, so edits here must match the call in
     * bind.
     */
    public FragmentAppReportUserBinding(ConstraintLayout root, ConstraintLayout contentLayout, EditText reasonInput, LoadingView loadingView, RecyclerView optionList, RecyclerView imageList, Space bottomSpace, StatusBarPlaceHolderView statusBarPlaceholder, TitleBarLayout titleBar, MetaTextView submitText, MetaTextView cancelText, MetaTextView extraText, View dividerView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.reasonInput = reasonInput;
        this.loadingView = loadingView;
        this.optionList = optionList;
        this.imageList = imageList;
        this.bottomSpace = bottomSpace;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.titleBar = titleBar;
        this.submitText = submitText;
        this.cancelText = cancelText;
        this.extraText = extraText;
        this.dividerView = dividerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentAppReportUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAppReportUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so parent only supplies layout parameters; attaching
        // happens on the next line when requested, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_app_report_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAppReportUserBinding bind(View rootView) {
        // id holds the ID of the lookup in progress, so the throw below names the view that was
        // missing.
        int id = R.id.reportContentLayoutId;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout2 != null) {
            id = R.id.reasonInputId;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editText != null) {
                id = R.id.reportLoadingViewId;
                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    id = R.id.optionListId;
                    // The option list and image list are both RecyclerViews and are told apart
                    // only by optionListId and imageListId.
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.imageListId;
                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView2 != null) {
                            id = R.id.bottomSpaceId;
                            Space space = (Space) ViewBindings.findChildViewById(rootView, id);
                            if (space != null) {
                                id = R.id.statusBarPlaceholderId;
                                StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(rootView, id);
                                if (statusBarPlaceHolderView != null) {
                                    id = R.id.titleBarId;
                                    TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (titleBarLayout != null) {
                                        id = R.id.submitTextId;
                                        // submitText, cancelText and extraText share the
                                        // MetaTextView type, so the order of these three lookups
                                        // decides which constructor argument each one becomes.
                                        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (metaTextView != null) {
                                            id = R.id.cancelTextId;
                                            MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (metaTextView2 != null) {
                                                id = R.id.extraTextId;
                                                MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (metaTextView3 != null) {
                                                    id = R.id.reportDividerViewId;
                                                    View viewFindChildViewById = ViewBindings.findChildViewById(rootView, id);
                                                    if (viewFindChildViewById != null) {
                                                        // The cast requires the layout root to be a
                                                        // ConstraintLayout; any other root class throws
                                                        // ClassCastException even when all children were
                                                        // found.
                                                        return new FragmentAppReportUserBinding((ConstraintLayout) rootView, constraintLayout2, editText, loadingView, recyclerView, recyclerView2, space, statusBarPlaceHolderView, titleBarLayout, metaTextView, metaTextView2, metaTextView3, viewFindChildViewById);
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
        // Example: when the layout lacks reasonInputId, only the content layout lookup comes
        // before it. id becomes R.id.reasonInputId, the lookup returns null, and the message reads
        // "Missing required view with ID: " plus that resource's full name; the ten later lookups
        // never run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
