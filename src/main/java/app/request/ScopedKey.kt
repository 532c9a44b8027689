/*
 * Identifies a cached entry by scope, optional name and type. Scope and name compare by equals,
 * type by identity, and the hash folds them as (scope*31 + name)*31 + type, with a null name
 * counting as 0.
 */
package app.request

import app.cache.Scope
import app.cache.TypeRef

class ScopedKey(val scope: Scope, val name: String?, val type: TypeRef) : BaseKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ScopedKey) return false

        return scope == other.scope && name == other.name && type === other.type
    }

    override fun hashCode(): Int {
        var hash = scope.hashCode() * 31
        hash += (name?.hashCode() ?: 0)
        hash *= 31
        hash += type.hashCode()

        return hash
    }
}
