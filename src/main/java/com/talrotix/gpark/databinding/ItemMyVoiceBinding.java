/*
 * Wraps the views of the item_my_voice layout so callers reach its image and wave views through
 * typed final fields instead of repeated id lookups. Callers either inflate the layout, which then
 * runs bind on the new root, or pass an already inflated root to bind directly; both paths end in
 * the constructor.
 */
package com.talrotix.gpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrotix.gpark.ui.view.voice.WaveView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

public final class ItemMyVoiceBinding implements ViewBinding {
    public final ImageView imageView;
    public final RelativeLayout rootLayout;
    public final WaveView waveView;

    public ItemMyVoiceBinding(RelativeLayout rootLayout, ImageView imageView, WaveView waveView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.waveView = waveView;
    }

    /**
     * Looks up each required child in turn, image first and then wave, and fails fast with a
     * NullPointerException naming the first id not found, so a half-built binding is never
     * returned. The root must be a RelativeLayout or the final cast throws.
     */
    public static ItemMyVoiceBinding bind(View rootView) {
        int imageViewId = R.id.voiceImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, imageViewId);
        if (imageView != null) {
            int waveViewId = R.id.waveView;
            WaveView waveView = (WaveView) ViewBindings.findChildViewById(rootView, waveViewId);
            if (waveView != null) {
                return new ItemMyVoiceBinding((RelativeLayout) rootView, imageView, waveView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(waveViewId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(imageViewId)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    public static ItemMyVoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMyVoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_my_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
