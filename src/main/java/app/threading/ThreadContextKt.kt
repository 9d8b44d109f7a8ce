package app.threading

import h1.u_2
import kotlin.coroutines.CoroutineContext
import app.eventloop.h1_2

val NO_THREAD_ELEMENTS_MARKER: u_2 = u_2(3, "NO_THREAD_ELEMENTS")

/**
 * Conditionally restores the thread context after using an element.
 *
 * @param oldState Value that was returned from the corresponding [updateThreadContext] call.
 */
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // The marker means no elements were updated, so there is nothing to restore.
    if (oldState === NO_THREAD_ELEMENTS_MARKER) return
    if (oldState is ThreadState) {
        // Restores in reverse order of update, pairing each element with the value stored at the
        // same index.
        var i = oldState.elements.size - 1
        if (0 <= i) do {
            val index = i - 1
            i = oldState.elements[i]!!.k(oldState.values[i]).let { index }
        } while (0 <= i);
        return
    }
    // With exactly one element, oldState is that element's own value, so the element is found
    // again by folding the context.
    val el = context.fold(null, FirstElementFinder) ?: throw NullPointerException("null cannot be cast to non-null type kotlinx.coroutines.ThreadContextElement<kotlin.Any?>")
    (el as h1_2<Any?>).k(oldState)
}

/**
 * Conditionally extracts a state to update a thread context while using an element.
 * A non-null [oldState] is used in place of counting the thread context elements of [context].
 */
fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // The counter yields 0, the single element itself, or a count of two or more.
    val oldState = oldState ?: context.fold(0, ThreadElementCounter)!!
    return if (oldState == 0) {
        NO_THREAD_ELEMENTS_MARKER
    } else @Suppress("UNCHECKED_CAST") when (oldState) {
        is Int -> context.fold(ThreadState(context, oldState), ThreadStateUpdater)
        else -> (oldState as h1_2<Any?>).h(context)
    }
}
