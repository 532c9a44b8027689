/*
 * Serializable event identity: a kind plus a description that defaults to empty.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class Event(
  val kind: String,
  val desc: String = "",
)
