/*
 * Wraps the views of the dialog_fragment_app_notification layout in final, typed fields. The
 * inflate overloads create the view tree and pass its root to bind, which finds ten required
 * children by id in a fixed order, casts the root to FrameLayout and hands everything to the
 * constructor. Several fields take ids whose names differ from the field names, so the id list in
 * bind, not the field names, shows which layout view each field holds. A missing child stops the
 * lookup chain and makes bind throw.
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

public final class DialogFragmentAppNotificationBinding implements ViewBinding {
    @NonNull
    public final MetaTextView actionText;
    /**
     * Holds the view with id avatar_image.
     */
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Holds the view with id message_text, which bind finds right after content_layout.
     */
    @NonNull
    public final MetaTextView firstText;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final MetaTextView secondText;
    /**
     * topSpace holds id space_two and bottomSpace holds space_three; this binding never looks up
     * space_one.
     */
    @NonNull
    public final Space topSpace;
    @NonNull
    public final MetaTextView subtitleText;
    @NonNull
    public final MetaTextView thirdText;
    @NonNull
    public final MetaTextView titleText;

    /**
     * The root FrameLayout comes first, followed by the children in the order bind finds them;
     * this differs from the field declaration order.
     */
    public DialogFragmentAppNotificationBinding(@NonNull FrameLayout frameLayout, @NonNull MetaTextView metaTextView, @NonNull MetaTextView metaTextView2, @NonNull ConstraintLayout constraintLayout, @NonNull MetaTextView metaTextView3, @NonNull MetaTextView metaTextView4, @NonNull MetaTextView metaTextView5, @NonNull ImageView imageView, @NonNull Space space, @NonNull Space space2, @NonNull MetaTextView metaTextView6) {
        this.rootLayout = frameLayout;
        this.titleText = metaTextView;
        this.subtitleText = metaTextView2;
        this.contentLayout = constraintLayout;
        this.firstText = metaTextView3;
        this.secondText = metaTextView4;
        this.thirdText = metaTextView5;
        this.iconImage = imageView;
        this.topSpace = space;
        this.bottomSpace = space2;
        this.actionText = metaTextView6;
    }

    /**
     * Inflates without a parent, so nothing is attached and the root's layout parameters are not
     * resolved against a container.
     */
    @NonNull
    public static DialogFragmentAppNotificationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * When z is true, viewGroup must be non-null, because addView is called on it. The view is
     * always inflated unattached and added afterwards, so bind gets the inflated root rather than
     * the parent.
     */
    @NonNull
    public static DialogFragmentAppNotificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_app_notification, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Stops at the first id not found below view and throws. Otherwise it casts view to
     * FrameLayout, which throws ClassCastException if the layout's root is of another type.
     */
    @NonNull
    public static DialogFragmentAppNotificationBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so if, say, space_three is missing, the throw below
        // reports R.id.space_three.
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
                        i = R.id.second_text;
                        MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                        if (metaTextView4 != null) {
                            i = R.id.third_text;
                            MetaTextView metaTextView5 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                            if (metaTextView5 != null) {
                                i = R.id.avatar_image;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView != null) {
                                    i = R.id.space_two;
                                    Space space = (Space) ViewBindings.findChildViewById(view, i);
                                    if (space != null) {
                                        i = R.id.space_three;
                                        Space space2 = (Space) ViewBindings.findChildViewById(view, i);
                                        if (space2 != null) {
                                            i = R.id.action_text;
                                            MetaTextView metaTextView6 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                                            if (metaTextView6 != null) {
                                                return new DialogFragmentAppNotificationBinding((FrameLayout) view, metaTextView, metaTextView2, constraintLayout, metaTextView3, metaTextView4, metaTextView5, imageView, space, space2, metaTextView6);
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
        // Reached only after a null lookup; the message ends with the full resource name of id i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the same FrameLayout that bind received.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
