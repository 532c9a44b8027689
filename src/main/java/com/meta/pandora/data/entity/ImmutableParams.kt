package com.meta.pandora.data.entity

/**
 * Wraps a private Params that only this module can construct, and forwards each call to it.
 */
class ImmutableParams internal constructor(private val params: Params) {

  fun contains(key: String) = params.contains(key)

  operator fun get(key: String) = params[key]

  fun isEmpty() = params.isEmpty()

  fun toJson() = params.toJson()

  override fun toString() = params.toString()

  fun unboxing() = params.unboxing()

}
