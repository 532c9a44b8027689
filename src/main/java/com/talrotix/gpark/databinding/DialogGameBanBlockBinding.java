/*
 * Binds the dialog_game_ban_block layout: inflate builds the view tree and bind fetches its three
 * required children by id into final fields. It fails with the name of the first child that is
 * absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class DialogGameBanBlockBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MetaTextView tvContent;
    public final View vLine;
    public final MetaTextView tvTitle;

    public DialogGameBanBlockBinding(ConstraintLayout rootView, MetaTextView tvContent, View vLine, MetaTextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.vLine = vLine;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogGameBanBlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogGameBanBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the inflated view instead of parent; attaching is done by
        // addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_game_ban_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogGameBanBlockBinding bind(View rootView) {
        // Checks run in the order tv_content, v_line, tv_title, and the nested ifs leave id at the
        // failing lookup so the message below can name it.
        int id = R.id.tv_content;
        MetaTextView tvContent = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvContent != null) {
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine != null) {
                id = R.id.tv_title;
                MetaTextView tvTitle = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    return new DialogGameBanBlockBinding((ConstraintLayout) rootView, tvContent, vLine, tvTitle);
                }
            }
        }
        // getResourceName yields a package:type/entry string, so a missing title reports a name
        // ending in id/tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
