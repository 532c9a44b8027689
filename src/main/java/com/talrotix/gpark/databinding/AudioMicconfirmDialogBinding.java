/*
 * Binds the audio_micconfirm_dialog layout: a RelativeLayout root holding the MetaTextViews with
 * ids tv_dialog_title, tv_dialog_message and tv_dialog_confirm. inflate loads the layout and
 * passes it to bind, which resolves the three ids and builds the binding. getRoot is typed as
 * RelativeLayout, so callers need no cast.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AudioMicconfirmDialogBinding implements ViewBinding {
    public final MetaTextView confirmText;
    public final MetaTextView messageText;
    public final RelativeLayout root;
    public final MetaTextView titleText;

    public AudioMicconfirmDialogBinding(RelativeLayout rootView, MetaTextView titleText, MetaTextView messageText, MetaTextView confirmText) {
        this.root = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmText = confirmText;
    }

    /**
     * Lookups go title, message, confirm and stop at the first one missing. Because id is updated
     * before each lookup, a missing tv_dialog_confirm is reported by name after the other two were
     * found.
     */
    public static AudioMicconfirmDialogBinding bind(View rootView) {
        int id = R.id.tv_dialog_title;
        MetaTextView metaTextView = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (metaTextView != null) {
            id = R.id.tv_dialog_message;
            MetaTextView metaTextView2 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (metaTextView2 != null) {
                id = R.id.tv_dialog_confirm;
                MetaTextView metaTextView3 = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                if (metaTextView3 != null) {
                    // The cast assumes the layout's root is a RelativeLayout; otherwise it throws
                    // ClassCastException.
                    return new AudioMicconfirmDialogBinding((RelativeLayout) rootView, metaTextView, metaTextView2, metaTextView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AudioMicconfirmDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static AudioMicconfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent, because addView is then called on it.
        View viewInflate = inflater.inflate(R.layout.audio_micconfirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
