/*
 * Binds the dialog_global_share layout. inflate builds the ConstraintLayout tree and bind resolves
 * ten required children, including a nested ConstraintLayout, a constraint Group, two
 * EpoxyRecyclerView lists, a ProgressBar and texts. The lookups run in a fixed nested order and
 * stop at the first missing id, whose resource name goes into the exception. Otherwise one holder
 * with every reference is returned, and since its fields are final it always reflects the views
 * found at bind time.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogGlobalShareBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RoundImageView avatarIm;
    /**
     * Found under the id tv_desc.
     */
    public final MetaTextView contentTv;
    /**
     * A ConstraintLayout Group, which drives the visibility of the views it references rather than
     * containing them.
     */
    public final Group group;
    public final ImageView imageIv;
    public final ConstraintLayout layout;
    public final ProgressBar loadingPb;
    public final EpoxyRecyclerView originRv;
    /**
     * Found under share_rv; originRv is the separate list under origin_rv.
     */
    public final EpoxyRecyclerView rv;
    public final MetaTextView titleTv;
    public final View vBottom;

    /**
     * Parameter order differs from field order; bind calls this with layout, group, imageIv,
     * avatarIm and so on, so reorder both together.
     */
    public DialogGlobalShareBinding(ConstraintLayout rootView, ConstraintLayout layout, Group group, ImageView imageIv, RoundImageView avatarIm, ProgressBar loadingPb, EpoxyRecyclerView originRv, EpoxyRecyclerView rv, MetaTextView titleTv, MetaTextView contentTv, View vBottom) {
        this.rootView = rootView;
        this.avatarIm = avatarIm;
        this.contentTv = contentTv;
        this.group = group;
        this.imageIv = imageIv;
        this.layout = layout;
        this.loadingPb = loadingPb;
        this.originRv = originRv;
        this.rv = rv;
        this.titleTv = titleTv;
        this.vBottom = vBottom;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogGlobalShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogGlobalShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root rather than parent, so bind receives the
        // ConstraintLayout; attaching is left to addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_global_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogGlobalShareBinding bind(View rootView) {
        // Each lookup reassigns id first, so after a miss id names it. For example, with
        // loading_pb absent the lookups stop there and the message ends with id/loading_pb.
        int id = R.id.layout;
        ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (layout != null) {
            id = R.id.group;
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group != null) {
                id = R.id.image_iv;
                ImageView imageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageIv != null) {
                    id = R.id.avatar_im;
                    RoundImageView avatarIm = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
                    if (avatarIm != null) {
                        id = R.id.loading_pb;
                        ProgressBar loadingPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (loadingPb != null) {
                            id = R.id.origin_rv;
                            EpoxyRecyclerView originRv = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (originRv != null) {
                                id = R.id.share_rv;
                                EpoxyRecyclerView rv = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (rv != null) {
                                    id = R.id.title_tv;
                                    MetaTextView titleTv = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (titleTv != null) {
                                        id = R.id.tv_desc;
                                        MetaTextView contentTv = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (contentTv != null) {
                                            id = R.id.v_bottom;
                                            View vBottom = ViewBindings.findChildViewById(rootView, id);
                                            if (vBottom != null) {
                                                // Reached only when all ten lookups succeed; the
                                                // root cast throws ClassCastException if the layout
                                                // root is not a ConstraintLayout.
                                                return new DialogGlobalShareBinding((ConstraintLayout) rootView, layout, group, imageIv, avatarIm, loadingPb, originRv, rv, titleTv, contentTv, vBottom);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
