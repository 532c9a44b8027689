package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

/**
 * Binding for the official mark layout. officialIcon is its single required child.
 */
public final class WidgetOfficialMarkBinding implements ViewBinding {

    public final ImageView officialIcon;

    public final FrameLayout rootView;

    public WidgetOfficialMarkBinding(FrameLayout rootView, ImageView officialIcon) {
        this.rootView = rootView;
        this.officialIcon = officialIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static WidgetOfficialMarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetOfficialMarkBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_official_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetOfficialMarkBinding bind(View rootView) {

        int id;
        missingId:
        {
            id = R.id.officialTag;
            ImageView officialIcon = ViewBindings.findChildViewById(rootView, id);
            if (officialIcon == null) {
                break missingId;
            }

            return new WidgetOfficialMarkBinding((FrameLayout) rootView, officialIcon);
        }
        String missingView = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
