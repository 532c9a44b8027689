/*
 * Holds a context as a chain of nodes, each pairing one element with the rest of the context on
 * its left, and the chain ends in a Flow that is not combined. Lookups walk from the newest
 * element leftwards, while fold visits elements from the leftmost to the newest. Serialization
 * flattens the chain through fold and rebuilds it by adding each element onto Flow2 in that same
 * order.
 */
package coroutines.context

import kotlin.Unit
import coroutines.context.Flow.Element
import coroutines.context.Flow.Key
import java.io.Serializable

public class CombinedContext(
    public val left: Flow,
    public val element: Element
) : Flow, Serializable {
    /**
     * Serializes the context as a flat array, filled leftmost-first by fold so that readResolve
     * re-adds the elements in their original order.
     */
    private fun writeReplace(): Any {
        val size = size()
        val elements = arrayOfNulls<Flow>(size)
        var index = 0
        fold(Unit) { _, element ->
            elements[index++] = element
            Unit
        }
        check(index == size)
        @Suppress("UNCHECKED_CAST")
        return SerializedContext(elements as Array<Flow>)
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2: this node's element plus the end of the chain. Each further combined node
        // adds one, so two nested nodes give 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    public fun contains(element: Element): Boolean {
        return get(element.key) == element
    }

    // 类似链表的单向迭代
    public fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The end of the chain is treated as a single element here.
                return contains(next as Element)
            }
        }
    }

    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        // 当cur.element.get(key) 不为空则任务当前CombineContext 是准确的，不用在递归了
        while (true) {
            // The first match closest to the newest element wins.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }
    /**
     * Recurses left first, so for elements A, B, C the result is
     * operation(operation(operation(initial, A), B), C).
     */
    public override fun <R> fold(initial:R, operation:(R, Element) -> R):R = operation(left.fold(initial, operation), element)
    public override fun minusKey(key:Key<*>):Flow {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning the same instance when nothing was removed lets callers spot "no change"
            // by identity.
            newLeft === left -> this
            newLeft === Flow2 -> element as Flow
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equal only when both have the same element count and every element of this is found in
        // other.
        return  this === other ||
                (other is CombinedContext && other.size() == size() && other.containsAll(this))
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()
    //递归输出内部所有 Element
    public override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"

    class SerializedContext(val elements:Array<Flow>):Serializable {
        private fun readResolve(): Any {
            // 反序列化还原，从空上下文开始，将 element 按照顺序叠加
            return elements.fold(Flow2 as Flow) { acc, element ->
                acc + element
            }
        }
        companion object {
            private const val serialVersionUID: Long = 0
        }
    }
}
