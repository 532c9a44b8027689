/*
 * Wraps a Koin scope lookup for AccountStore in a lambda.
 */
package app.data.repository

import mgs.interactor.AccountStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal inline fun accountStoreProvider(scope: Scope, qualifier: Qualifier?, noinline parameters: () -> ParametersHolder):() -> AccountStore{
    // The lookup runs on every call of the lambda, not when the provider is built.
    return { scope.get<AccountStore>(qualifier, parameters) }
}
