/*
 * Binds the adapter_conversation layout, including a nested label group that has its own binding
 * class. bind finds the avatar first. It then finds the label group's root view and wraps it with
 * LayoutLabelGroupBinding.bind. Last come three AppCompatTextViews and a MetaTextView, and bind
 * builds one holder once all are present. The inflate overloads only create the tree and delegate
 * to bind.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterConversationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView avatarImage;
    /**
     * Holds the nested binding object rather than a view, so the label group's views are reached
     * through it.
     */
    public final LayoutLabelGroupBinding labelGroup;
    /**
     * The three text fields use the Conversation-prefixed ids, while metaText uses viewIdMetaText.
     */
    public final AppCompatTextView textFirst;
    public final AppCompatTextView textSecond;
    public final MetaTextView metaText;
    public final AppCompatTextView textThird;

    public AdapterConversationBinding(ConstraintLayout rootView, ShapeableImageView avatarImage,
            LayoutLabelGroupBinding labelGroup, AppCompatTextView textFirst,
            AppCompatTextView textSecond, MetaTextView metaText,
            AppCompatTextView textThird) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.labelGroup = labelGroup;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.metaText = metaText;
        this.textThird = textThird;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdapterConversationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterConversationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the call returns the new root; a true attachToParent adds
        // it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterConversationBinding bind(View rootView) {
        // i is reassigned before each lookup, so the throw below reports whichever id was missing
        // first.
        int i = R.id.viewIdAvatarImage;
        ShapeableImageView avatarImage = ((ShapeableImageView) ViewBindings.findChildViewById(rootView, i));
        if (avatarImage != null) {
            i = R.id.viewIdLabelGroup;
            // Looked up as a plain View and handed to LayoutLabelGroupBinding.bind, whose result
            // becomes the labelGroup field.
            View labelGroup = ViewBindings.findChildViewById(rootView, i);
            if (labelGroup != null) {
                // Runs before the text lookups, so whatever LayoutLabelGroupBinding.bind does with
                // this subtree happens before textFirst is checked.
                LayoutLabelGroupBinding binding = LayoutLabelGroupBinding.bind(labelGroup);
                i = R.id.viewIdConversationTextFirst;
                AppCompatTextView textFirst = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, i));
                if (textFirst != null) {
                    i = R.id.viewIdConversationTextSecond;
                    AppCompatTextView textSecond = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, i));
                    if (textSecond != null) {
                        i = R.id.viewIdMetaText;
                        MetaTextView metaText = ((MetaTextView) ViewBindings.findChildViewById(rootView, i));
                        if (metaText != null) {
                            i = R.id.viewIdConversationTextThird;
                            AppCompatTextView textThird = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, i));
                            if (textThird != null) {
                                // binding is the nested holder from the label group, passed in the
                                // constructor's labelGroup position.
                                return new AdapterConversationBinding((ConstraintLayout) rootView, avatarImage, binding,
                                        textFirst, textSecond, metaText, textThird);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the avatar and label group are found but viewIdMetaText is absent, i equals
        // viewIdMetaText here and textThird is never looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
