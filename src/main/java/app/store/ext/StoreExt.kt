/*
 * Adds type to the request's store items, caches the request keyed by type, store key and params,
 * and returns this response.
 */
package app.store.ext

import app.store.ApiResponse
import app.store.StoreKeys
import kotlin.reflect.KClass

fun <S : Any> ApiResponse<out S>.appendAndSave(type: KClass<S>): ApiResponse<out S> {
    this.request.store.items = request.store.items + type
    cache.put(StoreKeys.of(type, this.request.store.key, request.store.params), this.request)
    return this
}
