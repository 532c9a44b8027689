/*
 * Binds the dialog_mgs_game_qr_code layout. inflate builds the view tree and passes the root to
 * bind. bind fetches six required children by ID in a fixed order and throws for the first absent
 * one; otherwise it hands them, with the LinearLayout root, to the constructor for storage in
 * final fields.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogMgsGameQrCodeBinding implements ViewBinding {
    public final RelativeLayout bottomLayout;
    public final CardView cardContainer;
    /**
     * contentLayout is filled from the view with ID qrContentLayout, so the field name and the
     * layout ID differ; look for qrContentLayout when editing the XML.
     */
    public final ConstraintLayout contentLayout;
    public final MetaTextView descriptionText;
    public final ImageView qrCodeImage;
    public final LinearLayout rootView;
    public final MetaTextView titleText;

    public DialogMgsGameQrCodeBinding(LinearLayout linearLayout, CardView cardView, ConstraintLayout constraintLayout, ImageView imageView, RelativeLayout relativeLayout, MetaTextView metaTextView, MetaTextView metaTextView2) {
        this.rootView = linearLayout;
        this.cardContainer = cardView;
        this.contentLayout = constraintLayout;
        this.qrCodeImage = imageView;
        this.bottomLayout = relativeLayout;
        this.titleText = metaTextView;
        this.descriptionText = metaTextView2;
    }

    @Override // viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogMgsGameQrCodeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches, so the layout root comes back. A true z then adds that root to
     * viewGroup, which must be non-null.
     */
    public static DialogMgsGameQrCodeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_mgs_game_qr_code, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookup order is card, content, image, bottom, title, description. i tracks the current ID so
     * the exception names the first absent one, and the root must be a LinearLayout for the final
     * cast.
     */
    public static DialogMgsGameQrCodeBinding bind(View view) {
        int i = R.id.cardContainer;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
        if (cardView != null) {
            i = R.id.qrContentLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.qrCodeImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.bottomLayout;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        i = R.id.titleText;
                        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (metaTextView != null) {
                            i = R.id.descriptionText;
                            MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                            if (metaTextView2 != null) {
                                return new DialogMgsGameQrCodeBinding((LinearLayout) view, cardView, constraintLayout, imageView, relativeLayout, metaTextView, metaTextView2);
                            }
                        }
                    }
                }
            }
        }
        // If only descriptionText is absent, the first five checks pass, i equals
        // R.id.descriptionText, and that resource name ends the NullPointerException message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
