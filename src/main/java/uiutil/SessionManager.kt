/*
 * Groups the callback type through which the logout countdown reports its outcome.
 */
package uiutil

object SessionManager {
    /** Told true when the user keeps the session, false when the logout countdown ran out. */
    interface LogoutCallback : (Boolean) -> Unit
}
