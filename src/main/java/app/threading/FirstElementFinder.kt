package app.threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement as h1_2

internal object FirstElementFinder : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(found: Any?, element: CoroutineContext.Element): Any? {
        // The accumulator is only ever null or the first match, so once set it never changes.
        val first = found as h1_2<*>?
        if (first != null) return first
        return if (element is h1_2<*>) element else null
    }
}
