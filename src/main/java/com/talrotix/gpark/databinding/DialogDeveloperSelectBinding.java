/*
 * Binds the dialog_developer_select layout, a ConstraintLayout root with a search field, a
 * RecyclerView and three MetaTextViews, to typed fields. inflate creates the view tree and passes
 * it to bind. bind requires every child, throwing with the resource name of the first one not
 * found. getRoot returns the stored root.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogDeveloperSelectBinding implements ViewBinding {
    public final MetaTextView btnConfirm;

    /**
     * checkedNumber holds the view with ID developerCount, and btnConfirm the one with ID
     * developerAction.
     */
    public final MetaTextView checkedNumber;

    public final AppCompatEditText etSearch;

    public final RecyclerView rvDeveloperList;

    public final ConstraintLayout rootView;

    public final MetaTextView tvTitle;

    /**
     * Parameter order is etSearch, rvDeveloperList, then btnConfirm, checkedNumber, tvTitle, which
     * differs from field order. bind passes its locals by position, so the three MetaTextViews
     * must stay in this order, or they swap without a compile error.
     */
    public DialogDeveloperSelectBinding(ConstraintLayout rootView, AppCompatEditText etSearch,
            RecyclerView rvDeveloperList, MetaTextView btnConfirm, MetaTextView checkedNumber,
            MetaTextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.checkedNumber = checkedNumber;
        this.etSearch = etSearch;
        this.rvDeveloperList = rvDeveloperList;
        this.tvTitle = tvTitle;
    }

    public static DialogDeveloperSelectBinding bind(View rootView) {
        int id;
        missing_id: {
            // Searched in the order developerSearch, developerRecycler, developerAction,
            // developerCount, developerTitle. If several are missing, the exception names the
            // first in that order, because id is set before each search.
            id = R.id.developerSearch;
            AppCompatEditText etSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missing_id;
            }
            id = R.id.developerRecycler;
            RecyclerView rvDeveloperList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvDeveloperList == null) {
                break missing_id;
            }
            id = R.id.developerAction;
            MetaTextView btnConfirm = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missing_id;
            }
            id = R.id.developerCount;
            MetaTextView checkedNumber = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (checkedNumber == null) {
                break missing_id;
            }
            id = R.id.developerTitle;
            MetaTextView tvTitle = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missing_id;
            }
            // Reached only when all five lookups succeed. The root must be a ConstraintLayout, or
            // this cast throws ClassCastException.
            return new DialogDeveloperSelectBinding((ConstraintLayout) rootView, etSearch,
                    rvDeveloperList, btnConfirm, checkedNumber, tvTitle);
        }
        // getResourceName converts the failing numeric ID into its full resource name. It throws
        // Resources.NotFoundException if the ID is unknown.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogDeveloperSelectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DialogDeveloperSelectBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // viewGroup is given to the inflater only for layout params, since attaching is always
        // false. When z is true, addView is called on viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_developer_select, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return DialogDeveloperSelectBinding.bind(inflate);
    }

    /**
     * Returns the same ConstraintLayout passed to the constructor, typed as ConstraintLayout
     * rather than View.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
