/*
 * Gives typed access to the input bar in view_mgs_input: a constraint layout holding a hint text,
 * send and voice buttons and a voice wave view, all inside a RelativeLayout root. bind checks that
 * each of the five children exists before building the binding, and both inflate overloads route
 * through it.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrotix.gpark.ui.view.MetaTextView;
import com.talrotix.gpark.ui.view.voice.WaveVoiceView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ViewMgsInputBinding implements ViewBinding {
    public final MetaTextView hintText;

    public final ImageView sendButton;

    /**
     * The lookup's generic result is assigned to this type, so a view of another class under the
     * waveView id fails with ClassCastException in bind.
     */
    public final WaveVoiceView waveView;

    public final ConstraintLayout inputLayout;

    public final ImageView voiceButton;

    public final RelativeLayout rootLayout;

    public ViewMgsInputBinding(RelativeLayout rootLayout, ConstraintLayout inputLayout,
        MetaTextView hintText, ImageView sendButton, ImageView voiceButton,
        WaveVoiceView waveView) {
        this.rootLayout = rootLayout;
        this.inputLayout = inputLayout;
        this.hintText = hintText;
        this.sendButton = sendButton;
        this.voiceButton = voiceButton;
        this.waveView = waveView;
    }

    /**
     * Lookups run in this order: input layout, hint, send, voice, wave. The first null stops the
     * chain, so later children are not checked and only the first missing id appears in the error.
     */
    public static ViewMgsInputBinding bind(View view) {
        int id;
        id = R.id.inputLayout;
        ConstraintLayout inputLayout = ViewBindings.findChildViewById(view, id);
        if (inputLayout != null) {
            id = R.id.hintText;
            MetaTextView hintText = ViewBindings.findChildViewById(view, id);
            if (hintText != null) {
                id = R.id.sendButton;
                ImageView sendButton = ViewBindings.findChildViewById(view, id);
                if (sendButton != null) {
                    id = R.id.voiceButton;
                    ImageView voiceButton = ViewBindings.findChildViewById(view, id);
                    if (voiceButton != null) {
                        id = R.id.waveView;
                        WaveVoiceView waveView = ViewBindings.findChildViewById(view, id);
                        if (waveView != null) {
                            // The root is cast only here, after all five children are found, so a
                            // root that is not a RelativeLayout fails at this point.
                            return new ViewMgsInputBinding((RelativeLayout) view, inputLayout,
                                hintText, sendButton, voiceButton, waveView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewMgsInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is false, the returned root has layout params from parent but no parent
     * of its own, and the caller must add it. When it is true, parent must be non-null.
     */
    public static ViewMgsInputBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_mgs_input, parent, false);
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
