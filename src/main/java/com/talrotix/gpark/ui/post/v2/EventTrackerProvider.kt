package com.talrotix.gpark.ui.post.v2

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.analytics3.EventTracker

// Resolves the EventTracker from the Koin scope of the given component.
internal class EventTrackerProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> Any {
  /**
   * Typed as Any, so callers must cast; Koin throws when no EventTracker definition matches.
   */
  public override fun invoke(): Any = callbacks.get<EventTracker>(qualifier, parameters)
}
