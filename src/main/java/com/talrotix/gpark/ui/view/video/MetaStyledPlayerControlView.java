/*
 * Builds an ExoPlayer styled control view around a wrapped context whose isRestricted query always
 * answers true. The two shorter constructors funnel into the four-argument one, which hands that
 * wrapper to the superclass.
 */
package com.talrotix.gpark.ui.view.video;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import app.logging.Logger2;

public class MetaStyledPlayerControlView extends StyledPlayerControlView {

    public MetaStyledPlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MetaStyledPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes the same attrs twice, as both the layout attributes and the playback attributes.
        this(context, attrs, defStyleAttr, attrs);
    }

    public MetaStyledPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr, AttributeSet playbackAttrs) {
        // The wrapper replaces the caller's context, so getContext() on this view returns a
        // RestrictedContext.
        super(new RestrictedContext(context), attrs, defStyleAttr, playbackAttrs);
    }

    public static class RestrictedContext extends ContextWrapper {

        public RestrictedContext(Context base) {
            super(base);
        }

        @Override
        public boolean isRestricted() {
            // Logs each query under a fixed tag before reporting the context as restricted.
            Logger2.tag("RestrictContext").d("Calling isRestricted");
            return true;
        }
    }
}
