/*
 * Looks up a VideoPlayerController only when invoked and returns it typed as Any.
 */
package com.talrotix.gpark.ui.post.v2

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.player.VideoPlayerController

// Resolves the VideoPlayerController from the Koin scope of the given component.
internal class VideoPlayerControllerProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> Any {
  /**
   * Resolves again on every call with the stored qualifier and parameters, so Koin's definition
   * decides whether the same instance comes back.
   */
  public override fun invoke(): Any = callbacks.get<VideoPlayerController>(qualifier, parameters)
}
