/*
 * Offers a bounded MutableSet whose members are the keys of an LruMap, each mapped to true.
 */
package app.util2

// Set backed by an access-ordered LruMap, so the least recently used element is dropped past maxSize
class UniqueSet<E>(val maxSize: Int) : AbstractSet<E>(), MutableSet<E> {

    @Transient
    val map = LruMap<E, Boolean>(maxSize)

    /**
     * True only for a new element. Re-adding an existing one still refreshes its recency, since
     * put counts as an access.
     */
    override fun add(element: E) = map.put(element, true) == null

    override fun addAll(elements: Collection<E>) = false

    override fun clear() = map.clear()

    /**
     * containsKey is not an access, so checking membership does not protect an element from
     * eviction.
     */
    override operator fun contains(element: E) = map.containsKey(element)

    override fun containsAll(elements: Collection<E>) = map.keys.containsAll(elements)

    override fun isEmpty() = map.isEmpty()

    override operator fun iterator() = map.keys.iterator()

    override fun remove(element: E) = map.remove(element) != null

    override fun removeAll(elements: Collection<E>) = false

    override fun retainAll(elements: Collection<E>) = false

    override val size: Int get() = map.size

}
