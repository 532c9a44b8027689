/*
 * Binds a layout with a text input, a title bar and a text view to typed fields. `inflate` creates
 * the root and `bind` looks up each child by id, returning the binding only when all three are
 * present. Otherwise it throws with the name of the first missing id.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.TitleBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;

public final class FragmentUgcCommentBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final EditText editText;

    public final TitleBarLayout titleBarLayout;

    public final MetaTextView textView;

    public FragmentUgcCommentBinding(ConstraintLayout rootLayout,
                                     EditText editText,
                                     TitleBarLayout titleBarLayout,
                                     MetaTextView textView) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.titleBarLayout = titleBarLayout;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentUgcCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUgcCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so the call returns the layout root; the optional attach step
        // follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ugc_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentUgcCommentBinding bind(View rootView) {
        // Each missing child breaks out with its id so the error names it.
        int id;
        missingId:
        {
            // `editText` is the only lookup without a `comment` prefix, so a layout that renames
            // it fails at this first step.
            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // `commentTitleBarLayout` and `commentTextView` are also looked up by the comment list
            // binding, so the two layouts share these id names.
            id = R.id.commentTitleBarLayout;
            TitleBarLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = R.id.commentTextView;
            MetaTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root; the field order passed here must match the
            // constructor's parameter order.
            return new FragmentUgcCommentBinding((ConstraintLayout) rootView, editText,
                    titleBarLayout, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
