package app.threading

import kotlin.coroutines.CoroutineContext
import app.eventloop.h1_2

internal object ThreadStateUpdater : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(state: Any?, element: CoroutineContext.Element): Any? {
        // The fold always starts from the ThreadState that updateThreadContext builds.
        state as ThreadState
        if (element !is h1_2<*>) return state
        (element as h1_2<Any?>).apply {
            val oldValue = h(state.context)
            // The value and element share one index, so restoring can pair them; the index
            // advances once per matching element.
            state.values[state.index] = oldValue
            state.elements[state.index++] = this@apply
        }

        return state
    }
}
