/*
 * Keeps a process-wide list of screens to send to the landing screen on a login timeout; register
 * and unregister edit the shared list directly.
 */
package uiutil

import android.content.Context

/** Screens that must leave when the login timeout logs the user out (TimeoutCheckJob notifies and clears them). */
class TimeoutRegistry {

    interface TimeoutListener {
        fun getAppContext(): Context

        fun goToLanding()
    }

    /** A pending timeout; MatchPredicate compares them by equality. */
    class TimeoutTask

    companion object {
        @JvmField
        val listeners: MutableList<TimeoutListener> = mutableListOf()

        @JvmStatic
        fun register(listener: TimeoutListener) {
            // Adding the same listener twice keeps two entries, and remove drops only the first.
            listeners.add(listener)
        }

        @JvmStatic
        fun unregister(listener: TimeoutListener) {
            listeners.remove(listener)
        }
    }
}
