package extension

/**
 * The item that [predicate] picks, with its index: the one at [hint] when it matches, else the
 * first match in the list; null when none does.
 */
fun <T> List<T>.findWithHint(hint: Int, predicate: (T) -> Boolean): Pair<Int, T>? {
    getOrNull(hint)?.takeIf(predicate)?.let { return hint to it }
    val index = indexOfFirst(predicate)
    return if (index == -1) null else index to this[index]
}

/** A copy with [item] at [index]. */
fun <T> List<T>.replaceAt(index: Int, item: T): List<T> = toMutableList().also { it[index] = item }

/**
 * A copy where [old], at [from], is taken out and [new] put in at [to] of the rest; unchanged when
 * [from] no longer holds [old].
 */
fun <T> List<T>.moveAndReplace(from: Int, to: Int, old: T, new: T): List<T> {
    if (getOrNull(from) != old) return this
    return toMutableList().also {
        it.removeAt(from)
        it.add(to.coerceIn(0, it.size), new)
    }
}
