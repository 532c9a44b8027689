/*
 * Holds final, typed references to the views of the dialog_fragment_simple layout. The inflate
 * overloads create the layout and pass its root to bind. bind finds nine required children by id
 * in a fixed order, casts the root to FrameLayout and builds the binding through the constructor.
 * Some fields take ids with other names: iconImage holds avatar_image, and topSpace, middleSpace
 * and bottomSpace hold space_one, space_two and space_three. Any missing child makes bind throw a
 * NullPointerException naming its id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogFragmentSimpleBinding implements ViewBinding {
    @NonNull
    public final MetaTextView actionText;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final MetaTextView messageText;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final Space middleSpace;
    @NonNull
    public final Space topSpace;
    @NonNull
    public final MetaTextView subtitleText;
    @NonNull
    public final MetaTextView titleText;

    /**
     * Expects the root, title, subtitle, content layout, message, icon, the three spaces from top
     * to bottom, and then the action text, the exact order in which bind passes them.
     */
    public DialogFragmentSimpleBinding(@NonNull FrameLayout frameLayout, @NonNull MetaTextView metaTextView, @NonNull MetaTextView metaTextView2, @NonNull ConstraintLayout constraintLayout, @NonNull MetaTextView metaTextView3, @NonNull ImageView imageView, @NonNull Space space, @NonNull Space space2, @NonNull Space space3, @NonNull MetaTextView metaTextView4) {
        this.rootLayout = frameLayout;
        this.titleText = metaTextView;
        this.subtitleText = metaTextView2;
        this.contentLayout = constraintLayout;
        this.messageText = metaTextView3;
        this.iconImage = imageView;
        this.topSpace = space;
        this.middleSpace = space2;
        this.bottomSpace = space3;
        this.actionText = metaTextView4;
    }

    @NonNull
    public static DialogFragmentSimpleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * When z is true, viewGroup must be non-null; the root is inflated unattached, so the inflated
     * view, not viewGroup, reaches bind.
     */
    @NonNull
    public static DialogFragmentSimpleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_simple, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root must be a FrameLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static DialogFragmentSimpleBinding bind(@NonNull View view) {
        // i is updated before every lookup. If, for example, space_two is missing, the chain stops
        // after space_one, and i equals R.id.space_two when the throw runs.
        int i = R.id.title_text;
        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
        if (metaTextView != null) {
            i = R.id.subtitle_text;
            MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
            if (metaTextView2 != null) {
                i = R.id.content_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = R.id.message_text;
                    MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                    if (metaTextView3 != null) {
                        i = R.id.avatar_image;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = R.id.space_one;
                            Space space = (Space) ViewBindings.findChildViewById(view, i);
                            if (space != null) {
                                i = R.id.space_two;
                                Space space2 = (Space) ViewBindings.findChildViewById(view, i);
                                if (space2 != null) {
                                    i = R.id.space_three;
                                    Space space3 = (Space) ViewBindings.findChildViewById(view, i);
                                    if (space3 != null) {
                                        i = R.id.action_text;
                                        MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                        if (metaTextView4 != null) {
                                            return new DialogFragmentSimpleBinding((FrameLayout) view, metaTextView, metaTextView2, constraintLayout, metaTextView3, imageView, space, space2, space3, metaTextView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message ends with the resource name of id
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
