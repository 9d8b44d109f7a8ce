/*
 * Given the result so far and the next context element, keeps the first ThreadContextElement met;
 * stays null until one appears.
 */
package app.threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object FirstElementFinder : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(found: Any?, element: CoroutineContext.Element): Any? {
        val first = found as ThreadContextElement<*>?
        if (first != null) return first
        return if (element is ThreadContextElement<*>) element else null
    }
}
