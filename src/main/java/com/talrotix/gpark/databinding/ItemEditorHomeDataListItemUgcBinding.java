/*
 * Binds a list item in a ConstraintLayout that shows a cover with a play icon inside a container,
 * plus an avatar, name, time and title texts, a divider, a playing-count text and a nickname text.
 * bind resolves all ten children in one nested chain. The playing-count and nickname views are
 * assigned to the object after the constructor runs. The constructor does no checks of its own, so
 * only instances from bind or inflate are known to have every view present.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemEditorHomeDataListItemUgcBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout container;
    public final ShapeableImageView cover;
    public final ImageView playIcon;
    /**
     * The avatar is looked up under R.id.shapeableImage rather than an id matching the field name,
     * so the layout has to keep using that id for this view.
     */
    public final ShapeableImageView avatar;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView titleText;
    public final View divider;
    /**
     * These two fields are mutable, unlike the ones above, because bind sets them after
     * construction; an instance returned by bind has both non-null.
     */
    public TextView playingCountText;
    public TextView nicknameText;

    public ItemEditorHomeDataListItemUgcBinding(ConstraintLayout root, FrameLayout container,
                                                ShapeableImageView cover, ImageView playIcon, ShapeableImageView avatar, TextView nameText,
                                                TextView timeText, TextView titleText, View divider) {
        this.root = root;
        this.container = container;
        this.cover = cover;
        this.playIcon = playIcon;
        this.avatar = avatar;
        this.nameText = nameText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.divider = divider;
    }

    /**
     * Each lookup is nested in the success of the one before, in this order: container, cover,
     * playIcon, shapeableImage, nameText, timeText, titleText, divider, playingCountText,
     * nicknameText. id is overwritten just before each lookup, so leaving the chain at any depth
     * leaves id on the view that was missing. The single throw at the end turns that id into a
     * message with the view's full resource name.
     */
    public static ItemEditorHomeDataListItemUgcBinding bind(View rootView) {
        int id;
        id = R.id.container;
        FrameLayout container = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.cover;
            ShapeableImageView cover = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
            if (cover != null) {
                id = R.id.playIcon;
                ImageView playIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                if (playIcon != null) {
                    id = R.id.shapeableImage;
                    ShapeableImageView avatar = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
                    if (avatar != null) {
                        id = R.id.nameText;
                        TextView nameText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (nameText != null) {
                            id = R.id.timeText;
                            TextView timeText = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (timeText != null) {
                                id = R.id.titleText;
                                TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = R.id.divider;
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if (divider != null) {
                                        // Construction happens after the eighth check but before
                                        // the last two, so the object briefly exists without
                                        // playingCountText and nicknameText. If either of them is
                                        // missing, the object is dropped and the exception is
                                        // thrown instead.
                                        ItemEditorHomeDataListItemUgcBinding binding = new ItemEditorHomeDataListItemUgcBinding((ConstraintLayout) rootView, container, cover,
                                                playIcon, avatar, nameText, timeText, titleText, divider);
                                        id = R.id.playingCountText;
                                        binding.playingCountText = ViewBindings.findChildViewById(rootView, id);
                                        if (binding.playingCountText != null) {
                                            id = R.id.nicknameText;
                                            binding.nicknameText = ViewBindings.findChildViewById(rootView, id);
                                            if (binding.nicknameText != null) {
                                                return binding;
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

    public static ItemEditorHomeDataListItemUgcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEditorHomeDataListItemUgcBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                               boolean attachToParent) {
        // attachToRoot is passed as false, so the inflater uses parent only for layout params. The
        // explicit addView then attaches the root when asked, and binding happens after that.
        View root = inflater.inflate(R.layout.item_editor_home_data_list_item_ugc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
