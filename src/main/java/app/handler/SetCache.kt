/*
 * Guards a mutable set with one LockGuard, so every operation, including equality, hashing and
 * printing, runs while holding that lock. Callers add one or many elements, test membership, swap
 * the whole content or take an independent copy.
 */
package app.handler

/**
 * Thread-safe set wrapper. Supports bulk add/contains and snapshot copy.
 */
class SetCache<E>(val set: MutableSet<E> = LinkedHashSet()) {
    val lock: LockGuard = LockGuard()

    /**
     * Matches another SetCache or a plain Set with equal elements, which is consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        lock.lock()
        try {
            return when (other) {
                is SetCache<*> -> other.set == set
                is Set<*> -> other == set
                else -> false
            }
        } finally {
            lock.unlock()
        }
    }

    override fun hashCode(): Int {
        lock.lock()
        try {
            return set.hashCode()
        } finally {
            lock.unlock()
        }
    }

    override fun toString(): String {
        lock.lock()
        try {
            return set.toString()
        } finally {
            lock.unlock()
        }
    }

    fun addSafe(element: E): Boolean {
        lock.lock()
        try {
            return set.add(element)
        } finally {
            lock.unlock()
        }
    }

    fun addAllSafe(elements: Collection<E>): Boolean {
        lock.lock()
        try {
            return set.addAll(elements)
        } finally {
            lock.unlock()
        }
    }

    fun includesSafe(element: E): Boolean {
        lock.lock()
        try {
            return set.contains(element)
        } finally {
            lock.unlock()
        }
    }

    /**
     * The copy gets its own set and lock, so later changes to either side stay apart.
     */
    fun clone(): SetCache<E> {
        lock.lock()
        try {
            return SetCache(set.toMutableSet())
        } finally {
            lock.unlock()
        }
    }

    fun replace(elements: Collection<E>) {
        lock.lock()
        try {
            // Clear and refill happen under one lock hold, so no other call sees a half-filled
            // set.
            set.clear()
            set.addAll(elements)
        } finally {
            lock.unlock()
        }
    }
}
