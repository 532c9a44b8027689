/*
 * Looks up and registers IPCClient providers by a RemoteFunction's key string. isRemoteSuccessful
 * is true only when the lookup neither throws nor returns null. callRemoteAndLogErrors logs any
 * failure from the lookup or the block instead of rethrowing it.
 */
package app.lifecycle2

import provider.FunctionProvider
import ipc.client.IPCClient
import app.logging.Logger2

fun <T : FunctionProvider> callRemote(client: IPCClient, key: RemoteFunction<T>): T {
    return client.getProviderByName(key.key)
}

fun isRemoteSuccessful(client: IPCClient, key: RemoteFunction<*>): Boolean {
    return runCatching { callRemote(client, key) }.getOrNull() != null;
}

fun <T : FunctionProvider> putRemote(client: IPCClient, key: RemoteFunction<T>, value: T) {
    client.addProvider(key.key, value)
}

fun <T : FunctionProvider> callRemoteAndLogErrors(client: IPCClient, key: RemoteFunction<T>, block: T.() -> Unit) {
    runCatching {
        callRemote(client, key).block()
    }.onFailure {
        Logger2.e(it, "Failed to execute remote function $key ")
    }
}
