/*
 * An implementing host gets all three calls: both callbacks receive the affected child view and an
 * index, and refresh takes no arguments.
 */
package app.view

import android.view.View

/** What ViewRemovingListener and ViewDetachingListener report a child's removal or detachment to. */
interface ViewHost {
    fun viewRemovedCallback(view: View, index: Int)
    fun viewDetachedCallback(view: View, index: Int)
    fun refresh()
}
