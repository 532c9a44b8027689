/*
 * Binds the dialog_img_pre layout: inflate builds the ConstraintLayout tree and bind fetches five
 * required children. These are a content image, a preview image, a ViewPager2 and two page
 * indicators, one an IndicatorView and one a TextView. A missing child stops bind with an
 * exception naming its id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogImgPreBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView content;
    public final ViewPager2 pager;
    public final IndicatorView pagerIndicator;
    public final TextView pagerIndicatorText;
    public final ImageView preview;

    /**
     * Parameters follow bind's lookup order, not field order; keep bind's call in step when
     * changing either.
     */
    public DialogImgPreBinding(ConstraintLayout rootView, ImageView content, IndicatorView pagerIndicator, ImageView preview, TextView pagerIndicatorText, ViewPager2 pager) {
        this.rootView = rootView;
        this.content = content;
        this.pager = pager;
        this.pagerIndicator = pagerIndicator;
        this.pagerIndicatorText = pagerIndicatorText;
        this.preview = preview;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogImgPreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogImgPreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so root is the layout itself; addView attaches it
        // afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_img_pre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogImgPreBinding bind(View rootView) {
        // Lookups run content, pager_indicator, preview, pager_indicator_text, pager, and id
        // tracks the current one. For example, a missing preview stops here with id/preview in the
        // message.
        int id = R.id.content;
        ImageView content = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = R.id.pager_indicator;
            IndicatorView pagerIndicator = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator != null) {
                id = R.id.preview;
                ImageView preview = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (preview != null) {
                    id = R.id.pager_indicator_text;
                    TextView pagerIndicatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (pagerIndicatorText != null) {
                        id = R.id.pager;
                        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                        if (pager != null) {
                            return new DialogImgPreBinding((ConstraintLayout) rootView, content, pagerIndicator, preview, pagerIndicatorText, pager);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the stored int id back into its
        // package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
