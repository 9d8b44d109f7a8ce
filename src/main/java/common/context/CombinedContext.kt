/*
 * Implements a coroutine context as a left-leaning chain. Each node holds one element plus the
 * rest of the context to its left, and the chain ends in a plain context. Lookups walk left from
 * the newest element, and fold visits the elements from oldest to newest. Equality compares
 * element count and membership, not order.
 */
package common.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(private val element: Element, private val left: CoroutineContext) :
    CoroutineContext, Serializable {

    /**
     * Walks the chain in a loop instead of recursing, so long chains do not deepen the stack. The
     * first match, nearest the newest end, is returned.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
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
     * The left side is folded first, so elements are visited in the order they were added.
     * toString depends on this order.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * A key held by this node drops just this node. Otherwise the removal is pushed left: if the
     * left side is unchanged, this node is reused, and if it became empty, only this element is
     * left. Example: for [A, B], removing B's key gives A.
     */
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun contains(element: Element): Boolean {
        return get(element.key) == element
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The chain ends in a single element because minusKey collapses an empty left
                // side, so the final step checks that element directly.
                return contains(next as Element)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is CombinedContext)
            return false

        // Number of elements held by this chain of contexts
        fun CombinedContext.size(): Int = if (left is CombinedContext) left.size() + 1 else 2

        // Matching counts plus every element of this being found in other make the comparison
        // independent of order.
        if (other.size() == this.size()) {
            return other.containsAll(this)
        }

        return false
    }

    /**
     * Summing the element hashes gives the same result in any order, which fits the order-blind
     * equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) "$element" else "$acc, $element"
    } + "]"
}
