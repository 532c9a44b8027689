/*
 * Binds the dialog_mgs_ugc_card layout, whose FrameLayout root holds two ViewStub placeholders
 * that bind finds by id and keeps in stubTop and stubBottom.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogMgsUgcCardBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * A ViewStub removes itself from the hierarchy once inflated, so these fields keep pointing at
     * the detached stubs. Callers needing the inflated content should keep the view that inflate()
     * returns.
     */
    public final ViewStub stubBottom;
    public final ViewStub stubTop;

    public DialogMgsUgcCardBinding(FrameLayout frameLayout, ViewStub viewStub, ViewStub viewStub2) {
        this.rootView = frameLayout;
        this.stubTop = viewStub;
        this.stubBottom = viewStub2;
    }

    public static DialogMgsUgcCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_mgs_ugc_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Both stubs are required. i names whichever is missing first, so a layout lacking stubTop
     * reports R.id.stubTop even when stubBottom is absent too.
     */
    public static DialogMgsUgcCardBinding bind(View view) {
        int i = R.id.stubTop;
        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
        if (viewStub != null) {
            i = R.id.stubBottom;
            ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(view, i);
            if (viewStub2 != null) {
                return new DialogMgsUgcCardBinding((FrameLayout) view, viewStub, viewStub2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DialogMgsUgcCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
