/*
 * Fetches a PublishPostInteractor from the given component's Koin scope on each call, passing the
 * optional qualifier and parameters to the lookup.
 */
package com.talrotix.gpark.ui.videofeed

import android.content.ComponentCallbacks
import mgs.interactor.PublishPostInteractor
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PublishPostInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Lambda<PublishPostInteractor>(0), Function0<PublishPostInteractor> {
    /**
     * Nothing is cached here; repeated calls return whatever the scope's definition yields.
     */
    override fun invoke(): PublishPostInteractor {
        return callbacks.getKoinScope().get(PublishPostInteractor::class, qualifier, parameters)
    }

}
