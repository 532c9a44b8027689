/*
 * Connects the include_common_user_list layout to an avatar, a nested label group and two
 * MetaTextViews under a ConstraintLayout root. Both inflate overloads lead to bind. bind finds
 * each child in order and throws a NullPointerException naming the first missing id. The label
 * group is wrapped in its own binding rather than kept as a raw view, so its children are reached
 * through labelGroup.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talrotix.gpark.ui.view.MetaTextView;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class IncludeCommonUserListBinding implements ViewBinding {
    /**
     * This field holds a binding, not a view; it wraps the view found under userListLabelGroup.
     */
    public final LayoutLabelGroupBinding labelGroup;
    public final MetaTextView textView1;
    public final ConstraintLayout root;
    public final ShapeableImageView avatarImage;
    public final MetaTextView textView2;

    public IncludeCommonUserListBinding(ConstraintLayout root, ShapeableImageView avatarImage, LayoutLabelGroupBinding labelGroup, MetaTextView textView1, MetaTextView textView2) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.labelGroup = labelGroup;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static IncludeCommonUserListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the returned view is this layout's root. parent must be non-null
     * when attachToParent is true.
     */
    public static IncludeCommonUserListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.include_common_user_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static IncludeCommonUserListBinding bind(View view) {
        int viewId = R.id.userListAvatar;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, viewId);
        if (avatarImage != null) {
            viewId = R.id.userListLabelGroup;
            // The label group is found as a plain View with no cast, and it is passed as-is to
            // LayoutLabelGroupBinding.bind.
            View labelGroupView = ViewBindings.findChildViewById(view, viewId);
            if (labelGroupView != null) {
                // The nested binding is built before userListText1 and userListText2 are checked.
                // If a later text view is missing, this binding is simply dropped when the method
                // throws.
                LayoutLabelGroupBinding labelGroup = LayoutLabelGroupBinding.bind(labelGroupView);
                viewId = R.id.userListText1;
                MetaTextView textView1 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                if (textView1 != null) {
                    viewId = R.id.userListText2;
                    MetaTextView textView2 = (MetaTextView) ViewBindings.findChildViewById(view, viewId);
                    if (textView2 != null) {
                        // The root is cast, so the layout's top element must be a ConstraintLayout
                        // or a ClassCastException follows.
                        return new IncludeCommonUserListBinding((ConstraintLayout) view, avatarImage, labelGroup, textView1, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
