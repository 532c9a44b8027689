/*
 * Returns a lambda that fetches DeviceInfo from a Koin scope, with the given qualifier and
 * parameters, each time it is invoked.
 */
package app.data.repository

import mgs.interactor.DeviceInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal inline fun deviceInfoProvider(scope: Scope, qualifier: Qualifier?, noinline parameters: () -> ParametersHolder):() -> DeviceInfo{
    return { scope.get<DeviceInfo>(qualifier, parameters) }
}
