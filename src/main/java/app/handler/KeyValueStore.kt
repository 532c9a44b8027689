/*
 * Key-based storage of strings and longs; getString always returns a non-null String, getLong a
 * caller fallback.
 */
package app.handler

abstract class KeyValueStore {

  abstract fun getString(
    key: String
  ): String

  abstract fun getLong(
    key: String,
    defaultValue: Long
  ): Long

  abstract fun putString(
    key: String,
    value: String
  )

  abstract fun putLong(
    key: String,
    value: Long
  )
}
