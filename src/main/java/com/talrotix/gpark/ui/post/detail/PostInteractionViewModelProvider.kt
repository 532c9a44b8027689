/*
 * Builds a Koin view model factory for InteractionRepository, which is imported here as
 * PostInteractionViewModel. The factory is built from the given scope, qualifier and optional
 * parameter producer.
 */
package com.talrotix.gpark.ui.post.detail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import interaction.InteractionRepository as PostInteractionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class PostInteractionViewModelProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    /**
     * Every call creates a new factory, and the parameters lambda is handed on without being
     * invoked here.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        return KoinViewModelFactory(
            PostInteractionViewModel::class,
            scope,
            qualifier,
            parameters
        )
    }
}
