/*
 * Binds the view_video_feed_progress_bar layout: a ConstraintLayout root holding a LinearLayout of
 * controls, an AnimatedSeekBar and three TextViews for time, duration and a label. bind resolves
 * controlsLayout, seekBar, timeText, durationText and labelText in that order and throws on the
 * first missing one. The inflate overloads inflate the layout and pass its root to bind, and
 * getRoot returns that root.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.AnimatedSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewVideoFeedProgressBarBinding implements ViewBinding {
    public final LinearLayout controlsLayout;
    public final TextView durationText;
    public final TextView labelText;
    /**
     * Custom seek bar type; the cast in bind throws ClassCastException if the view with id seekBar
     * is another class.
     */
    public final AnimatedSeekBar seekBar;
    public final ConstraintLayout rootView;
    public final TextView timeText;

    /**
     * All five children are required; rootView is cast to ConstraintLayout only after they are
     * found.
     */
    public static ViewVideoFeedProgressBarBinding bind(View rootView) {
        // id is reassigned before every lookup, so on failure it still holds the id that returned
        // null. For example, a layout lacking durationText fails after three successful finds and
        // reports durationText.
        int id = R.id.controlsLayout;
        LinearLayout controlsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (controlsLayout != null) {
            id = R.id.seekBar;
            AnimatedSeekBar seekBar = (AnimatedSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar != null) {
                id = R.id.timeText;
                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (timeText != null) {
                    id = R.id.durationText;
                    TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (durationText != null) {
                        id = R.id.labelText;
                        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (labelText != null) {
                            return new ViewVideoFeedProgressBarBinding((ConstraintLayout) rootView, controlsLayout, seekBar, timeText, durationText, labelText);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stores each view as passed; the parameter order follows bind's lookup order.
     */
    public ViewVideoFeedProgressBarBinding(ConstraintLayout rootView, LinearLayout controlsLayout, AnimatedSeekBar seekBar, TextView timeText, TextView durationText, TextView labelText) {
        this.rootView = rootView;
        this.controlsLayout = controlsLayout;
        this.seekBar = seekBar;
        this.timeText = timeText;
        this.durationText = durationText;
        this.labelText = labelText;
    }

    public static ViewVideoFeedProgressBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout parameters during inflation. The root is attached through
     * addView when attachToParent is true, so parent must then be non-null.
     */
    public static ViewVideoFeedProgressBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_video_feed_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
