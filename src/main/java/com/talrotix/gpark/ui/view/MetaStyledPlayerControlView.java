/*
 * Player control view that hands its superclass a wrapping Context whose isRestricted logs each
 * call and returns true. The two- and three-argument constructors chain down to the four-argument
 * one, passing attrs again as the playback attributes and 0 as the default style.
 */
package com.talrotix.gpark.ui.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import log.LogFactory;

public class MetaStyledPlayerControlView extends StyledPlayerControlView {

  public MetaStyledPlayerControlView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MetaStyledPlayerControlView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    this(context, attrs, defStyleAttr, attrs);
  }

  public MetaStyledPlayerControlView(Context context, AttributeSet attrs,
      int defStyleAttr, AttributeSet playbackAttrs) {
    // The wrapper is built before super runs, so everything the superclass does with its context,
    // even during construction, sees the restricted answer.
    super(new RestrictedContext(context), attrs, defStyleAttr, playbackAttrs);
  }

  public static class RestrictedContext extends ContextWrapper {

    public RestrictedContext(Context base) {
      super(base);
    }

    @Override
    public boolean isRestricted() {
      LogFactory.get("RestrictContext").log("Calling isRestricted");
      return true;
    }

  }

}
