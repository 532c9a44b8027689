/*
 * Builds a Koin view-model factory for PostViewModel on each call from the stored scope, qualifier
 * and parameters; the result is returned as a ViewModelProvider.Factory.
 */
package com.talrotix.gpark.ui.post.detail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import postdetail.PostViewModel

class PostViewModelProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        ownerProducer()
        // A new factory instance is created on every invocation, so the returned factories are
        // never shared between calls.
        return KoinViewModelFactory(
            PostViewModel::class,
            scope,
            qualifier,
            parameters
        )
    }
}
