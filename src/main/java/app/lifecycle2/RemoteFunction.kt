/*
 * Typed key that pairs a provider name with the FunctionProvider type it resolves to.
 */
package app.lifecycle2

import provider.FunctionProvider

open class RemoteFunction<T : FunctionProvider>(
    val key: String
)
