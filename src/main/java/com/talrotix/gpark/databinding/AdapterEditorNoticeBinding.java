/*
 * Binds a relative layout root to its three required children, an icon image and title and
 * subtitle meta text views. inflate creates the layout and passes the root to bind, which finds
 * icon, title and subtitle in that order and returns a binding only when all three exist.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class AdapterEditorNoticeBinding implements ViewBinding {
    public final ImageView icon;

    public final RelativeLayout rootLayout;

    public final MetaTextView subtitleText;

    public final MetaTextView titleText;

    public AdapterEditorNoticeBinding(RelativeLayout rootlayout, ImageView icon,
            MetaTextView titletext, MetaTextView subtitletext) {
        this.rootLayout = rootlayout;
        this.icon = icon;
        this.titleText = titletext;
        this.subtitleText = subtitletext;
    }

    /**
     * If the icon exists but the title does not, id is left at R.id.noticeTitleTextId and the
     * subtitle is never looked up, so only the first missing view is reported.
     */
    public static AdapterEditorNoticeBinding bind(View rootView) {
        int id = R.id.noticeIconId;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.noticeTitleTextId;
            MetaTextView titleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.noticeSubtitleTextId;
                MetaTextView subtitleText = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // Requires the root to be a RelativeLayout, the type getRoot declares.
                    return new AdapterEditorNoticeBinding((RelativeLayout) rootView, icon, titleText, subtitleText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AdapterEditorNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is read only by the inflater for layout parameters and by addView when attachToParent
     * is true; the one-argument overload passes null with false.
     */
    public static AdapterEditorNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(MainResourceIds.resourceIdEditorNotice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
