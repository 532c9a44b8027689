/*
 * Wraps a ReentrantLock, so one thread may nest withLockC calls.
 */
package app.handler

import java.util.concurrent.locks.ReentrantLock

class LockGuard {

  @PublishedApi
  internal
  val lock = ReentrantLock()

  @PublishedApi
  internal fun lock() {
    lock.lock()
  }

  @PublishedApi
  internal fun unlock() {
    lock.unlock()
  }

  /**
   * Locks before try, so unlock runs only once held.
   */
  inline fun <T> withLockC(block: () -> T): T {
    lock()
    try {
      return block()
    } finally {
      unlock()
    }
  }

}
