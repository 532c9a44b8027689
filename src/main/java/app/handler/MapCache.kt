package app.handler

/**
 * Thread-safe map wrapper. Provides safe access and replacement helpers.
 */
class MapCache<Key, Value : Any>(val map: MutableMap<Key, Value> = LinkedHashMap()) {

    val lock: LockGuard = LockGuard()

    /** Returns a shallow copy of the underlying map. */
    fun get(): Map<Key, Value> {
        lock.lock()
        try {
            // The snapshot is a HashMap, so insertion order of the wrapped map is not kept.
            return HashMap(map)
        } finally {
            lock.unlock()
        }
    }

    operator fun get(tag: Key): Value? {
        lock.lock()
        try {
            return map[tag]
        } finally {
            lock.unlock()
        }
    }

    /** Compares the underlying map with [other]. */
    fun contentEquals(other: Map<Key, Value>): Boolean {
        lock.lock()
        try {
            return map == other
        } finally {
            lock.unlock()
        }
    }

    fun putSafe(tag: Key, value: Value) {
        lock.lock()
        try {
            map[tag] = value
        } finally {
            lock.unlock()
        }
    }

    fun replace(other: Map<Key, Value>) {
        lock.lock()
        try {
            // Clear and refill happen under one lock, so locked readers never see a partly
            // replaced map.
            map.clear()
            map.putAll(other)
        } finally {
            lock.unlock()
        }
    }
}
