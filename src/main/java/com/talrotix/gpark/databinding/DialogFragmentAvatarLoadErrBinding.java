/*
 * Gives typed, final access to the views of the dialog_fragment_avatar_load_err layout. Either
 * inflate overload creates the layout and routes its root through bind. bind requires a
 * ConstraintLayout root and six children, which it finds by id in a fixed order. The root becomes
 * rootLayout and the children fill the remaining fields through the constructor. If any child is
 * absent, bind throws a NullPointerException naming it.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogFragmentAvatarLoadErrBinding implements ViewBinding {
    @NonNull
    public final MetaTextView actionText;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final MetaTextView messageText;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Holds id space_four, while bottomSpace holds space_three.
     */
    @NonNull
    public final Space topSpace;
    @NonNull
    public final MetaTextView subtitleText;
    @NonNull
    public final MetaTextView titleText;

    /**
     * The parameter order, root first and then the children as bind finds them, must match the
     * call in bind.
     */
    public DialogFragmentAvatarLoadErrBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MetaTextView metaTextView, @NonNull MetaTextView metaTextView2, @NonNull MetaTextView metaTextView3, @NonNull Space space, @NonNull Space space2, @NonNull MetaTextView metaTextView4) {
        this.rootLayout = constraintLayout;
        this.titleText = metaTextView;
        this.subtitleText = metaTextView2;
        this.messageText = metaTextView3;
        this.topSpace = space;
        this.bottomSpace = space2;
        this.actionText = metaTextView4;
    }

    @NonNull
    public static DialogFragmentAvatarLoadErrBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * viewGroup may be null only while z is false; when z is true, addView is called on it.
     */
    @NonNull
    public static DialogFragmentAvatarLoadErrBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_avatar_load_err, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks title_text, subtitle_text, message_text, space_four, space_three and action_text in
     * that order, and reports only the first one missing. For example, if message_text and
     * action_text are both absent, only message_text appears in the exception.
     */
    @NonNull
    public static DialogFragmentAvatarLoadErrBinding bind(@NonNull View view) {
        int i = R.id.title_text;
        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
        if (metaTextView != null) {
            i = R.id.subtitle_text;
            MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
            if (metaTextView2 != null) {
                i = R.id.message_text;
                MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                if (metaTextView3 != null) {
                    i = R.id.space_four;
                    Space space = (Space) ViewBindings.findChildViewById(view, i);
                    if (space != null) {
                        i = R.id.space_three;
                        Space space2 = (Space) ViewBindings.findChildViewById(view, i);
                        if (space2 != null) {
                            i = R.id.action_text;
                            MetaTextView metaTextView4 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                            if (metaTextView4 != null) {
                                return new DialogFragmentAvatarLoadErrBinding((ConstraintLayout) view, metaTextView, metaTextView2, metaTextView3, space, space2, metaTextView4);
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id that failed, and getResourceName turns it into a readable resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
