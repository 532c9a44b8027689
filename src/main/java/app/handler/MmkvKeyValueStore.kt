/*
 * Adapts an MMKV instance to KeyValueStore. Every call runs in runCatching, and failures are
 * logged through LogHelper and swallowed, so reads return an empty string or defaultValue and
 * failed writes are silently lost.
 */
package app.handler

import com.tencent.mmkv.MMKV

class MmkvKeyValueStore(
  val mmkv: MMKV
) : KeyValueStore(
) {

  override fun getString(
    key: String
  ): String {
    return runCatching {
      // A null decode result, as for a missing key, also becomes an empty string.
      mmkv.decodeString(
          key
      ).orEmpty()
    }.onFailure {
      with(LogHelper) { it.logError() }
    }.getOrDefault("")
  }

  override fun getLong(
    key: String,
    defaultValue: Long
  ): Long {
    return runCatching {
      mmkv.getLong(
          key,
          defaultValue
      )
    }.onFailure {
      with(LogHelper) { it.logError() }
    }.getOrDefault(
        defaultValue
    )
  }

  override fun putString(
    key: String,
    value: String
  ) {
    runCatching {
      mmkv.encode(
          key,
          value
      )
    }.onFailure {
      with(LogHelper) { it.logError() }
    }
  }

  override fun putLong(
    key: String,
    value: Long
  ) {
    runCatching {
      mmkv.putLong(
          key,
          value
      )
    }.onFailure {
      with(LogHelper) { it.logError() }
    }
  }
}
