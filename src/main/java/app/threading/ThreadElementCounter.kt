package app.threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** Yields the element itself when it is the only one found, else the number of elements. */
internal object ThreadElementCounter : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        if (element !is ThreadContextElement<*>) return countOrElement
        val count = countOrElement as? Int ?: 1
        // Example: the fold goes 0, then the element itself, then 2, then 3, so any Int left is at
        // least 2.
        return if (count == 0) element else count + 1
    }
}
