/*
 * Passes the host the view and its current index in its parent ViewGroup as removed, then
 * refreshes the host.
 */
package app.view

import android.view.View
import android.view.ViewGroup

class ViewRemovingListener(private val host: ViewHost): (View) -> Unit {
    override fun invoke(view: View) {
        val parent = view.parent as ViewGroup
        val index = parent.indexOfChild(view)
        host.viewRemovedCallback(view, index)
        host.refresh()
    }
}
