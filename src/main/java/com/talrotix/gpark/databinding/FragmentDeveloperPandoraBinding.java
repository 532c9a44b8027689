/*
 * Gives typed access to the six children of the fragment_developer_pandora layout, whose root is a
 * ConstraintLayout: an AppCompatEditText, a MetaRefreshLayout, a RecyclerView, a SwitchCompat and
 * two TextViews. inflate creates the view tree and passes it to bind, which can also be called
 * directly with an inflated root. bind finds each child by id in a fixed order and only then
 * builds the holder of final fields.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.refresh.MetaRefreshLayout;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentDeveloperPandoraBinding implements ViewBinding {
    public final AppCompatEditText editText;
    /**
     * Bound from pandora_refresh_layout. Each lookup searches the whole subtree below the root, so
     * recyclerView is found however deeply it is nested.
     */
    public final MetaRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final SwitchCompat switchCompat;
    public final TextView textView1;
    public final TextView textView2;

    public FragmentDeveloperPandoraBinding(ConstraintLayout constraintLayout, AppCompatEditText appCompatEditText, MetaRefreshLayout metaRefreshLayout, RecyclerView recyclerView, SwitchCompat switchCompat, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.editText = appCompatEditText;
        this.refreshLayout = metaRefreshLayout;
        this.recyclerView = recyclerView;
        this.switchCompat = switchCompat;
        this.textView1 = textView;
        this.textView2 = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentDeveloperPandoraBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentDeveloperPandoraBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent, when given, supplies layout params without the view being attached. z then
        // decides whether addView attaches the view, and z true with a null viewGroup fails on
        // addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_developer_pandora, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentDeveloperPandoraBinding bind(View view) {
        // Each id is stored before its lookup so the throw below reports the one that failed. If
        // pandora_edit_text is missing, nothing else is looked up and the message names
        // pandora_edit_text.
        int id = R.id.pandora_edit_text;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (appCompatEditText != null) {
            id = R.id.pandora_refresh_layout;
            MetaRefreshLayout metaRefreshLayout = (MetaRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (metaRefreshLayout != null) {
                id = R.id.pandora_recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.pandora_switch;
                    // A view under pandora_switch that is not a SwitchCompat fails on this cast
                    // with ClassCastException, not with the missing-view exception.
                    SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                    if (switchCompat != null) {
                        id = R.id.pandora_text_view_1;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.pandora_text_view_2;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                // The root is cast to ConstraintLayout only here, after all six
                                // children were found.
                                return new FragmentDeveloperPandoraBinding((ConstraintLayout) view, appCompatEditText, metaRefreshLayout, recyclerView, switchCompat, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
