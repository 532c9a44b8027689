/*
 * Binds the dialog_like_count layout. inflate builds the view tree, optionally adds it to a
 * parent, and bind fetches the two text views by id before casting the root to ConstraintLayout.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

/**
 * DialogLikeCountBinding 是点赞数对话框布局的视图绑定类。
 */
public final class DialogLikeCountBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MetaTextView countText;
    public final MetaTextView labelText;

    public DialogLikeCountBinding(ConstraintLayout root, MetaTextView countText, MetaTextView labelText) {
        this.root = root;
        this.countText = countText;
        this.labelText = labelText;
    }

    public static DialogLikeCountBinding bind(View view) {
        // The count is checked before the label, so if both are missing the error names
        // likeCountText; id always holds the last id tried.
        int id = R.id.likeCountText;
        MetaTextView countText = ViewBindings.findChildViewById(view, id);
        if (countText != null) {
            id = R.id.likeCountLabel;
            MetaTextView labelText = ViewBindings.findChildViewById(view, id);
            if (labelText != null) {
                // The cast happens only after both lookups, so the root's type is never checked
                // when a child is absent.
                return new DialogLikeCountBinding((ConstraintLayout) view, countText, labelText);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogLikeCountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogLikeCountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the root is added to parent before bind runs and stays there
        // if bind then throws.
        View view = inflater.inflate(R.layout.dialog_like_count, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
