/*
 * Maps the dialog_violate_rules layout to fields: a FrameLayout root, a ConstraintLayout content
 * area, a message and a button MetaTextView, an ImageView icon and a Space. bind finds the five
 * children by ID and returns a binding only when all exist; otherwise it throws naming the first
 * absent ID. The inflate overloads produce the view tree and delegate to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class DialogViolateRulesBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MetaTextView tvRulesButton;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final MetaTextView tvRulesMessage;

    @NonNull
    public final ImageView ivRulesIcon;

    /**
     * spaceTop is bound as android.widget.Space, so the layout element with that ID must be a
     * Space or the cast in bind fails.
     */
    @NonNull
    public final Space spaceTop;

    public DialogViolateRulesBinding(@NonNull FrameLayout rootView, @NonNull MetaTextView tvRulesButton, @NonNull ConstraintLayout clContent, @NonNull MetaTextView tvRulesMessage, @NonNull ImageView ivRulesIcon, @NonNull Space spaceTop) {
        this.rootView = rootView;
        this.tvRulesButton = tvRulesButton;
        this.clContent = clContent;
        this.tvRulesMessage = tvRulesMessage;
        this.ivRulesIcon = ivRulesIcon;
        this.spaceTop = spaceTop;
    }

    @NonNull
    public static DialogViolateRulesBinding bind(@NonNull View view) {
        // Lookups run button, content, message, icon, spacer; i tracks the current ID so the throw
        // can name whichever one came back null.
        int i = R.id.tvRulesButton;
        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(view, i);
        if (metaTextView != null) {
            i = R.id.clContent;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.tvRulesMessage;
                MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(view, i);
                if (metaTextView2 != null) {
                    i = R.id.ivRulesIcon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.spaceTop;
                        Space space = (Space) ViewBindings.findChildViewById(view, i);
                        if (space != null) {
                            // The view given to bind is taken as the FrameLayout root without a
                            // lookup.
                            return new DialogViolateRulesBinding((FrameLayout) view, metaTextView, constraintLayout, metaTextView2, imageView, space);
                        }
                    }
                }
            }
        }
        // Example: if the icon is missing, i holds R.id.ivRulesIcon at this point, and the message
        // reads the prefix followed by that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogViolateRulesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogViolateRulesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so the returned view is the layout's own root; when z
        // is true it is added to viewGroup afterwards, which then must not be null.
        View inflate = layoutInflater.inflate(R.layout.dialog_violate_rules, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
