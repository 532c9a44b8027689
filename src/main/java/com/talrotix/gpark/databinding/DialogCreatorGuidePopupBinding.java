/*
 * Binds the dialog_creator_guide_popup layout, a ConstraintLayout root holding an ImageView and a
 * MetaTextView, to typed fields. Either inflate overload inflates that layout and passes the
 * result to bind. bind requires both children and throws, naming the first one that is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogCreatorGuidePopupBinding implements ViewBinding {
    public final ImageView popupImage;

    public final MetaTextView popupMessage;

    public final ConstraintLayout rootView;

    public DialogCreatorGuidePopupBinding(ConstraintLayout rootView, ImageView popupImage,
            MetaTextView popupMessage) {
        this.rootView = rootView;
        this.popupImage = popupImage;
        this.popupMessage = popupMessage;
    }

    public static DialogCreatorGuidePopupBinding bind(View rootView) {
        int id;
        missing_id: {
            // popupImage comes from ID creatorGuideImage and popupMessage from
            // creatorGuideMessage. The image is looked up first, so if both are missing, the
            // exception names creatorGuideImage.
            id = R.id.creatorGuideImage;
            ImageView popupImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (popupImage == null) {
                break missing_id;
            }
            id = R.id.creatorGuideMessage;
            MetaTextView popupMessage = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (popupMessage == null) {
                break missing_id;
            }
            // The cast requires the root to be a ConstraintLayout; otherwise it throws
            // ClassCastException.
            return new DialogCreatorGuidePopupBinding((ConstraintLayout) rootView, popupImage,
                    popupMessage);
        }
        // id still holds the ID whose lookup failed, which is converted to its resource name for
        // the exception text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogCreatorGuidePopupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DialogCreatorGuidePopupBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // Attaching is never left to the inflater. With z true, the view is added to viewGroup,
        // which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_creator_guide_popup, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return DialogCreatorGuidePopupBinding.bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
