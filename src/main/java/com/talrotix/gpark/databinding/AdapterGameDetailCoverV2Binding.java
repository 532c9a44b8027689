/*
 * Binds the second cover item layout, a CardView holding only a cover image. inflate creates the
 * card and hands it to bind, which casts the root and looks up coverImage, throwing if it is
 * absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterGameDetailCoverV2Binding implements ViewBinding {
    public final CardView container;
    public final ImageView coverImage;
    public final CardView rootView;

    public AdapterGameDetailCoverV2Binding(CardView rootView2, CardView container2, ImageView coverImage2) {
        this.rootView = rootView2;
        this.container = container2;
        this.coverImage = coverImage2;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static AdapterGameDetailCoverV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view. addView runs only when attachToParent is true and then
     * needs a non-null parent.
     */
    public static AdapterGameDetailCoverV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_game_detail_cover_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterGameDetailCoverV2Binding bind(View rootView2) {
        CardView container2 = (CardView) rootView2;
        int id = R.id.coverImage;
        // The cast to CardView on the line above runs before this lookup, so a root of another
        // type fails with a ClassCastException before coverImage is checked.
        ImageView coverImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
        if (coverImage2 != null) {
            // rootView and container receive the same CardView object, so either field reaches the
            // root card.
            return new AdapterGameDetailCoverV2Binding(container2, container2, coverImage2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
