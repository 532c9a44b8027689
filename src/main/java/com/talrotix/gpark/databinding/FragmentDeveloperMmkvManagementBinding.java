/*
 * Holds typed references to the fragment_developer_mmkv_management layout, a LinearLayout root
 * with two RecyclerViews. Both inflate overloads end in bind, which can also take a root that is
 * already inflated. bind looks up each list by id and builds the binding only when both are
 * present, so a returned instance never holds a missing list.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentDeveloperMmkvManagementBinding implements ViewBinding {
    /**
     * This is the layout root that getRoot returns; bind casts the view it receives to
     * LinearLayout to obtain it.
     */
    public final LinearLayout my;
    public final RecyclerView listFirst;
    public final RecyclerView listSecond;

    public FragmentDeveloperMmkvManagementBinding(LinearLayout linearLayout, RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.my = linearLayout;
        this.listFirst = recyclerView;
        this.listSecond = recyclerView2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.my;
    }

    public static FragmentDeveloperMmkvManagementBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentDeveloperMmkvManagementBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false even when z is true, because attaching during inflation would make
        // LayoutInflater return the parent instead of the layout root. When z is true, viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_developer_mmkv_management, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentDeveloperMmkvManagementBinding bind(View view) {
        int id = R.id.rv_mmkv_first;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.rv_mmkv_second;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView2 != null) {
                return new FragmentDeveloperMmkvManagementBinding((LinearLayout) view, recyclerView, recyclerView2);
            }
        }
        // Reached when either lookup returns null; id still holds the failing lookup, so a missing
        // rv_mmkv_second is reported by its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
