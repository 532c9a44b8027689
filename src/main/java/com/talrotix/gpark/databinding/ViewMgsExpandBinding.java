/*
 * Binds the expandable panel whose root is an MgsExpandLinearLayout, exposing a header view, top
 * and bottom RelativeLayouts, an MgsTabLayout, an indicator view and a CommonViewPager. The root
 * is stored twice, as both root and expandLayout, so those two fields always refer to the same
 * object. bind resolves the children in a fixed order and throws naming the first missing id. Both
 * inflate overloads route through bind.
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
import resources.BindingLayoutIds;

public final class ViewMgsExpandBinding implements ViewBinding {
    public final MgsExpandLinearLayout expandLayout;
    /**
     * Same object as expandLayout, since bind passes the cast root for both.
     */
    public final MgsExpandLinearLayout root;
    public final RelativeLayout topLayout;

    public final RelativeLayout bottomLayout;
    /**
     * Plain View, not cast in bind; only the presence of the expandHeader id is checked.
     */
    public final View headerView;
    public final View indicator;
    public final MgsTabLayout tabLayout;

    public final CommonViewPager viewPager;

    /**
     * bind passes the same MgsExpandLinearLayout as the first and third arguments. headerView sits
     * between them, so the positional order differs from the field order.
     */
    public ViewMgsExpandBinding(MgsExpandLinearLayout linearLayout, View view, MgsExpandLinearLayout linearLayout2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, MgsTabLayout mgsTabLayout, View view2, CommonViewPager commonViewPager) {
        this.root = linearLayout;
        this.headerView = view;
        this.expandLayout = linearLayout2;
        this.topLayout = relativeLayout;
        this.bottomLayout = relativeLayout2;
        this.tabLayout = mgsTabLayout;
        this.indicator = view2;
        this.viewPager = commonViewPager;
    }

    @Override
    public MgsExpandLinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates detached, with no parent, leaving the caller to attach the root.
     */
    public static ViewMgsExpandBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false; the root is added by hand only when z is true, which then
     * requires a non-null viewGroup.
     */
    public static ViewMgsExpandBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(BindingLayoutIds.viewMgsExpand, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root is cast only after the header lookup succeeds. If the header is missing, the
     * missing-view exception is thrown before any cast, so a root of the wrong type shows up as a
     * ClassCastException only once that first lookup passes.
     */
    public static ViewMgsExpandBinding bind(View view) {
        int i = R.id.expandHeader;
        View headerView = ViewBindings.findChildViewById(view, i);
        if (headerView != null) {
            MgsExpandLinearLayout linearLayout = (MgsExpandLinearLayout) view;
            i = R.id.expandTop;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout2 != null) {
                i = R.id.expandBottom;
                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (relativeLayout3 != null) {
                    i = R.id.expandTab;
                    MgsTabLayout mgsTabLayout = (MgsTabLayout) ViewBindings.findChildViewById(view, i);
                    if (mgsTabLayout != null) {
                        i = R.id.expandIndicator;
                        // This local holds the expandIndicator view, kept as a plain View without
                        // a cast.
                        View trendItem = ViewBindings.findChildViewById(view, i);
                        if (trendItem != null) {
                            i = R.id.expandPager;
                            CommonViewPager commonViewPager = (CommonViewPager) ViewBindings.findChildViewById(view, i);
                            if (commonViewPager != null) {
                                // linearLayout is passed twice, filling both root and
                                // expandLayout.
                                return new ViewMgsExpandBinding(linearLayout, headerView, linearLayout, relativeLayout2, relativeLayout3, mgsTabLayout, trendItem, commonViewPager);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
