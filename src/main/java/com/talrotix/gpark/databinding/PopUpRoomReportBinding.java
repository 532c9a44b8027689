/*
 * Binds the pop_up_room_report layout, whose root FrameLayout also fills the layout field, plus
 * one required text view found by the report_text id. Both inflate overloads end in bind, which
 * throws a NullPointerException naming report_text if that view is absent.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talrotix.gpark.ui.view.MetaTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.MainResourceIds;
import com.talrotix.gpark.R;

public final class PopUpRoomReportBinding implements ViewBinding {
    /**
     * Same instance as root, because bind passes the one cast root for both.
     */
    public final FrameLayout layout;
    public final FrameLayout root;
    public final MetaTextView text;

    public PopUpRoomReportBinding(FrameLayout rootView, FrameLayout layout, MetaTextView text) {
        this.root = rootView;
        this.layout = layout;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates detached, with no parent.
     */
    public static PopUpRoomReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopUpRoomReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_up_room_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopUpRoomReportBinding bind(View rootView) {
        // The cast runs before the text lookup, so a root that is not a FrameLayout fails with
        // ClassCastException even when report_text exists.
        FrameLayout layout = (FrameLayout) rootView;
        int id = R.id.report_text;
        MetaTextView text = (MetaTextView) ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new PopUpRoomReportBinding(layout, layout, text);
    }
}
