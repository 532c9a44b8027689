/*
 * Holds the fragment_developer_share layout, a LinearLayout root whose one required child is a
 * Button. The inflate overloads create the view, and bind returns a binding only when share_button
 * is present.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class FragmentDeveloperShareBinding implements ViewBinding {
    public final Button button;
    public final LinearLayout root;

    public FragmentDeveloperShareBinding(LinearLayout linearLayout, Button button) {
        this.root = linearLayout;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static FragmentDeveloperShareBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps the returned view the layout root, and addView
     * attaches it only when z is true.
     */
    public static FragmentDeveloperShareBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_developer_share, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentDeveloperShareBinding bind(View view) {
        int id = R.id.share_button;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            return new FragmentDeveloperShareBinding((LinearLayout) view, button);
        }
        // Thrown when share_button is absent from the tree. The message ends with that id's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
