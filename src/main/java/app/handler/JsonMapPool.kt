/*
 * Reuses JsonMap instances under a lock while enabled; otherwise take always creates a new map and
 * recycle does nothing.
 */
package app.handler

object JsonMapPool {

  private val poolLock = LockGuard()
  private var pool = mutableSetOf<JsonMap>()
  private
  val maxSize = 50

  var enabled = false

  fun take(): JsonMap {
    poolLock.withLockC {
      val first = pool.firstOrNull()
      return if (enabled && first != null) {
        first.also {
          pool.remove(it)
        }
      } else {
        JsonMap()
      }
    }
  }

  fun recycle(jsonMap: JsonMap) {
    if (!enabled) return
    poolLock.withLockC {
      jsonMap.clear()
      if (pool.size < maxSize) {
        pool.add(jsonMap)
      } else {
        // With 50 maps pooled, the recycled map is dropped and the pool shrinks to 25.
        pool = pool.take(
            pool.size / 2
        ).toMutableSet()
      }
    }
  }

}
