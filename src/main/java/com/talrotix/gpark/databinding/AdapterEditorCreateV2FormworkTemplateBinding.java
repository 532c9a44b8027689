/*
 * Binds a linear layout root to its two required children, a shapeable image and a meta text view.
 * inflate creates the layout and passes the root to bind, which finds the image first and then the
 * text, and builds the binding only when both are present.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterEditorCreateV2FormworkTemplateBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final MetaTextView metaText;

    public final ShapeableImageView shapeImage;

    public AdapterEditorCreateV2FormworkTemplateBinding(LinearLayout rootlayout,
            ShapeableImageView shapeimage, MetaTextView metatext) {
        this.rootLayout = rootlayout;
        this.shapeImage = shapeimage;
        this.metaText = metatext;
    }

    /**
     * If the image lookup fails, id still holds R.id.templateShapeImageId and the text lookup is
     * skipped; if only the text is missing, id has moved on to R.id.metaTextId, so the message
     * names the first absent view.
     */
    public static AdapterEditorCreateV2FormworkTemplateBinding bind(View rootView) {
        int id = R.id.templateShapeImageId;
        ShapeableImageView shapeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (shapeImage != null) {
            id = R.id.metaTextId;
            MetaTextView metaText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (metaText != null) {
                // The root must be a LinearLayout, matching the type getRoot returns.
                return new AdapterEditorCreateV2FormworkTemplateBinding((LinearLayout) rootView, shapeImage, metaText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AdapterEditorCreateV2FormworkTemplateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is called on it after
     * inflation.
     */
    public static AdapterEditorCreateV2FormworkTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(MainResourceIds.resourceIdEditorCreateV2FormworkTemplate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
