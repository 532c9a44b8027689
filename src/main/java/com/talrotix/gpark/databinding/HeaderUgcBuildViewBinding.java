/*
 * Connects the header_ugc_build_view layout, whose root is a LinearLayout, to two CardViews, an
 * IndicatorView, a MetaTextView, a plain TextView and a WrapBanner. inflate creates the tree and
 * both overloads pass it to bind. bind checks the six children in a fixed order and throws a
 * NullPointerException naming the first one missing. Apart from the root, the binding holds only
 * the views it found.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.WrapBanner;
import com.zhpan.indicator.IndicatorView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class HeaderUgcBuildViewBinding implements ViewBinding {
    public final CardView cardView1;
    public final IndicatorView indicatorView;
    public final CardView cardView2;
    public final MetaTextView textView1;
    public final LinearLayout root;
    public final TextView textView2;
    public final WrapBanner wrapBanner;

    /**
     * The parameter order differs from the order the fields are declared in. The two CardView
     * arguments share a type, so swapping cardView1 and cardView2 still compiles.
     */
    public HeaderUgcBuildViewBinding(LinearLayout root, CardView cardView1, IndicatorView indicatorView, CardView cardView2, MetaTextView textView1, TextView textView2, WrapBanner wrapBanner) {
        this.root = root;
        this.cardView1 = cardView1;
        this.indicatorView = indicatorView;
        this.cardView2 = cardView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.wrapBanner = wrapBanner;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static HeaderUgcBuildViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot false the inflater returns the layout's own root, which bind needs. If
     * attachToParent is true the root is then added to parent, so parent must be non-null in that
     * case.
     */
    public static HeaderUgcBuildViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.header_ugc_build_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static HeaderUgcBuildViewBinding bind(View view) {
        // The order is card 1, indicator, card 2, text 1, text 2, banner. If ugcBuildText2 is
        // missing, viewId holds that id at the throw and the banner is never looked up.
        int viewId = R.id.ugcBuildCard1;
        CardView cardView1 = (CardView) ViewBindings.findChildViewById(view, viewId);
        if (cardView1 != null) {
            viewId = R.id.ugcBuildIndicator;
            IndicatorView indicatorView = (IndicatorView) ViewBindings.findChildViewById(view, viewId);
            if (indicatorView != null) {
                viewId = R.id.ugcBuildCard2;
                CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, viewId);
                if (cardView2 != null) {
                    viewId = R.id.ugcBuildText1;
                    MetaTextView textView1 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                    if (textView1 != null) {
                        viewId = R.id.ugcBuildText2;
                        // ugcBuildText2 is cast only to TextView, so any TextView subclass passes
                        // here. ugcBuildText1, by contrast, must be a MetaTextView.
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (textView2 != null) {
                            viewId = R.id.ugcBuildBanner;
                            WrapBanner wrapBanner = (WrapBanner) ViewBindings.findChildViewById(view, viewId);
                            if (wrapBanner != null) {
                                // The root is cast, not looked up, so the layout's top element
                                // must be a LinearLayout or a ClassCastException follows.
                                return new HeaderUgcBuildViewBinding((LinearLayout) view, cardView1, indicatorView, cardView2, textView1, textView2, wrapBanner);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
