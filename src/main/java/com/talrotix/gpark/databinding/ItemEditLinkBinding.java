/*
 * Binds item_edit_link. Its root is a HorizontalScrollView containing a ConstraintLayout, start
 * and end icons, and title and subtitle texts. bind looks up the inner layout first, then the four
 * other children, and throws a NullPointerException naming the first missing id. In the returned
 * binding, rootView and scrollView are the same root object.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemEditLinkBinding implements ViewBinding {
    public final HorizontalScrollView rootView;
    public final ConstraintLayout layout;
    /**
     * This is the same object as rootView. It is set from the root cast in bind, not from a child
     * lookup.
     */
    public final HorizontalScrollView scrollView;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final TextView linkTitle;
    public final TextView linkSubtitle;

    public ItemEditLinkBinding(HorizontalScrollView horizontalScrollView, ConstraintLayout constraintLayout, HorizontalScrollView horizontalScrollView2, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.rootView = horizontalScrollView;
        this.layout = constraintLayout;
        this.scrollView = horizontalScrollView2;
        this.startIcon = imageView;
        this.endIcon = imageView2;
        this.linkTitle = textView;
        this.linkSubtitle = textView2;
    }

    @Override
    public HorizontalScrollView getRoot() {
        return this.rootView;
    }

    public static ItemEditLinkBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup is required, because addView is called on it after inflation.
     */
    public static ItemEditLinkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_edit_link, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemEditLinkBinding bind(View view) {
        int i = R.id.layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            // The root cast comes after the layout lookup, so a missing layout is reported as a
            // NullPointerException before a root of another class could raise ClassCastException.
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) view;
            i = R.id.startIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.endIcon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.linkTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.linkSubtitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // The root is passed twice, filling both rootView and scrollView.
                            return new ItemEditLinkBinding(horizontalScrollView, constraintLayout, horizontalScrollView, imageView, imageView2, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
