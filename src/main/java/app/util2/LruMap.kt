/*
 * Map that drops its least recently accessed entry once size exceeds maxSize.
 */
package app.util2

class LruMap<K, V>(val maxSize: Int) : LinkedHashMap<K, V>(maxSize + 1, 1.0f, true) {
    public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?) = size > maxSize
}
