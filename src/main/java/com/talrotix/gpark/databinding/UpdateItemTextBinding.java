/*
 * Gives typed access to a LinearLayout row holding an icon ImageView and a TextView label. The
 * inflate overloads inflate the layout and go through bind, which finds the icon and then the
 * label. It stores the root twice, as rootView and as container.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class UpdateItemTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView label;
    public final LinearLayout container;

    public UpdateItemTextBinding(LinearLayout rootView, ImageView icon, TextView label, LinearLayout container) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.container = container;
    }

    public static UpdateItemTextBinding bind(View rootView) {
        // On failure, holds the ID of the first missing view in lookup order: icon, then label.
        int i;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
            if (textView != null) {
                // The root serves as both rootView and container, so the two fields are the same
                // LinearLayout instance. The cast throws ClassCastException if the root is another
                // type.
                LinearLayout linearLayout = (LinearLayout) rootView;
                return new UpdateItemTextBinding(linearLayout, imageView, textView, linearLayout);
            }
            i = R.id.label;
        } else {
            i = R.id.icon;
        }
        // Converts the ID into its full resource name, for example one ending in id/label, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static UpdateItemTextBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the row is returned detached and its layout_ attributes wait
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static UpdateItemTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns the row itself for bind. addView
        // is then used only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.update_item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
