package ui.view.tree

/**
 * Depth-first pre-order iterator: after each element, its children from transform are visited
 * before its next sibling.
 */
internal class DeepIterator<T>(
    iterator: Iterator<T>,
    private val transform: (T) -> Iterator<T>?
) : Iterator<T> {
    private val stack: MutableList<Iterator<T>> = ArrayList()
    private var current: Iterator<T> = iterator
    override fun hasNext(): Boolean {
        return current.hasNext()
    }

    override fun next(): T {
        val next = current.next()
        descend(next)
        return next
    }

    // Steps into the children of the returned element, or climbs back up once the current level is exhausted.
    private fun descend(next: T) {
        val nextIterator = transform(next)
        if (nextIterator != null && nextIterator.hasNext()) {
            stack.add(current)
            current = nextIterator
        } else {
            // Unwinds every exhausted level, so hasNext only needs to check current.
            while (!current.hasNext() && stack.isNotEmpty()) {
                current = stack.last()
                stack.removeLast()
            }
        }
    }

}
