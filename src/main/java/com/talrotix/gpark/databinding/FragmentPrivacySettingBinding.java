/*
 * Wraps the fragment_privacy_setting layout so callers reach its Epoxy list and title bar as typed
 * fields instead of repeated ID lookups. Both inflate overloads end in bind, which resolves the
 * two required children under the LinearLayout root and either returns a filled binding or throws
 * naming the first missing ID.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentPrivacySettingBinding implements ViewBinding {
    public final EpoxyRecyclerView recyclerView;
    public final LinearLayout root;
    public final TitleBarLayout titleBar;

    /**
     * Inflates with no parent and no attaching, so the root gets no LayoutParams from a container.
     */
    public static FragmentPrivacySettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public FragmentPrivacySettingBinding(LinearLayout linearLayout, EpoxyRecyclerView epoxyRecyclerView, TitleBarLayout titleBarLayout) {
        this.root = linearLayout;
        this.recyclerView = epoxyRecyclerView;
        this.titleBar = titleBarLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static FragmentPrivacySettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_privacy_setting, viewGroup, false);
        // Added by hand because an inflater told to attach returns the parent, and bind needs the
        // layout's own root; a null viewGroup with z true throws here.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentPrivacySettingBinding bind(View view) {
        int viewId = R.id.privacySettingRecyclerView;
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, viewId);
        if (epoxyRecyclerView != null) {
            int viewId2 = R.id.privacySettingTitleBar;
            TitleBarLayout titleBarLayout = (TitleBarLayout) ViewBindings.findChildViewById(view, viewId2);
            if (titleBarLayout != null) {
                return new FragmentPrivacySettingBinding((LinearLayout) view, epoxyRecyclerView, titleBarLayout);
            }
            viewId = viewId2;
        }
        // Reached only on a miss: viewId still holds the list's ID if the list was absent, or the
        // title bar's ID after the reassignment above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
