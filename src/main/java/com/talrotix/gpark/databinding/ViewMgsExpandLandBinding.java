/*
 * Holds typed references to the views of the view_mgs_expand_land layout, so callers reach the tab
 * strip, pager and surrounding layouts without repeated lookups. Callers either inflate the layout
 * with an inflate method or pass an already inflated root to bind, and both paths end in bind.
 * bind resolves each required child or throws. All fields are final and set once in the
 * constructor, so a binding keeps pointing at the tree it was built from.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talrotix.gpark.ui.mgs.view.MgsExpandLinearLayout;
import com.talrotix.gpark.ui.mgs.view.MgsTabLayout;
import com.talrotix.gpark.ui.view.CommonViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewMgsExpandLandBinding implements ViewBinding {
    public final RelativeLayout contentLayout;

    public final MgsExpandLinearLayout expandLayout;

    public final RelativeLayout secondaryLayout;

    public final MgsTabLayout tabLayout;

    public final View placeholderView;

    public final CommonViewPager viewPager;

    /**
     * Same object as expandLayout, because bind passes the root view for both.
     */
    public final MgsExpandLinearLayout rootLayout;

    public ViewMgsExpandLandBinding(MgsExpandLinearLayout rootLayout,
        MgsExpandLinearLayout expandLayout,
        RelativeLayout contentLayout,
        RelativeLayout secondaryLayout,
        MgsTabLayout tabLayout,
        View placeholderView, CommonViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.expandLayout = expandLayout;
        this.contentLayout = contentLayout;
        this.secondaryLayout = secondaryLayout;
        this.tabLayout = tabLayout;
        this.placeholderView = placeholderView;
        this.viewPager = viewPager;
    }

    /**
     * The root is cast to MgsExpandLinearLayout before any lookup, so a root of another type fails
     * with ClassCastException first. Children are then resolved in a fixed order, and id always
     * holds the last id tried, so the exception names the first missing view.
     */
    public static ViewMgsExpandLandBinding bind(View view) {
        int id;
        MgsExpandLinearLayout expandLayout = (MgsExpandLinearLayout) view;
        id = R.id.contentLayout;
        RelativeLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = R.id.secondaryLayout;
            RelativeLayout secondaryLayout = ViewBindings.findChildViewById(view, id);
            if (secondaryLayout != null) {
                id = R.id.tabLayout;
                MgsTabLayout tabLayout = ViewBindings.findChildViewById(view, id);
                if (tabLayout != null) {
                    id = R.id.placeholderView;
                    View placeholderView = ViewBindings.findChildViewById(view, id);
                    if (placeholderView != null) {
                        id = R.id.viewPager;
                        CommonViewPager viewPager = ViewBindings.findChildViewById(view, id);
                        if (viewPager != null) {
                            return new ViewMgsExpandLandBinding((MgsExpandLinearLayout) view,
                                expandLayout, contentLayout, secondaryLayout, tabLayout,
                                placeholderView, viewPager);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if contentLayout is found but
        // secondaryLayout is not, id is still R.id.secondaryLayout here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewMgsExpandLandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewMgsExpandLandBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view yet; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_mgs_expand_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MgsExpandLinearLayout getRoot() {
        return rootLayout;
    }
}
