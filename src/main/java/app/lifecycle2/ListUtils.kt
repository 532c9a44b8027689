/*
 * Pure helpers that build new lists from nullable lists instead of editing them, plus small
 * helpers for media paths, lazy values and CpEventBus registration. Most list helpers run inside
 * runCatching, so an exception gives back the input list (or null in findIndexedItem) rather than
 * failing. Index-based replacement is layered: replaceItemsAt calls replaceRangeItems, which calls
 * replaceRange, which uses removeRange when there is nothing to insert. replaceItems combines
 * removeItemWithIndex and insertItems to move a value.
 */
package app.lifecycle2

import com.luck.picture.lib.entity.LocalMedia
import elvotec.CpEventBus

typealias ListContent<T> = List<T>?

fun <T> concatSafely(list1: ListContent<T>, list2: ListContent<T>): ListContent<T> {
    return runCatching {
        when {
            // An empty second list returns list1 as given, even when list1 is null.
            list2.isNullOrEmpty() -> {
                list1
            }
            list1.isNullOrEmpty() -> {
                list2
            }
            else -> {
                list1 + list2
            }
        }
    }.getOrDefault(list1)
}

fun <T> removeItem(list: ListContent<T>, idx: Int, item: T): ListContent<T> {
    return removeItemWithIndex(list, idx, item).third
}

/**
 * idx is only a hint: it is used when list[idx] equals item, otherwise the first equal element is
 * removed. The Triple holds whether something was removed, the index removed, and the resulting
 * list.
 */
fun <T> removeItemWithIndex(list: ListContent<T>, idx: Int, item: T): Triple<Boolean, Int, ListContent<T>> {
    return if (list.isNullOrEmpty()) {
        Triple(false, -1, list)
    } else {
        runCatching {
            // For [a,b,a] with item a, idx 2 removes the last a and gives [a,b], while idx 1 falls
            // back to indexOf and gives [b,a].
            val index = if (idx in list.indices && list[idx] == item) {
                idx
            } else {
                list.indexOf(item)
            }
            Triple(
                index != -1,
                index, when (index) {
                    0 -> list.subList(1, list.size)
                    -1 -> list
                    list.size - 1 -> list.subList(0, list.size - 1)
                    else -> list.subList(0, index) + list.subList(index + 1, list.size)
                }
            )
        }.getOrElse {
            Triple(false, -1, list)
        }
    }
}

/**
 * Both bounds are inclusive and capped at lastIndex. For a five-item list, 1..2 keeps items 0, 3
 * and 4, and 7..9 becomes 4..4 and drops only the last item.
 */
fun <T> removeRange(list: ListContent<T>, fromIndex: Int, toIndex: Int): ListContent<T> {
    return runCatching {
        if (list.isNullOrEmpty()) {
            list
        } else {
            val low = fromIndex.coerceAtMost(list.lastIndex)
            val high = toIndex.coerceAtMost(list.lastIndex)
            // A fromIndex of zero or below is treated as the start of the list.
            if (low > 0) {
                if (high == list.size - 1) {
                    list.subList(0, low)
                } else {
                    list.subList(0, low) + list.subList(high + 1, list.size)
                }
            } else {
                if (high == list.size - 1) {
                    emptyList()
                } else {
                    list.subList(high + 1, list.size)
                }
            }
        }
    }.getOrElse { list }
}

fun getMediaPath(m: LocalMedia): String? {
    return m.compressPath ?: m.realPath ?: m.path
}

/**
 * The hinted idx is tried first, then the first match. An exception thrown by predicate gives
 * null, the same result as no match.
 */
fun <T> findIndexedItem(list: ListContent<T>, idx: Int, predicate: (T) -> Boolean): Pair<Int, T>? {
    return if (list.isNullOrEmpty()) {
        null
    } else runCatching {
        if (idx in list.indices && predicate(list[idx])) {
            Pair(idx, list[idx])
        } else {
            val index = list.indexOfFirst(predicate)
            if (index == -1) null else Pair(index, list[index])
        }
    }.getOrNull()
}

/**
 * Index 0 prepends and index -1 or size appends. An index outside the list makes subList throw, so
 * the input list is returned unchanged.
 */
fun <T> insertAll(list: ListContent<T>, index: Int, newList: ListContent<T>?): ListContent<T> {
    return runCatching {
        when {
            // An empty base list returns newList as given, which may be null.
            list.isNullOrEmpty() -> {
                newList
            }
            newList.isNullOrEmpty() -> {
                list
            }
            index == 0 -> {
                newList + (list)
            }
            index == list.size || index == -1 -> {
                list + newList
            }
            else ->
                list.subList(0, index) + newList + list.subList(index, list.size)
        }
    }.getOrElse { list }
}

fun <T> insertItems(list: ListContent<T>, index: Int, vararg items: T): ListContent<T> {
    return insertAll(list, index, items.asList())
}

/**
 * Bounds work as in removeRange. For [a,b,c,d], replacing 1..2 with [x] gives [a,x,d].
 */
fun <T> replaceRange(list: ListContent<T>, fromIndex: Int, toIndex: Int, newList: ListContent<T>?): ListContent<T> {
    return runCatching {
        if (list.isNullOrEmpty()) {
            newList
        } else if (newList.isNullOrEmpty()) {
            removeRange(list, fromIndex, toIndex)
        } else {
            val low = fromIndex.coerceAtMost(list.lastIndex)
            val high = toIndex.coerceAtMost(list.lastIndex)
            if (low > 0) {
                if (high == list.size - 1) {
                    list.subList(0, low) + newList
                } else {
                    list.subList(0, low) + newList + list.subList(high + 1, list.size)
                }
            } else {
                if (high == list.size - 1) {
                    newList
                } else {
                    newList + list.subList(high + 1, list.size)
                }
            }
        }
    }.getOrElse { list }
}

fun <T> replaceRangeItems(list: ListContent<T>, fromIndex: Int, toIndex: Int, vararg items: T): ListContent<T> {
    return replaceRange(list, fromIndex, toIndex, items.asList())
}

/**
 * A one-element inclusive range, so the element at idx is swapped for all of items.
 */
fun <T> replaceItemsAt(list: ListContent<T>, idx: Int, vararg items: T): ListContent<T> {
    return replaceRangeItems(list, idx, idx, *items)
}

// Removes the selector found near fromIndex, then inserts item at toIndex
fun <T> replaceItems(list: ListContent<T>, fromIndex: Int, toIndex: Int, selector: T, item: T): ListContent<T> {
    return runCatching {
        if (list.isNullOrEmpty()) {
            listOf(item)
        } else {
            // high is capped against the list before removal. For [a,b,c], fromIndex 0, toIndex 5,
            // selector a and item z, high is 2, the shortened list is [b,c], and inserting at its
            // size appends, giving [b,c,z].
            val low = fromIndex.coerceAtMost(list.lastIndex)
            val high = toIndex.coerceAtMost(list.lastIndex)
            val (removed, _, shortList) = removeItemWithIndex(list, low, selector)
            if (removed && shortList != null) {
                insertItems(shortList, high, item)
            } else {
                list
            }
        }
    }.getOrElse { list }
}

/**
 * mapper is called only on the first matching element. The Boolean reports whether a match was
 * found.
 */
fun <T> mapFirstMatch(
    list: ListContent<T>, predicate: (T) -> Boolean, mapper: (T) -> T): Pair<Boolean, ListContent<T>> {
    return if (list.isNullOrEmpty()) {
        Pair(false, list)
    } else {
        val idx = list.indexOfFirst(predicate)
        if (idx != -1) {
            true to replaceItemsAt(list, idx, mapper(list[idx]))
        } else {
            false to list
        }
    }
}

/**
 * Reads the value only when it already exists, so calling this never starts initialization.
 */
fun <T> getValueOrNull(l: Lazy<T>): T? {
    return if (l.isInitialized()) l.value else null
}

/**
 * Passes o to CpEventBus.register.
 */
fun logObject(o: Any) {
    CpEventBus.register(o)
}

/**
 * Passes o to CpEventBus.unregister.
 */
fun logWarning(o: Any) {
    CpEventBus.unregister(o)
}
