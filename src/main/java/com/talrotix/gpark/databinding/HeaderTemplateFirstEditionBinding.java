/*
 * Connects the header_template_first_edition layout to typed references. inflate builds the view
 * tree and both overloads then pass it to bind. bind looks for three shapeable images, one plain
 * image and four MetaTextViews among the root's children and gives them to the constructor. The
 * lookups run in a fixed order and stop at the first missing view, whose resource name goes into
 * the exception. The binding keeps these references and nothing else.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * Every field is final and set only in the constructor, so a binding refers to the same views for
 * its whole life. A freshly inflated tree needs a new binding.
 */
public final class HeaderTemplateFirstEditionBinding implements ViewBinding {
    public final ShapeableImageView shapeImage1;
    public final ShapeableImageView shapeImage2;
    public final ShapeableImageView shapeImage3;
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final MetaTextView textView1;
    public final MetaTextView textView2;
    public final MetaTextView textView3;
    public final MetaTextView textView4;

    /**
     * The four MetaTextView parameters share a type, so passing them in the wrong order still
     * compiles. bind passes templateFirstEditionText1 through Text4 in that order.
     */
    public HeaderTemplateFirstEditionBinding(ConstraintLayout root, ShapeableImageView shapeImage1, ShapeableImageView shapeImage2, ShapeableImageView shapeImage3, ImageView imageView, MetaTextView textView1, MetaTextView textView2, MetaTextView textView3, MetaTextView textView4) {
        this.root = root;
        this.shapeImage1 = shapeImage1;
        this.shapeImage2 = shapeImage2;
        this.shapeImage3 = shapeImage3;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the root gets no layout params from a container until it is added to
     * one.
     */
    public static HeaderTemplateFirstEditionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HeaderTemplateFirstEditionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns this layout's own root, which bind
        // needs, and parent only supplies layout params. Attaching is done by hand below.
        View view = inflater.inflate(R.layout.header_template_first_edition, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static HeaderTemplateFirstEditionBinding bind(View view) {
        // viewId is reassigned before each lookup, so when a check fails it still holds the
        // missing id. For example, if templateFirstEditionIcon is absent, the three image lookups
        // succeed, viewId holds the icon id, the text lookups never run, and the message names the
        // icon.
        int viewId = R.id.templateFirstEditionImage1;
        ShapeableImageView shapeImage1 = (ShapeableImageView) ViewBindings.findChildViewById(view, viewId);
        if (shapeImage1 != null) {
            viewId = R.id.templateFirstEditionImage2;
            ShapeableImageView shapeImage2 = (ShapeableImageView) ViewBindings.findChildViewById(view, viewId);
            if (shapeImage2 != null) {
                viewId = R.id.templateFirstEditionImage3;
                ShapeableImageView shapeImage3 = (ShapeableImageView) ViewBindings.findChildViewById(view, viewId);
                if (shapeImage3 != null) {
                    viewId = R.id.templateFirstEditionIcon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                    if (imageView != null) {
                        viewId = R.id.templateFirstEditionText1;
                        MetaTextView textView1 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                        if (textView1 != null) {
                            viewId = R.id.templateFirstEditionText2;
                            MetaTextView textView2 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                            if (textView2 != null) {
                                viewId = R.id.templateFirstEditionText3;
                                MetaTextView textView3 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                if (textView3 != null) {
                                    viewId = R.id.templateFirstEditionText4;
                                    MetaTextView textView4 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                                    if (textView4 != null) {
                                        // The root is cast, not looked up, so the layout's top
                                        // element must be a ConstraintLayout or a
                                        // ClassCastException follows.
                                        return new HeaderTemplateFirstEditionBinding((ConstraintLayout) view, shapeImage1, shapeImage2, shapeImage3, imageView, textView1, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric viewId into its full package:type/entry name, so the
        // message shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
