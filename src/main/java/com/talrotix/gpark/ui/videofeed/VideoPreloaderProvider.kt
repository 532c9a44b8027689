/*
 * Looks up a VideoPreloader in the given component's Koin scope every time it is invoked, using
 * the optional qualifier and parameters.
 */
package com.talrotix.gpark.ui.videofeed

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.player.VideoPreloader

class VideoPreloaderProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Lambda<VideoPreloader>(0), Function0<VideoPreloader> {
    /**
     * No instance is kept here, so its lifetime follows the scope's definition.
     */
    override fun invoke(): VideoPreloader {
        return callbacks.getKoinScope().get(VideoPreloader::class, qualifier, parameters)
    }

}
