/*
 * Wraps the view from ViewProvider in a ParametersHolder built by parametersOf, calling getView on
 * every invocation.
 */
package com.talrotix.gpark.ui.post.detail

import com.talrotix.gpark.util.property.ViewProvider
import definition.parametersOf
import org.koin.core.parameter.ParametersHolder

internal class ViewBindingProvider(private val provider: ViewProvider) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(provider.getView())
    }
}
