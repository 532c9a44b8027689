/*
 * Wraps the comment dialog layout, whose root is a LinearLayout, and keeps direct references to
 * ten of its views so callers need not search for them again. Callers either call inflate, which
 * builds the layout and hands its root to bind, or call bind on a view they already have. bind
 * looks up nine child ids in a fixed nested order and builds the object only when every one is
 * found. The first missing id ends the chain with an exception that names it. Every field is final
 * and is set once in the constructor.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ly123.tes.mgs.im.view.IMEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class CommunityDialogCommentBinding implements ViewBinding {
    public final IMEditText commentInput;
    public final EpoxyRecyclerView commentList;
    public final ConstraintLayout container;
    public final TextView countText;
    public final View divider;
    public final ImageView emojiIcon;
    public final EpoxyRecyclerView replyList;
    public final LinearLayout root;
    public final ImageView sendIcon;
    public final Space spacer;

    /**
     * Arguments arrive in the order bind finds the views, not the order the fields are declared.
     * The first argument, root, is the view passed to bind itself, not a looked-up child.
     */
    public CommunityDialogCommentBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, IMEditText iMEditText, ImageView imageView, ImageView imageView2, EpoxyRecyclerView epoxyRecyclerView, EpoxyRecyclerView epoxyRecyclerView2, Space space, TextView textView, View view) {
        this.root = linearLayout;
        this.container = constraintLayout;
        this.commentInput = iMEditText;
        this.sendIcon = imageView;
        this.emojiIcon = imageView2;
        this.commentList = epoxyRecyclerView;
        this.replyList = epoxyRecyclerView2;
        this.spacer = space;
        this.countText = textView;
        this.divider = view;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Passes no parent and false, so the view gets no parent layout params and is never attached.
     */
    public static CommunityDialogCommentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CommunityDialogCommentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating against the parent with attachToRoot false lets the parent build the root's
        // LayoutParams from the layout attributes. Attaching is left to the explicit addView
        // below, so bind always receives the layout's own root. Passing true with a null parent
        // fails at addView with a NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.community_dialog_comment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i always holds the id of the lookup last tried, so the throw below can name the one that
     * returned null. For example, if every view except sendIcon is present, i is R.id.sendIcon
     * when the chain stops. findChildViewById searches the root's descendants, not the root, and
     * returns null when the root is not a ViewGroup.
     */
    public static CommunityDialogCommentBinding bind(View view) {
        int i = R.id.container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.commentInput;
            IMEditText iMEditText = (IMEditText) ViewBindings.findChildViewById(view, i);
            if (iMEditText != null) {
                i = R.id.sendIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.emojiIcon;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = R.id.commentList;
                        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
                        if (epoxyRecyclerView != null) {
                            i = R.id.replyList;
                            EpoxyRecyclerView epoxyRecyclerView2 = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
                            if (epoxyRecyclerView2 != null) {
                                i = R.id.spacer;
                                Space space = (Space) ViewBindings.findChildViewById(view, i);
                                if (space != null) {
                                    i = R.id.countText;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = R.id.divider;
                                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                                        if (findChildViewById != null) {
                                            // Reached only when all nine lookups succeed. The root
                                            // cast throws ClassCastException if view is not a
                                            // LinearLayout.
                                            return new CommunityDialogCommentBinding((LinearLayout) view, constraintLayout, iMEditText, imageView, imageView2, epoxyRecyclerView, epoxyRecyclerView2, space, textView, findChildViewById);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full package:type/entry name for the
        // message, for example one ending in id/sendIcon in the case above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
